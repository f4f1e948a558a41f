/*
 * Runs a bottom sheet where the user picks a daily goal and sets a reminder, drawing every screen
 * state from GoalViewModel's uiState. onCreate listens for the time picker's result and passes the
 * chosen hour and minute to the view model. onCreateDialog keeps the sheet expanded. onViewCreated
 * loads data, wires the list and the two header buttons, then collects uiState while the view is
 * STARTED. Each emission switches between the goal list and a goal summary, and between a reminder
 * editor and a read-only reminder row, inflating each ViewStub on first need; user actions go back
 * to the view model, whose next state redraws the sheet.
 */
package app.dailygoal

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ThemeUtils
import app.dao.LearningPreferences
import app.episode.GoalViewModel
import app.resources.AttrRes
import app.resources.ResourceIds
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.launch
import learning.decoration.CardBackgroundDecoration
import normeno.learning.data.remote.dto.account.DailyGoal
import ui.binding.PickAGoalBottomSheetBinding
import ui.dialog2.LearningBottomSheetFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Shows the daily-goal picker and reminder settings. openFromSettings is passed to loadData and
 * hides the description text. It travels in the arguments, so the fragment manager can re-create
 * the sheet through the no-argument constructor.
 */
class GoalBottomSheet() : LearningBottomSheetFragment(),
    DailyGoalAdapter.OnItemClickListener {

    /**
     * Putting the flag in a Bundle rather than a field means it survives the fragment being
     * destroyed and re-created.
     */
    constructor(openFromSettings: Boolean) : this() {
        arguments = Bundle().apply { putBoolean(OPEN_FROM_SETTINGS, openFromSettings) }
    }

    /**
     * Read from the arguments on every access; requireArguments throws if no Bundle was ever set,
     * while a Bundle without the key yields false.
     */
    private val openFromSettings: Boolean
        get() = requireArguments().getBoolean(OPEN_FROM_SETTINGS)

    private lateinit var binding: PickAGoalBottomSheetBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Stays null until firstStub is inflated; the collector uses null to decide whether to inflate
     * or just update.
     */
    private var goalSelectionView: View? = null
    /**
     * These lateinit views are assigned only inside the stub's inflate listener, so the show
     * methods that read them must run after inflation.
     */
    private lateinit var selectedTypeTextView: TextView
    private lateinit var selectedTimeTextView: TextView
    private lateinit var selectedChangeButton: TextView

    /**
     * Inflated from fourthStub; holds the reminder editor with switch, time and change button.
     */
    private var reminderSetView: View? = null
    private lateinit var reminderSwitch: SwitchMaterial
    private lateinit var reminderTimeTextView: TextView
    private lateinit var reminderChangeButton: TextView

    /**
     * Inflated from secondStub; holds the read-only reminder time and its change button.
     */
    private var reminderUnsetView: View? = null
    private lateinit var alreadySetTimeTextView: TextView
    private lateinit var alreadySetChangeButton: TextView

    /**
     * Built at construction with this fragment as listener, so list taps arrive in onItemClick.
     */
    private val goalListAdapter = DailyGoalAdapter(this)

    /**
     * AndroidViewModelFactory can hand the Application to the view model; viewModels scopes the
     * instance to this fragment, so it survives configuration changes.
     */
    private val viewModel: GoalViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request key must equal the tag passed to show() in showReminder; bound to this
        // fragment's lifecycle, results arriving while it is stopped are delivered once it starts
        // again.
        childFragmentManager.setFragmentResultListener(
            "GoalTimePickerDialogFragment",
            this
        ) { _, bundle ->
            val hourOfDay = bundle.getInt("hour_of_day")
            // The Calendar starts at the current moment, so only hour and minute change: picking 7
            // and 30 at 14:05:12 gives today at 07:30:12, seconds and date kept.
            val pickerMinute = bundle.getInt("picker_minute")
            // Create a new Calendar instance to hold the new time.
            val newTime = Calendar.getInstance(Locale.getDefault()).apply {
                set(Calendar.HOUR_OF_DAY, hourOfDay)
                set(Calendar.MINUTE, pickerMinute)
            }
            // Pass the new time to the ViewModel to be processed.
            viewModel.updateReminderTime(newTime)
        }
    }

    /**
     * Runs before onCreateView, so bottomSheetDialog is set before the click listeners in
     * onViewCreated use it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Call super.onCreateDialog() to get the default dialog.
        // This will create the BottomSheetDialog instance.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Use an OnShowListener to customize the sheet's behavior
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)
            // If the Material container is not found, bottomSheetBehavior stays uninitialized and
            // the sheet keeps its default behavior.
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

                // Keep the sheet fully expanded and not hideable
                bottomSheetBehavior.isHideable = false
                // Applied each time the dialog shows, so the sheet opens fully expanded whatever
                // its content height, and it cannot be swiped away because hiding is off.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the dialog attaches the returned root itself.
        binding = PickAGoalBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Keeps the list open while recording the pick, so the next emission moves the adapter's
     * highlight instead of swapping the list for the summary.
     */
    override fun onItemClick(dailyGoal: DailyGoal) {
        viewModel.updateIsGoalListShowing(true)
        viewModel.updateGoalSelection(dailyGoal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started before collection begins; the collector draws whatever state is current when it
        // subscribes.
        viewModel.loadData(openFromSettings)
        // getInstance may return null, in which case the flag is simply not written.
        LearningPreferences.getInstance()?.dailyGoalAlreadyShown = true

        binding.optionList.layoutManager = LinearLayoutManager(context)
        binding.optionList.adapter = goalListAdapter
        // The binding is new each time the view is created, so this decoration is added once per
        // list instance.
        binding.optionList.addItemDecoration(
            CardBackgroundDecoration(requireContext())
        )

        // Dismisses without saving; only the title button below saves.
        binding.subtitleText.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        binding.titleText.setOnClickListener {
            viewModel.saveSettings()
            bottomSheetDialog.dismiss()
        }

        if (openFromSettings) {
            binding.descriptionText.visibility = View.GONE
        } else {
            binding.descriptionText.visibility = View.VISIBLE
        }

        // repeatOnLifecycle on the view lifecycle cancels collection when the view stops and
        // restarts it on start, so each restart redraws from the current state.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    if (uiState.isGoalListShowing.not()) {
                        when (goalSelectionView) {
                            null -> {
                                // The listener is set before inflate() and captures this
                                // emission's uiState, so the new summary shows the goal that
                                // triggered inflation.
                                binding.firstStub.setOnInflateListener { _, inflated ->
                                    goalSelectionView = inflated
                                    setGoalSelectionVisible(false)
                                    selectedTypeTextView = inflated.findViewById(ResourceIds.type)
                                    selectedTimeTextView = inflated.findViewById(ResourceIds.time)
                                    selectedChangeButton =
                                        inflated.findViewById(ResourceIds.change_type)
                                    showSelectedGoal(uiState.selectedGoal)
                                }
                                // The ViewStubProxy drops its stub once inflated, so the safe call
                                // makes any later call a no-op.
                                binding.firstStub.viewStub?.inflate()
                            }

                            else -> {
                                setGoalSelectionVisible(false)
                                showSelectedGoal(uiState.selectedGoal)
                            }
                        }
                    } else {
                        // If the summary was never inflated, only the list visibility changes,
                        // since goalSelectionView is still null.
                        setGoalSelectionVisible(true)
                    }


                    // The adapter is refreshed on every emission, even while the summary hides the
                    // list, so it is current when reopened.
                    goalListAdapter.setSelectedGoal(uiState.selectedGoal)
                    goalListAdapter.setData(uiState.goalList)
                    // Mirrors the goal branch: inflate the editor once, afterwards only toggle and
                    // refresh.
                    if (uiState.isSetReminderShowing) {
                        when (reminderSetView) {
                            null -> {
                                binding.fourthStub.setOnInflateListener { _, inflated ->
                                    reminderSetView = inflated
                                    setReminderVisible(true)

                                    reminderSwitch = inflated.findViewById(ResourceIds.switch_button)
                                    reminderTimeTextView =
                                        inflated.findViewById(ResourceIds.time_text_view)
                                    reminderChangeButton =
                                        inflated.findViewById(ResourceIds.change_button)
                                    showReminder(uiState.reminderTime, uiState.isReminderEnabled)
                                }
                                binding.fourthStub.viewStub?.inflate()
                            }

                            else -> {
                                setReminderVisible(true)
                                showReminder(uiState.reminderTime, uiState.isReminderEnabled)
                            }
                        }
                    } else {
                        // The read-only row is inflated on first need and then reused like the
                        // editor.
                        when (reminderUnsetView) {
                            null -> {
                                binding.secondStub.setOnInflateListener { _, inflated ->
                                    reminderUnsetView = inflated
                                    setReminderVisible(false)

                                    alreadySetTimeTextView =
                                        inflated.findViewById(ResourceIds.already_set_time_text)
                                    alreadySetChangeButton =
                                        inflated.findViewById(ResourceIds.change_already_set_remainder_button)
                                    showAlreadySetReminder(uiState.reminderTime)
                                }
                                binding.secondStub.viewStub?.inflate()
                            }

                            else -> {
                                setReminderVisible(false)
                                showAlreadySetReminder(uiState.reminderTime)
                            }
                        }
                    }

                    // Saving is disabled until a goal is chosen, and the title shows only while
                    // either editing mode is active.
                    binding.titleText.isEnabled = uiState.selectedGoal != null
                    if (uiState.isGoalListShowing || uiState.isSetReminderShowing) {
                        binding.titleText.visibility = View.VISIBLE
                    } else {
                        binding.titleText.visibility = View.GONE
                    }

                    if (!openFromSettings) return@collect

                }
            }
        }
    }

    /**
     * Exactly one of the list and the summary is visible; a view not yet inflated is skipped by
     * the safe calls.
     */
    private fun setGoalSelectionVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.optionList.visibility = View.VISIBLE
            goalSelectionView?.visibility = View.GONE
        } else {
            binding.optionList.visibility = View.GONE
            goalSelectionView?.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the reminder editor and the read-only row mutually exclusive, skipping whichever is
     * not inflated.
     */
    private fun setReminderVisible(isVisible: Boolean) {
        if (isVisible) {
            reminderSetView?.visibility = View.VISIBLE
            reminderUnsetView?.visibility = View.GONE
        } else {
            reminderSetView?.visibility = View.GONE
            reminderUnsetView?.visibility = View.VISIBLE
        }
    }

    private fun showSelectedGoal(selectedGoal: DailyGoal?) {
        if (selectedGoal == null) return
        // title and time on DailyGoal are string resource ids resolved here.
        selectedTypeTextView.text = getString(selectedGoal.title)
        selectedTimeTextView.text = getString(selectedGoal.time)
        selectedChangeButton.setOnClickListener {
            viewModel.updateIsGoalListShowing(true)
        }
    }

    private fun showAlreadySetReminder(reminderTime: Long) {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = reminderTime
        }
        calendar.bindTimeText(alreadySetTimeTextView)

        alreadySetChangeButton.setOnClickListener {
            // Switches the state to editing, which on the next emission inflates or shows the
            // editor.
            viewModel.updateIsSetReminderShowing(true)
        }
    }

    private fun showReminder(reminderTime: Long, isReminderEnabled: Boolean) {
        val reminderTimeCalendar = Calendar.getInstance()
        // Zero is treated as no stored time, so the editor shows the current time instead of the
        // epoch.
        if (reminderTime != 0L)
            reminderTimeCalendar.apply {
                timeInMillis = reminderTime
            }

        reminderTimeCalendar.bindTimeText(reminderTimeTextView)

        // The tag doubles as the request key registered in onCreate.
        reminderChangeButton.setOnClickListener {
            val dialog = TimePickerFragment()
            dialog.show(childFragmentManager, "GoalTimePickerDialogFragment")
        }

        // On later renders the previous listener is still attached, so when the state differs from
        // the switch this assignment calls enableRemainder with the state's value before the
        // listener is replaced.
        reminderSwitch.isChecked = isReminderEnabled
        reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.enableRemainder(isChecked)
        }

        // When reminders are off the change button is disabled, and both the button and the time
        // are greyed with the secondary text color.
        if (isReminderEnabled) {
            reminderChangeButton.isEnabled = true
            reminderChangeButton.setTextColor(
                ThemeUtils.getThemedColor(
                    requireContext(),
                    AttrRes.colorPrimary
                )
            )
            reminderTimeTextView.setTextColor(
                ThemeUtils.getThemedColor(
                    requireContext(),
                    AttrRes.learningMainTextColor
                )
            )
        } else {
            reminderChangeButton.isEnabled = false
            reminderChangeButton.setTextColor(
                ThemeUtils.getThemedColor(
                    requireContext(),
                    AttrRes.learningSecondaryTextColor
                )
            )
            reminderTimeTextView.setTextColor(
                ThemeUtils.getThemedColor(
                    requireContext(),
                    AttrRes.learningSecondaryTextColor
                )
            )
        }
    }

    /**
     * Follows the device's 24-hour setting: 19:05 shows as "19:05", or as "07:05 PM" in an English
     * locale.
     */
    private fun Calendar.bindTimeText(timeTextView: TextView) {
        val timeFormat = if (DateFormat.is24HourFormat(activity)) "HH:mm" else "hh:mm a"
        val formatter = SimpleDateFormat(timeFormat, Locale.getDefault())

        timeTextView.text = formatter.format(time)
    }

    companion object {
        /**
         * Bundle key for openFromSettings, written by the secondary constructor and read by the
         * property.
         */
        private const val OPEN_FROM_SETTINGS = "open_from_settings"
    }
}
