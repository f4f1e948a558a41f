/*
 * A camera screen base class: it inflates the camera layout, wires the shutter and gallery
 * buttons, and leaves everything else to subclasses through abstract hooks. The shutter reports
 * the view finder's current frame, or onCameraError when there is none.
 */
package com.normeno.account.camerax

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bindings.CameraBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor

/**
 * The profile photo camera: the preview with a shutter and a gallery button. A shot is handed to
 * the screen that opened it as JPEG bytes.
 */
abstract class CameraFragment : Fragment() {

    companion object {
        val TAG = "CameraFragment"
    }

    private var binding: CameraBinding? = null

    abstract fun getDisplayRotation(): Int
    abstract fun onCameraError()
    abstract fun onGalleryClicked()
    abstract fun onCameraCountButtonClicked()
    abstract fun onImageCaptured(imageData: ByteArray, count: Int, maxCount: Int)
    abstract fun onVideoCaptureError()
    abstract fun onVideoCaptured(video: File)
    abstract fun onVideoCaptured(video: FileDescriptor)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val camera = CameraBinding.inflate(inflater)
        binding = camera
        camera.takePictureButton.setOnClickListener { takePicture() }
        camera.galleryButton.setOnClickListener { onGalleryClicked() }
        return camera.root
    }

    private fun takePicture() {
        // A null binding, view finder or bitmap each count as a camera error.
        val frame = binding?.viewFinder?.bitmap
        if (frame == null) {
            onCameraError()
            return
        }
        val jpeg = ByteArrayOutputStream()
        // Quality 90 out of 100 trades a little detail for fewer bytes.
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
        // A shutter press is one shot of one, so count and maxCount are both 1.
        onImageCaptured(jpeg.toByteArray(), 1, 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }
}
