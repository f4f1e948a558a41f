/*
 * Bottom sheet that shows an image, title, subtitle and action button, all taken as resource ids
 * from its arguments. createInstance writes those ids into the arguments, and initGui reads them
 * once the view exists. Tapping the action button posts a fragment result under the request key,
 * with a true flag under the bundle key, and then dismisses; cancel only dismisses. The view
 * binding lives from onCreateView to onDestroyView.
 */
package app.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.setFragmentResult
import ui.binding.OpenSettingsBottomSheetBinding
import ui.dialog2.LearningBottomSheetFragment

class PermissionDialogFragment : LearningBottomSheetFragment(){
    private var _binding: OpenSettingsBottomSheetBinding? = null

    /**
     * Throws if read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    private fun initGui(){
        if(arguments == null) dismiss()
        val imageResId = requireArguments().getInt(IMAGE_RES_ID)
        val titleResId = requireArguments().getInt(TITLE_RES_ID)
        val subTitleResId = requireArguments().getInt(SUBTITLE_RES_ID)
        val permissionBtnResId = requireArguments().getInt(PERMISSION_BTN_RES_ID)

        binding.imageView.setImageResource(imageResId)
        binding.title.setText(titleResId)
        binding.subTitle.setText(subTitleResId)
        binding.button.setText(permissionBtnResId)

        binding.cancel.setOnClickListener { onCancelClick(it) }
        binding.button.setOnClickListener { onSettingsClick(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = OpenSettingsBottomSheetBinding.inflate(inflater, container, false)
        // The empty listener makes the root clickable, so taps on its blank areas are consumed by
        // the sheet itself.
        binding.root.setOnClickListener { }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGui()
    }

    companion object{
        /**
         * The ids go into the arguments bundle, which the framework restores when it re-creates
         * the fragment.
         */
        fun  createInstance(
            @DrawableRes imageResId: Int,
            @StringRes titleResId: Int,
            @StringRes subTitleResId: Int,
            @StringRes permissionBtnResId: Int,
        ):PermissionDialogFragment {
            val fragment = PermissionDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt(IMAGE_RES_ID, imageResId)
                putInt(TITLE_RES_ID, titleResId)
                putInt(SUBTITLE_RES_ID, subTitleResId)
                putInt(PERMISSION_BTN_RES_ID, permissionBtnResId)
            }
            return fragment
        }
        private const val IMAGE_RES_ID = "IMAGE_RES_ID"
        private const val TITLE_RES_ID = "TITLE_RES_ID"
        private const val SUBTITLE_RES_ID = "SUBTITLE_RES_ID"
        private const val PERMISSION_BTN_RES_ID = "PERMISSION_BTN_RES_ID"

        /**
         * Public so the host can register a result listener under the request key and read the
         * flag under the bundle key.
         */
        const val OpenSettingsToPermit_BUNDLE_KEY = "OpenSettingsToPermit_BUNDLE_KEY"
        const val OpenSettingsToPermit_REQUEST_KEY = "OpenSettingsToPermit_REQUEST_KEY"

    }
    private fun onSettingsClick(view: View) {
        // Cancel sends no result, so a listener only ever receives true.
        setFragmentResult(OpenSettingsToPermit_REQUEST_KEY, Bundle().apply { putBoolean(OpenSettingsToPermit_BUNDLE_KEY, true) })
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
