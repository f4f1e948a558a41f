/*
 * Shows a bottom sheet where the user picks one of two payment methods and hands the choice back
 * to the calling fragment. Once the dialog is shown, its sheet is forced to the expanded state and
 * cannot be hidden. The layout is inflated in onCreateView and listeners are attached in
 * onViewCreated, so binding must exist before bindClickListeners runs. Tapping an option stores it
 * in selectedPaymentMethod, swaps the two row backgrounds and enables the continue button.
 * Continue then publishes the stored choice as a fragment result, logs an analytics event and
 * dismisses the sheet.
 */
package app.payment.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.resources.DrawableIds
import app.analytics.RemoteEventLogger
import normeno.learning.presentation.uistates.SelectedPaymentMethod
import ui.binding.PaymentMethodBottomSheetBinding
import ui.dialog2.LearningBottomSheetFragment

class PaymentMethodSheet : LearningBottomSheetFragment() {

    private lateinit var binding: PaymentMethodBottomSheetBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Starts as LOCAL_PAY, which bindClickListeners uses to pre-highlight the local row and which
     * submitSelection sends if no row has been tapped.
     */
    private var selectedPaymentMethod: SelectedPaymentMethod = SelectedPaymentMethod.LOCAL_PAY

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the base class returning a BottomSheetDialog and throws
        // ClassCastException otherwise.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sheet setup is deferred to the show callback so that it runs once the dialog's views
        // exist.
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            configureBottomSheet(dialogInterface)
        }
        return bottomSheetDialog
    }

    /**
     * Looks up the Material sheet container and, if found, keeps its behavior expanded and not
     * hideable; if the container is missing, bottomSheetBehavior stays uninitialized.
     */
    private fun configureBottomSheet(dialogInterface: DialogInterface) {
        (dialogInterface as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            bottomSheetBehavior = BottomSheetBehavior.from(sheet).apply {
                isHideable = false // Prevent the sheet from hiding
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the dialog supplies the container.
        binding = PaymentMethodBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView has set binding, since the listeners read it.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.apply {
            // Inside apply, this is the binding, so each handler receives the sheet, the binding
            // and the tapped view explicitly.
            vLocalPayment.setOnClickListener { view -> selectLocalPay(this@PaymentMethodSheet,this,view) }

            vGooglePayment.setOnClickListener { view -> selectGooglePay(this@PaymentMethodSheet,this,view) }

            btnContinue.setOnClickListener { view ->
                submitSelection(this@PaymentMethodSheet,view)
            }

            // Only LOCAL_PAY gets an initial highlight; if the stored choice were GOOGLE_PAY here,
            // neither row would look selected.
            if (selectedPaymentMethod == SelectedPaymentMethod.LOCAL_PAY) {
                vLocalPayment.background = AppCompatResources.getDrawable(vLocalPayment.context, DrawableIds.background_light_green_with_light_green_tick)
            }
        }
    }

    /**
     * Puts selectedPaymentMethod.name, for example "GOOGLE_PAY" after tapping the Google row,
     * under the result key, so a listener registered for the request key receives it, then logs
     * and dismisses. If any step throws, the later steps are skipped, the exception is printed and
     * the sheet stays open.
     */
    private fun submitSelection(paymentMethodSheet: PaymentMethodSheet,
                                view: View) {
        try {
            val result = Bundle().apply {
                putString("PaymentMethodSelectorBottomSheetLearning_reSULT_code", selectedPaymentMethod.name)
            }
            paymentMethodSheet.setFragmentResult("PaymentMethodSelectorBottomSheetLearning_request_code", result)

            RemoteEventLogger.getInstance().sendEvent(
                eventName = "selected_payment_method",
                params = mapOf("selected_method" to selectedPaymentMethod.name)
            )
            paymentMethodSheet.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Records GOOGLE_PAY and resets the local row to the grey outline, so only one row looks
     * selected after each tap.
     */
    private fun selectGooglePay(paymentMethodSheet: PaymentMethodSheet,
                                binding: PaymentMethodBottomSheetBinding,
        view: View,
    ) {
        paymentMethodSheet.selectedPaymentMethod = SelectedPaymentMethod.GOOGLE_PAY
        binding.apply {
            vGooglePayment.background = AppCompatResources.getDrawable(view.context, DrawableIds.background_light_green_with_light_green_tick)
            vLocalPayment.background = AppCompatResources.getDrawable(view.context, DrawableIds.background_round_corner_grey_outline_for_payment_method_selection)

            binding.btnContinue.isEnabled = true
        }
    }

    /**
     * Mirror of selectGooglePay: records LOCAL_PAY, highlights its row and resets the Google row
     * to the grey outline.
     */
    private fun selectLocalPay(paymentMethodSheet: PaymentMethodSheet,
                               binding: PaymentMethodBottomSheetBinding,
        view: View,
    ) {
        paymentMethodSheet.selectedPaymentMethod = SelectedPaymentMethod.LOCAL_PAY
        binding.apply {
            vLocalPayment.background = AppCompatResources.getDrawable(view.context, DrawableIds.background_light_green_with_light_green_tick)
            vGooglePayment.background = AppCompatResources.getDrawable(view.context, DrawableIds.background_round_corner_grey_outline_for_payment_method_selection)

            btnContinue.isEnabled = true
        }
    }

    companion object {
    }
}
