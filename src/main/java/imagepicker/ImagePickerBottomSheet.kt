/*
 * Bottom sheet that lets the user take a photo or choose one from the gallery, then returns the
 * chosen image's Uri as a fragment result and dismisses itself. Option taps go through
 * OptionSelectionHandler, which requests permissions through one of the two permission launchers.
 * When every permission is granted, the sheet starts the camera or the picker, and both of their
 * callbacks end in finishWithImage. If the camera request is not fully granted, a permission
 * dialog is shown; a later settings request from that dialog opens the app details screen, after
 * which settingsLauncher checks CAMERA again. The camera output Uri is kept in a field and saved
 * across recreation so the capture callback can still report it.
 */
package imagepicker

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.Intent.ACTION_PICK
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import android.provider.MediaStore.EXTRA_OUTPUT
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.PickImageBottomSheetBinding
import ui.dialog2.LearningBottomSheetFragment
import imageoptions.ImagePickerOptionsAdapter
import app.image.utils.ImageController
import app.permission.PermissionDialogFragment
import app.resources.DrawableIds
import app.resources.StringResources
import app.util.CommonUtils

internal class ImagePickerBottomSheet : LearningBottomSheetFragment() {
    companion object

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding throws if called outside
     * that window.
     */
    private var binding: PickImageBottomSheetBinding? = null
    @JvmName("requireBinding")
    private fun getBinding() = binding!!

    /**
     * MainHandlerProvider is itself a () -> Handler, so it serves directly as the lazy
     * initializer; the Handler posts to the main looper.
     */
    private val mainHandler by lazy(MainHandlerProvider)

    private val options by lazy(OptionsProvider)

    /**
     * Launchers are registered as property initializers because registration must happen before
     * the fragment is started; later launches reuse them.
     */
    internal val permissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { result ->
        result.onPermissionsResult()
    }

    internal val galleryPermissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { result ->
        result.onGalleryPermissionsResult()
    }

    private val optionClickListener by lazy { OptionSelectionHandler(this) }

    /**
     * Output location of the current capture: set by launchCamera right before the camera starts,
     * read back in the camera callback, and Uri.EMPTY until then.
     */
    private var cameraImageUri: Uri = Uri.EMPTY

    private val cameraLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The capture result carries no Uri here, so the one chosen in launchCamera is
            // reported.
            finishWithImage(cameraImageUri)
        }
    }

    /**
     * ActivityResultLauncher that picks an image with the system photo picker, or with an
     * ACTION_PICK intent where the photo picker is unavailable, and passes it to [finishWithImage]
     */
    private val pickerLauncher: ActivityResultLauncher<*> = when {
        // launchGallery repeats this availability check and casts this launcher to the matching
        // input type, so both checks must agree for the cast to match the registered contract.
        CommonUtils.isPhotoPickerAvailable() -> registerForActivityResult(PickVisualMedia()) { imageUri ->
            // Callback is invoked after the user selects a media item or closes the photo picker.
            if (imageUri != null) {
                finishWithImage(imageUri)
            }
        }
        else -> registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // ACTION_PICK returns the chosen item's Uri as the result intent's data.
                val data = result.data?.data
                "data = $data"
                if (data != null) {
                    finishWithImage(data)
                }
            }
        }
    }

    // Checks the camera permission again after returning from the app settings
    private val settingsLauncher = registerForActivityResult(StartActivityForResult()) {

        try {
            // The user may or may not have granted the permission in settings, so it is checked
            // again rather than assumed.
            if (checkSelfPermission(requireContext(), CAMERA) == PackageManager.PERMISSION_GRANTED) {
                launchCamera()
            } else {
                Toast.makeText(requireContext(), "Camera permission is unavailable!", Toast.LENGTH_SHORT).show()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fires when the permission dialog asks to open settings; the boolean defaults to false,
        // so a bundle without it does nothing.
        setFragmentResultListener("OpenSettingsToPermit_REQUEST_KEY") { _, bundle ->
            if (bundle.getBoolean("OpenSettingsToPermit_BUNDLE_KEY", false)) {
                // The settings screen is opened 600 ms later on the main thread rather than at
                // once.
                mainHandler.postDelayed(
                    {
                        try {
                            val intent = Intent()
                            intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
                            // The package scheme with this app's package name selects this app's
                            // details page.
                            val uri = Uri.fromParts("package", requireActivity().packageName, null)
                            intent.data = uri
                            settingsLauncher.launch(intent)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    },
                    600L,
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PickImageBottomSheetBinding.inflate(
            inflater,
            container,
            false,
        )
        getBinding().root.setOnClickListener {
            // Consumes clicks on the root view
        }
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that finishWithImage uses, so a capture in progress still
        // reports the right file after the fragment is recreated.
        outState.putString("ImagePickerBottomSheet_bundle_key", cameraImageUri.toString())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().imageList.apply {
            // options is built once by OptionsProvider on first access.
            adapter = ImagePickerOptionsAdapter(options, optionClickListener)

            layoutManager = LinearLayoutManager(requireContext())

            setHasFixedSize(true)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState == null) return
        // Missing state or a missing key leaves the current value unchanged, which is Uri.EMPTY on
        // a fresh instance.
        cameraImageUri = (savedInstanceState.getString("ImagePickerBottomSheet_bundle_key") ?: return).let(Uri::parse)
    }

    /**
     * The receiver is the map from permission to grant result, so reaching the fragment needs
     * this@ImagePickerBottomSheet. Every entry must be granted: for example, {CAMERA=true,
     * WRITE_EXTERNAL_STORAGE=false} shows the dialog instead of the camera.
     */
    internal fun Map<String, Boolean>.onPermissionsResult() {
        if (all { (_, isGranted) -> isGranted.and(true) }) {
            launchCamera()
        } else {
            "result = $this"
            for (e in entries) {
                "e.key = ${e.key}, e.value = ${e.value}"
            }
            // The tag matches the prefix of the request key that onCreate listens for.
            PermissionDialogFragment.createInstance(
                DrawableIds.learning_request_camera_permission,
                StringResources.learning_request_permission_title_for_camera,
                StringResources.learning_request_permission_sub_title_for_camera,
                StringResources.learning_button_permission_camera,
            ).show(
                this@ImagePickerBottomSheet.requireActivity().supportFragmentManager,
                "OpenSettingsToPermit",
            )
        }
    }

    /**
     * An empty map, as on API 29 and later where no gallery permission is requested, passes all()
     * and opens the picker; a denial here stops without showing a dialog.
     */
    internal fun Map<String, Boolean>.onGalleryPermissionsResult() {
        if (all { (_, isGranted) -> isGranted.and(true) }) {
            launchGallery()
        } else {
            "result = $this"
            for (e in entries) {
                "e.key = ${e.key}, e.value = ${e.value}"
            }
        }
    }

    /**
     * Listeners of ImagePickerBottomSheet_request_key receive the Uri as a string.
     * dismissAllowingStateLoss is used because launcher callbacks can arrive after state has been
     * saved, where a plain dismiss would throw.
     */
    private fun finishWithImage(imageUri: Uri) {
        setFragmentResult(
            "ImagePickerBottomSheet_request_key",
            Bundle().apply {
                putString("ImagePickerBottomSheet_bundle_key", imageUri.toString())
            },
        )
        dismissAllowingStateLoss()
    }

    @Suppress("SwallowedException")
    private fun launchCamera() {
        try {
            val intent = Intent()
            // A new output Uri is created for each capture and stored before launching, so the
            // result callback reads this one.
            cameraImageUri = ImageController.createImageUri(requireContext())
            intent.action = ACTION_IMAGE_CAPTURE
            intent.putExtra(EXTRA_OUTPUT, cameraImageUri)
            cameraLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), StringResources.learning_cannot_open_the_camera, LENGTH_LONG).show()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchGallery() {
        when {
            CommonUtils.isPhotoPickerAvailable() -> {
                (pickerLauncher as ActivityResultLauncher<PickVisualMediaRequest>)
                    .launch(PickVisualMediaRequest(ImageOnly))
            }
            else -> {
                // Fallback picker limited to images in shared external storage.
                val intent = Intent(ACTION_PICK)
                intent.setDataAndType(EXTERNAL_CONTENT_URI, "image/*")
                (pickerLauncher as ActivityResultLauncher<Intent>).launch(intent)
            }
        }
    }
}
