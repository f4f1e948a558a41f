/*
 * On a fresh start the fragment asks the activity's shared socialLoginViewModel for a sign-in
 * task, opens its pending intent through accountPicker, and hands an OK result back to the view
 * model. The liveGoogleStatus observer then routes the outcome to the activity:
 * establishUserSession for an existing user, signInOptions for a new one, and onBackPressed on
 * error or failure. A cancelled picker, a null task or a failed task also go back.
 */
package fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.bindings.GoogleLoginFragmentBinding
import app.login.social.GoogleLoginViewModel.GoogleSignInStatus
import com.normeno.account.activitykt.NormenoAccount2Activity

/**
 * The Google sign-in step of the account screen: it runs One Tap, sends the Google ID token to the
 * accounts server, and hands the answer back to the activity as the Facebook step does.
 */
class WordDetailsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun getInstance() = WordDetailsFragment()
    }

    private var binding: GoogleLoginFragmentBinding? = null

    /**
     * Registered as a field initialiser, so it exists before the fragment starts, which the
     * Activity Result API requires.
     */
    private val accountPicker = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        val activity = requireActivity() as NormenoAccount2Activity
        if (result.resultCode == Activity.RESULT_OK) {
            activity.socialLoginViewModel.retrieveCredentialsAndCompleteSignIn(result)
        } else {
            activity.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return GoogleLoginFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as NormenoAccount2Activity
        val viewModel = activity.socialLoginViewModel
        // A LiveData hands its latest value to every new observer, so each handled status is reset
        // before the activity acts on it.
        viewModel.liveGoogleStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                GoogleSignInStatus.SUCCESS_EXISTING_USER -> {
                    viewModel.resetLiveGoogleStatus()
                    activity.establishUserSession(viewModel.dataModelForGoogleLogin)
                }
                GoogleSignInStatus.SUCCESS_NEW_USER -> {
                    viewModel.resetLiveGoogleStatus()
                    activity.signInOptions(viewModel.skipPhoneModelForGoogleLogin)
                }
                GoogleSignInStatus.ERROR, GoogleSignInStatus.FAILURE -> {
                    viewModel.resetLiveGoogleStatus()
                    activity.onBackPressed()
                }
                else -> {}
            }
        }
        // Skipped after recreation, because the open picker's result still arrives through
        // accountPicker and starting again would open a second picker.
        if (savedInstanceState == null) {
            val task = viewModel.beginGoogleSignIn()
            if (task == null) {
                activity.onBackPressed()
                return
            }
            task.addOnSuccessListener { result ->
                accountPicker.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
            }.addOnFailureListener { activity.onBackPressed() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
