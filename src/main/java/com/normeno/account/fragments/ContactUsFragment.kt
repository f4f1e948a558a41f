/*
 * Shows a contact-us form whose phone, email and feedback fields are submitted through the host
 * activity's shared SignInViewModel, logging analytics events along the way. onViewCreated drives
 * setup: the toolbar, then initGui wires the Next button and the field watchers, then the phone
 * argument is written into its field. Tapping Next builds a ContactUsModel and observes the
 * returned status stream. That stream switches a progress overlay and the success view between
 * loading, success and failure states, and success navigates to FeedBackResponseFragment. The
 * binding and watchers exist only between onCreateView and onDestroyView, which removes the
 * watchers and drops the binding.
 */
package com.normeno.account.fragments

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.account.AccountUtils
import app.account.AppUtils
import app.bindings.ContactUsBinding
import com.normeno.account.AuthManager
import com.normeno.account.R
import com.normeno.account.activitykt.NormenoAccount2Activity
import com.normeno.account.model.ContactUsModel
import accountstate.ContactUsRepository
import account.login.SignInViewModel
import app.account.KeyboardUtils
import app.account.SystemUiHelper
import java.util.TreeMap

/**
 * Must be hosted by NormenoAccount2Activity: the view model lookup, the navigation on success and
 * the toolbar setup all cast requireActivity() to an activity class.
 */
class ContactUsFragment : Fragment() {

    private var _binding: ContactUsBinding? = null
    private lateinit var viewModel: SignInViewModel
    /**
     * Assigned in initGui; the phone and email watchers read it, so it must be set before any text
     * is written into those fields.
     */
    private lateinit var next: TextView
    /**
     * Filled from the arguments by readArguments and left as an empty string when the argument is
     * absent.
     */
    private var phoneNumber: String = ""
    private var source: String = ""
    /**
     * These three fields keep the exact watcher instances added in initGui so onDestroyView can
     * detach them.
     */
    private var feedbackWatcher: TextWatcher? = null
    private var phoneWatcher: TextWatcher? = null
    private var emailWatcher: TextWatcher? = null

    /**
     * Asserts non-null, so it only works between onCreateView and onDestroyView and throws if
     * touched outside that window.
     */
    private val binding get() = _binding!!

    @Keep
    companion object {
        val TAG = "ContactUsFragment"

        val PHONE_NUMVER = "phone-number"
        val SOURCE = "source"

        /**
         * Puts the phone number and source into the argument bundle, where readArguments reads
         * them back once the view is created.
         */
        fun getInstance(phoneNumber: String, source: String): ContactUsFragment {
            val contactUsFragment = ContactUsFragment()
            val bundle = Bundle()
            bundle.putString(PHONE_NUMVER, phoneNumber)
            bundle.putString(SOURCE, source)
            contactUsFragment.arguments = bundle
            return contactUsFragment
        }
    }

    /**
     * Wires the description text, the Next button and the three field watchers; called from
     * onViewCreated after the binding exists.
     */
    private fun initGui() {
        @Suppress("DEPRECATION")
        val info: ApplicationInfo = requireActivity().packageManager.getApplicationInfo(
            requireActivity().packageName,
            PackageManager.GET_META_DATA
        )
        // Falls back to "Sample App" both when the manifest has no meta-data bundle and when the
        // APP_NAME key is missing from it.
        val appName = info.metaData?.getString("APP_NAME", "Sample App") ?: "Sample App"
        val descriptionText =
            resources.getString(R.string.normeno_account_contact_us_description, appName)
        binding.descriptionView.text = descriptionText
        next = binding.root.findViewById(R.id.next)
        next.setText(R.string.normeno_account_contact_us_next_text)
        next.setOnClickListener {
            val data = TreeMap<String, Any>()
            data["action"] = "user_taps_submit_feedback_btn"
            data["source"] = "submit_feedback_button"
            AuthManager.getInstance(requireContext()).multiEventLogger.invoke(
                "v2_onboard_contact_us_page_submit_feedback",
                data
            )
            KeyboardUtils.forceCloseKeyboard(
                requireActivity() as AppCompatActivity,
                binding.root
            )
            // The feedback body gets a newline and the device summary from getDeviceInfos
            // appended, so the user's text and the device data travel in one field.
            val contactUsModel = ContactUsModel(
                binding.phoneEditText.text.toString(),
                binding.emailEditText.text.toString(),
                binding.feedbackEditText.text.toString() + "\n" + getDeviceInfos(),
                null
            )
            "contactUsModel = $contactUsModel"
            // Each tap starts a new submission and registers a new observer on its result, tied to
            // the view lifecycle so delivery stops once the view is destroyed.
            viewModel.submitFeedBack(contactUsModel).observe(viewLifecycleOwner) { status ->
                if (status == ContactUsRepository.INITIAL) {
                    // Each branch first returns if the fragment is detached, because the work
                    // below calls requireContext and touches the binding.
                    if (context == null || !isAdded) {
                        return@observe
                    }
                    binding.progressBackgroundView.visibility = View.GONE
                    binding.normenoSuccessView.onReset()
                } else if (status == ContactUsRepository.LOADING) {
                    if (context == null || !isAdded) {
                        return@observe
                    }
                    binding.progressBackgroundView.visibility = View.VISIBLE
                    // An empty click listener makes the overlay consume taps, so the form
                    // underneath cannot be used while the request runs.
                    binding.progressBackgroundView.setOnClickListener { }
                    binding.normenoSuccessView.onLoading()
                } else if (status == ContactUsRepository.SUCCESS) {
                    if (context == null || !isAdded) {
                        return@observe
                    }
                    AuthManager.getInstance(
                        requireContext()
                    ).singleEventLogger.invoke(
                        "v2_onboard_contact_us_page_feedback_sent_successfully",
                        "submit_status",
                        "success"
                    )
                    // Navigation waits until the success view's callback runs, and passes on the
                    // source read from the arguments.
                    binding.normenoSuccessView.onSuccess {
                        AccountUtils.initFragment(
                            (requireActivity() as NormenoAccount2Activity).supportFragmentManager,
                            NormenoAccount2Activity.BASE_FRAME_LAYOUT,
                            FeedBackResponseFragment.getInstance(source),
                            FeedBackResponseFragment.TAG
                        )
                    }
                } else if (status == ContactUsRepository.ERROR) {
                    if (context == null || !isAdded) {
                        return@observe
                    }
                    AuthManager.getInstance(
                        requireContext()
                    ).singleEventLogger.invoke(
                        "v2_onboard_contact_us_page_feedback_sent_error",
                        "submit_status",
                        "error"
                    )
                    // ERROR only hides the overlay once the failure view's callback runs; unlike
                    // FAILURE and TIMEOUT it shows no toast.
                    binding.normenoSuccessView.onFailure {
                        binding.progressBackgroundView.visibility = View.GONE
                    }
                } else if (status == ContactUsRepository.FAILURE) {
                    if (context == null || !isAdded) {
                        return@observe
                    }
                    AuthManager.getInstance(
                        requireContext()
                    ).singleEventLogger.invoke(
                        "v2_onboard_contact_us_page_feedback_sent_failed",
                        "submit_status",
                        "failed"
                    )
                    binding.normenoSuccessView.onFailure {
                        binding.progressBackgroundView.visibility = View.GONE
                        AccountUtils.showToast(
                            requireContext(),
                            R.string.normeno_account_sth_went_wrong
                        )
                    }
                } else if (status == ContactUsRepository.TIMEOUT) {
                    if (context == null || !isAdded) {
                        return@observe
                    }
                    // TIMEOUT logs the same failed event as FAILURE and differs only in showing
                    // the no-internet toast instead.
                    AuthManager.getInstance(
                        requireContext()
                    ).singleEventLogger.invoke(
                        "v2_onboard_contact_us_page_feedback_sent_failed",
                        "submit_status",
                        "failed"
                    )
                    binding.normenoSuccessView.onFailure {
                        binding.progressBackgroundView.visibility = View.GONE
                        AccountUtils.showToast(
                            requireContext(),
                            R.string.normeno_account_no_internet
                        )
                    }
                }
            }
        }

        binding.feedbackEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s == null) {
                        return
                    }
                    try {
                        // Shows the current length against 500, e.g. 42 characters gives "42/500";
                        // this watcher only updates the counter text.
                        binding.textCountView.text = s.length.toString() + "/500"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }.also { feedbackWatcher = it }
        )

        binding.phoneEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Next is enabled only while both phone and email are non-empty, e.g. a
                        // filled phone with an empty email keeps it disabled; the email watcher
                        // repeats this check so editing either field updates the button.
                        next.isEnabled = binding.phoneEditText.length() != 0 &&
                            binding.emailEditText.length() != 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }.also { phoneWatcher = it }
        )

        binding.emailEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        next.isEnabled = binding.phoneEditText.length() != 0 &&
                            binding.emailEditText.length() != 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }.also { emailWatcher = it }
        )
    }

    /**
     * Leaves phoneNumber and source as empty strings when there are no arguments or a key is
     * missing.
     */
    private fun readArguments() {
        if (arguments != null) {
            phoneNumber = requireArguments().getString(PHONE_NUMVER, "")
            source = requireArguments().getString(SOURCE, "")
        }
    }

    /**
     * Makes the layout's toolbar the activity's action bar with a custom back arrow;
     * setHasOptionsMenu is what routes the home tap to onOptionsItemSelected. Any exception is
     * printed and the screen carries on.
     */
    private fun setupToolbar() {
        try {
            setHasOptionsMenu(true)
            val toolbar: Toolbar = binding.root.findViewById(R.id.main_toolbar)
            toolbar.setTitle(R.string.normeno_account_contact_us_title)
            val actionBar = requireActivity() as AppCompatActivity
            actionBar.setSupportActionBar(toolbar)
            actionBar.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar.supportActionBar?.show()
            val backArrow = ResourcesCompat.getDrawable(
                resources,
                R.drawable.normeno_account_toolbar_arrow_back,
                null
            )
            actionBar.supportActionBar?.setHomeAsUpIndicator(backArrow)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the device summary appended to the feedback: model, device, OS, host app version,
     * free storage and free RAM, joined in that order with no separators.
     */
    fun getDeviceInfos(): String {
        val modelName = AppUtils.getModelName()
        val device = AppUtils.getDevice()
        val osName = AppUtils.getOperatingSystem()
        val version = AuthManager.getInstance(requireContext()).mainAppVersion.invoke()
        val userData = version
        val memoryLeft = AppUtils.getStorageLeft(requireContext())
        val freeRam = AppUtils.getFreeMemory(requireContext())
        return "$modelName$device$osName$userData$memoryLeft$freeRam"
    }

    fun foo() {
        "" + getDeviceInfos()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ContactUsBinding.inflate(inflater, container, false)
        // An empty click listener on the root makes it consume taps instead of letting them pass
        // through.
        binding.root.setOnClickListener { }

        // Takes the activity's view model instance, so the submission state lives with the host
        // rather than with this fragment.
        viewModel = (requireActivity() as NormenoAccount2Activity).viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Watchers are removed before _binding is cleared, since binding throws once it is null.
        feedbackWatcher?.let { binding.feedbackEditText.removeTextChangedListener(it) }
        phoneWatcher?.let { binding.phoneEditText.removeTextChangedListener(it) }
        emailWatcher?.let { binding.emailEditText.removeTextChangedListener(it) }
        feedbackWatcher = null
        phoneWatcher = null
        emailWatcher = null
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // On the toolbar back arrow, logs the tap, closes the keyboard and triggers the
            // activity's back handling; super's result is still returned in both branches.
            android.R.id.home -> {
                if (context != null && isAdded) {
                    val data = TreeMap<String, Any>()
                    data["action"] = "tap_back_arrow"
                    data["source"] = "toolbar_back_arrow"
                    AuthManager.getInstance(requireContext()).multiEventLogger.invoke(
                        "v2_onboard_contact_us_page_tap_toolbar_back",
                        data
                    )
                    KeyboardUtils.forceCloseKeyboard(
                        requireActivity() as AppCompatActivity, binding
                            .root
                    )
                    requireActivity().onBackPressed()
                }
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the overlay and success view whenever the fragment resumes, so coming back to it
        // shows the editable form rather than a leftover loading or result state.
        binding.progressBackgroundView.visibility = View.GONE
        binding.normenoSuccessView.onReset()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (activity != null && isAdded) {
            SystemUiHelper.hideSystemUiSimplified(
                requireActivity() as AppCompatActivity,
                binding.root,
                ContextCompat.getColor(requireContext(), R.color.normenoAccountSolidWhite),
                true
            )
        }
        // Order matters: initGui sets next and registers the watchers before setText, so writing
        // the phone number fires the phone watcher and sets Next's enabled state for the prefilled
        // value.
        setupToolbar()
        initGui()
        readArguments()
        binding.phoneEditText.setText(phoneNumber)
        foo()
        val data = TreeMap<String, Any>()
        data["action"] = "user_is_seeing_contact_us_page"
        data["source"] = "contact_us_page"
        AuthManager.getInstance(
            requireContext()
        ).multiEventLogger.invoke("v2_onboard_contact_us_page_view", data)
    }
}
