/*
 * Shows the photo just captured by the hosting profile activity and lets the user accept it or
 * retake it. On view creation it logs an open event and reads the bitmap from
 * EditProfileActivity.profileBitmap or UpdateProfileActivity.cameraBitmap. It also sets the OK
 * button's background and tick image. Accepting posts an empty Bundle under REQUEST_KEY to the
 * activity's fragment manager and pops two back stack entries; retrying pops one. The view binding
 * exists only between onCreateView and onDestroyView, so getBinding may be used only in that
 * window.
 */
package com.normeno.account.camerax

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.bindings.PhotoPreviewBinding
import com.normeno.account.AppColors
import com.normeno.account.AuthManager
import com.normeno.account.DrawableResources
import com.normeno.account.EditProfileActivity
import com.normeno.account.UpdateProfileActivity
import app.account.SystemUiHelper

class PreviewFragment : Fragment() {

    private var binding: PhotoPreviewBinding? = null
    /**
     * Throws if read while binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val getBinding get() = binding!!

    private var capturedBitmap: Bitmap? = null
    private fun loadCapturedBitmap() {
        activity?.let {
            // Any other host activity leaves capturedBitmap null, so the preview shows no image.
            if (activity is EditProfileActivity) {
                capturedBitmap = (requireActivity() as EditProfileActivity).profileBitmap
            } else if (activity is UpdateProfileActivity) {
                capturedBitmap = (requireActivity() as UpdateProfileActivity).cameraBitmap
            }
        }
    }


    private fun onAcceptClicked(v: View) {
        AuthManager.getInstance(requireContext())
            .getSingleEventLogger()
            .invoke(
                 "v2_onboard_camera_preview_ok_button",
                "action",
                "user_accepts_captured_photo"
            )
        // The result carries no data; a listener under REQUEST_KEY learns only that the photo was
        // accepted.
        val data = Bundle()
        requireActivity().supportFragmentManager.setFragmentResult(REQUEST_KEY, data)
        // Popping twice removes this preview and the back stack entry beneath it, while retry pops
        // only once so that entry shows again.
        requireActivity().supportFragmentManager.popBackStack()
        requireActivity().supportFragmentManager.popBackStack()

    }
    private fun onRetryClicked(v: View) {
        AuthManager.getInstance(requireContext())
            .getSingleEventLogger()
            .invoke(
                "v2_onboard_camera_preview_retry_button",
                "action",
                "user_denies_captured_photo"
            )
        activity?.let {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }
    private fun onRootClicked(v: View) { /* for just blocking the click */ }

    @Keep
    companion object {
        val TAG = "PreviewFragment"
        /**
         * Derived from TAG, this evaluates to "PreviewFragment_REQUEST_KEY", and the result
         * listener must register with exactly this key.
         */
        val REQUEST_KEY = "${TAG}_REQUEST_KEY"
        fun getInstance(): PreviewFragment = PreviewFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoPreviewBinding.inflate(inflater, container, false)
        // on root click goes here
        getBinding.root.setOnClickListener { v: View -> onRootClicked(v) }
        return getBinding.root
    }

    override fun onDestroyView() {
        // Clearing the binding drops view references once the view is gone, since the fragment
        // instance can outlive its view.
        binding = null
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).apply {
            SystemUiHelper.hideSystemUiSimplified(
                this, getBinding.root,
                ContextCompat.getColor(requireContext(), AppColors.normenoAccountSolidWhite), true
            )
        }
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AuthManager.getInstance(requireContext())
            .getSingleEventLogger()
            .invoke(
                "v2_onboard_camera_preview_open",
                "action",
                "automatically_open_camera_preview_after_image_capture"
            )
        // The bitmap is read on every view creation, so a recreated view shows whatever bitmap the
        // activity holds at that moment.
        loadCapturedBitmap()
        getBinding.imagePreview.setImageBitmap(capturedBitmap)

        var drawable: Drawable? = AppCompatResources.getDrawable(
            requireContext(),
            DrawableResources.normeno_account_ic_success_circle_svg
        )
        // The drawable variable is reused: first the success circle is set as the button
        // background, then the tick mark is set as its foreground image.
        getBinding.okButton.background = drawable
        drawable = AppCompatResources.getDrawable(
            requireContext(),
            DrawableResources.normeno_account_ic_tick_mark_svg
        )
        getBinding.okButton.setImageDrawable(drawable)

        getBinding.okButton.setOnClickListener { v2: View -> onAcceptClicked(v2) }
        getBinding.retryButton.setOnClickListener { v2: View -> onRetryClicked(v2) }
    }

}
