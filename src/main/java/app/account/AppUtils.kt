/*
 * Helpers for the account screens: bitmap cropping and decoding, device and storage info strings,
 * snackbars and a dialog, status and navigation bar styling, saving a signed-in user, and a
 * lifecycle-aware background task. Most members are independent entry points. The private apply*
 * and bind/dismiss helpers exist only to serve onBitsCountChange, setCustomNavAndStatus and
 * showFileSizeExceededDialog. The window helpers overwrite systemUiVisibility outright rather than
 * adding to it, so whichever styling call runs last decides the final flags.
 */
package app.account

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar
import com.normeno.account.R
import com.normeno.account.model.DataModel
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppUtils {

    val TAG: String = AppUtils::class.java.simpleName

    /** Extension function to convert from dp to pixel */
    @Suppress("unused")
    @JvmStatic
    fun Context.dpToPx(dp: Int) =
        (dp * resources.displayMetrics.density).toInt()

    /** Crop preview Bitmap. Crops a centered square sized by the device aspect ratio.
     * @param previewBitmap Preview Bitmap which needs to be cropped.
     * @return Cropped Bitmap.
     * */
    @JvmStatic
    fun cropPreviewBitmap(
        previewBitmap: Bitmap,
        deviceWidthPx: Int,
        deviceHeightPx: Int
    ): Bitmap {

        // With the subtraction-based gcd, a 1080x1920 device gives a divisor of 120.
        val divisor = gcd(deviceHeightPx, deviceWidthPx)

        // Reducing by the divisor turns 1080x1920 into 9:16, so only the proportion matters, not
        // the pixel counts.
        val ratioHeight = deviceHeightPx / divisor
        val ratioWidth = deviceWidthPx / divisor

        var height: Float
        var width: Float
        // Whichever ratio side is longer is pinned to the bitmap's matching side, and the other
        // side is scaled from it. For a 1000x800 preview on a 9:16 device, height is 800 and width
        // is 9/16*800 = 450.
        if (ratioHeight > ratioWidth) {
            height = previewBitmap.height.toFloat()
            width = (ratioWidth * 1f / ratioHeight * height)
        } else {
            width = previewBitmap.width.toFloat()
            height = (ratioHeight * 1f / ratioWidth * width)
        }

        val x = previewBitmap.width / 2
        val y = previewBitmap.height / 2
        // Half of the smaller side gives the square's offset from the centre. In the 1000x800
        // example, minVal is 225, so the crop starts at (275, 175) with size 450x450.
        val minVal = (min(height, width) / 2)
        // Square of the smaller side, centered on the bitmap's middle point
        return Bitmap.createBitmap(
            previewBitmap, (x - minVal).toInt(), (y - minVal).toInt(), min(height, width).toInt(), min(
                height, width
            ).toInt()
        )
    }

    /**
     * Extension function to get a Bitmap from Media URI
     * @return Bitmap
     * **/
    @JvmStatic
    fun Context.getBitmapFromUri(
        uri: Uri,
        options: BitmapFactory.Options?
    ): Bitmap? {
        // Any failure, such as an unreadable URI or a decode error, is printed and turned into a
        // null result instead of being thrown to the caller.
        return try {
            val parcelFileDescriptor = this.contentResolver.openFileDescriptor(uri, "r")
            val fileDescriptor = parcelFileDescriptor?.fileDescriptor
            // The inner try lets the finally close the descriptor whether or not decoding throws.
            val image = try {
                if (options != null) {
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                } else {
                    BitmapFactory.decodeFileDescriptor(fileDescriptor)
                }
            } finally {
                parcelFileDescriptor?.close()
            }
            image
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    /**
     * Returns the free bytes on the data partition as available blocks times block size. Any
     * StatFs error gives 0, so callers see zero free space rather than an exception.
     */
    private fun getFreeDataBytes(): Long {
        val availableBytes: Long
        try {
            // Initiate a StatFs for the "data" path
            val statFs = StatFs(Environment.getDataDirectory().path)
            // restat refreshes the counts for the same path before they are read.
            statFs.restat(Environment.getDataDirectory().path)
            // Single block size in Bytes
            val blockSize = statFs.blockSizeLong
            // Number of free blocks
            val freeBlocks = statFs.availableBlocksLong
            // Let's calculate free bytes
            availableBytes = freeBlocks * blockSize
        } catch (exception: Exception) {
            exception.printStackTrace()
            return 0L
        }
        return availableBytes
    }


    /**
     * Used by simpleTask to decide whether a finished result may still be delivered.
     */
    internal fun isLifecycleAtLeastCreated(lifecycle: Lifecycle) =
        lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    // Helper to calculate the gcd
    @JvmStatic
    fun gcd(a: Int, b: Int): Int {
        // Subtraction form of Euclid's algorithm: the pair is replaced by the smaller difference
        // until b reaches 0. gcd(1920,1080) passes through (1080,840), (840,240), (240,600),
        // (600,360), (360,240), (240,120), (120,120), (120,0) and returns 120.
        return if (b == 0) a else gcd(b, abs(a - b))
    }

    /**
     * These info getters each return a single labelled line ending in a newline, so their results
     * can be concatenated into a report.
     */
    @JvmStatic
    fun getDevice(): String {

        val details = """${"Device : " + Build.MANUFACTURER} ${Build.MODEL}
"""
        return details
    }

    // Returns the system/ OS name

    @JvmStatic
    fun getOperatingSystem(): String {
        return """OS :Android ${Build.VERSION.RELEASE}
"""
    }

    // Returns the free storage in MB


    @JvmStatic
    fun getStorageLeft(context: Context): String {
        // trimIndent drops the raw string's leading blank line and indentation. The bytes are
        // integer-divided to whole MB, so 1.5 GiB free reads "Storage left :1536".
        return ("""
      ${"Storage left :" + getFreeDataBytes() / (1024 * 1024)}
      
      """).trimIndent()
    }

    // Returns the name of the model


    @JvmStatic
    fun getModelName(): String {

        val number = """Model: ${Build.MODEL}
"""
        return number
    }


    @JvmStatic
    fun getFreeMemory(context: Context): String {
        // getMemoryInfo fills mi in place. availMem is in bytes and is divided down to whole MB
        // before being shown as a Double, such as "1536.0".
        val mi = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        val availableMegs = mi.availMem / 1048576L
        return ("""
      ${"Free memory : " + availableMegs.toDouble().toString()}
      
      """).trimIndent()
    }

    @JvmStatic
    fun snackBarCenter(someView: View, msg: String, duration: Int) {
        // The message text view is looked up by the Material library's snackbar_text id and
        // centred before show.
        val snackbar = Snackbar.make(someView, msg, duration)
        val snackbarLayout = snackbar.view
        val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        snackbar.show()
    }

    /**
     * Update callback for the growing text-size animator. The value is applied in raw pixels,
     * matching the px value read from textSize.
     */
    private fun applyTextSizeAnimation(
        bitsTextView: AppCompatTextView,
        size: ValueAnimator
    ) {
        val animatedValue = size.animatedValue as Float
        bitsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue)
    }


    /**
     * Shows each intermediate integer of the count animation as the view's text.
     */
    private fun applyBitsTextAnimation(
        bitsTextView: AppCompatTextView,
        valueAnimator: ValueAnimator
    ) {
        val bitsText = valueAnimator.animatedValue.toString()
        bitsTextView.text = bitsText
    }

    /**
     * Update callback for the shrinking animator; it uses the same pixel unit as the growing step.
     */
    private fun applyTextSizeAnimationEnd(
        bitsTextView: AppCompatTextView,
        valueAni: ValueAnimator
    ) {
        val animatedValue = valueAni.animatedValue as Float
        bitsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue)
    }


    /**
     * Lets content draw behind the status and navigation bars, then clears both translucent flags
     * so the solid colours given here are shown.
     */
    private fun applyWindowColors(
        window: Window,
        statusBarColor: Int,
        navigationBarColor: Int
    ) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Writes the flags field on the existing attributes object with AND-NOT, keeping every
        // other flag bit.
        window.attributes.flags =
            window.attributes.flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION).inv()
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
    }


    /**
     * Dialog: To show that the file size exceeds the limit.
     * @param context Context used to build the dialog.
     * @param dialogDescMsg Description text for the dialog.
     */
    @JvmStatic
    fun showFileSizeExceededDialog(context: Context, dialogDescMsg: String) {
        val builder1: AlertDialog.Builder
        builder1 = AlertDialog.Builder(
            context,
            R.style.NormenoAccountRationaleDialog
        )
        // The null parent is fine here because the dialog supplies the container once the view is
        // set.
        @SuppressLint("InflateParams") val view = LayoutInflater.from(context)
            .inflate(R.layout.normeno_account_dialog_file_size_exceeds, null)
        builder1.setView(view)
        val alert: AlertDialog = builder1.create()
        val textViewDescription = view.findViewById<TextView>(R.id.tvTheFileYouAreTryingToSendOrPost)
        textViewDescription.text = dialogDescMsg
        // The click binding waits for the show callback so that findViewById searches the dialog's
        // installed content.
        alert.setOnShowListener {
            bindSendAnotherClick(alert)
        }
        alert.show()
    }

    /**
     * Wires the "send another" text to close the dialog.
     */
    private fun bindSendAnotherClick(alert: DialogInterface) {
        (alert as AlertDialog).findViewById<TextView>(R.id.tvSendAnother)
            .setOnClickListener {
                dismissDialog(alert, it)
            }
    }

    /**
     * The clicked view is passed in but not used; only the dialog is dismissed.
     */
    private fun dismissDialog(alert: DialogInterface, view: View) {
        alert.dismiss()
    }


    /**
     * Runs backgroundTask on the Default dispatcher and returns to Main for onDone. The coroutine
     * is in GlobalScope, so it is not cancelled with the lifecycle; the returned Job is the
     * caller's handle for cancelling it.
     */
    fun <E> simpleTask(
        lifecycle: Lifecycle,
        backgroundTask: () -> E,
        onDone: ((E?) -> Unit)?
    ): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            val res = withContext(Dispatchers.Default) {
                backgroundTask()
            }
            // Checked after the work finishes: if the owner has dropped below CREATED by then, the
            // result is discarded and onDone is not called.
            if (isLifecycleAtLeastCreated(lifecycle)) {
                onDone?.invoke(res)
            }
        }
    }

    /**
     * Plays a three-part animation on one text view, with all three animators started at once and
     * ordered by startDelay. From 0 to 100 ms the text grows 20px, from 100 to 1100 ms the number
     * counts from originCount to updateCount, and from 1100 to 1200 ms it shrinks back. A 40px
     * view goes to 60px and back to 40px.
     */
    @JvmStatic
    fun onBitsCountChange(
        bitsTextView: AppCompatTextView,
        originCount: Int,
        updateCount: Int
    ) {
        // textSize is in pixels, which is why the animators apply their values with
        // COMPLEX_UNIT_PX.
        val originalTextSize = bitsTextView.textSize
        val originalSizeStr = "originalSize: $originalTextSize"
        val deltaSize = 20

        val sizeToIncrease = originalTextSize + deltaSize

        val textSizeAnimator = ValueAnimator.ofFloat(originalTextSize, sizeToIncrease)
        textSizeAnimator.duration = 100
        textSizeAnimator.addUpdateListener { valueAnimator ->
            applyTextSizeAnimation(
                bitsTextView,
                valueAnimator
            )
        }
        textSizeAnimator.start()


        val bitTextAnimator = ValueAnimator.ofInt(originCount, updateCount)
        // Delay equals the grow duration, so counting starts once the text is enlarged.
        bitTextAnimator.startDelay = 100
        bitTextAnimator.duration = 1000
        bitTextAnimator.addUpdateListener { valueAnimator ->
            applyBitsTextAnimation(
                bitsTextView,
                valueAnimator
            )
        }
        bitTextAnimator.start()

        val textSizeAnimatorEnd = ValueAnimator.ofFloat(sizeToIncrease, originalTextSize)
        // 1100 = the 100 ms delay + 1000 ms of counting, so the shrink begins right after the
        // count finishes. Changing either timing requires updating this value.
        textSizeAnimatorEnd.startDelay = 1100
        textSizeAnimatorEnd.duration = 100
        textSizeAnimatorEnd.addUpdateListener { valueAni ->
            applyTextSizeAnimationEnd(
                bitsTextView,
                valueAni
            )
        }
        textSizeAnimatorEnd.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                val textSizeAfterAnimEnd = "textSize after anim end: ${bitsTextView.textSize}"
            }
        })
        textSizeAnimatorEnd.start()
    }

    /**
     * A light flag picks lightColor. Otherwise, below M the library primary colour is used instead
     * of darkColor.
     */
    @JvmStatic
    fun resetStatusBarColor(
        isLight: Boolean,
        activity: Activity,
        lightColor: Int,
        darkColor: Int
    ) {
        if (isLight) {
            activity.window.statusBarColor = ContextCompat.getColor(activity, lightColor)
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M /*Marshmallow*/) {
                activity.window.statusBarColor = ContextCompat.getColor(
                    activity,
                    R.color.normenoAccountColorPrimary
                )
            } else {
                activity.window.statusBarColor = ContextCompat.getColor(activity, darkColor)
            }
        }
    }

    /**
     * Clears the translucent and no-limits flags, sets the icon and navigation-bar styling by API
     * range, then sets the status bar colour through resetStatusBarColor. Below M only the flag
     * clearing and the colour step take effect.
     */
    @JvmStatic
    fun resetStatusBarNavigationBar(activity: Activity, isBackgroundColorLight: Boolean) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // For Marshmallow up to Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.O /*Oreo*/
        ) {
            // For black status bar icons
            if (isBackgroundColorLight) {
                // Assigning 0 replaces every visibility flag, including any layout flags set
                // earlier by applyWindowColors.
                activity.window.decorView.systemUiVisibility = 0
            } else {
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // Above O the navigation bar colour is set as well, and both status and navigation
            // icons are switched in one assignment.
            if (isBackgroundColorLight) {
                activity.window.navigationBarColor = ContextCompat.getColor(
                    activity,
                    R.color.normenoAccountSolidBlack
                )
                activity.window.decorView.systemUiVisibility = 0
            } else {
                activity.window.navigationBarColor = ContextCompat.getColor(
                    activity,
                    R.color.normenoAccountSolidWhite
                )
                // for black status bar and navigation bar icons
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        // Black is passed as the "light" colour and white as the "dark" one, so a true flag gives
        // a black status bar and a false flag gives a white one.
        resetStatusBarColor(
            isBackgroundColorLight,
            activity,
            R.color.normenoAccountSolidBlack,
            R.color.normenoAccountSolidWhite
        )
    }

    /**
     * Copies the user's token and profile fields, plus an app name read from manifest meta-data,
     * into AccountUtils' stored user. The has-password flag is also written separately under
     * HAS_PWD.
     */
    @JvmStatic
    fun saveDataModel(application: Application, dataModel: DataModel) {
        val accessToken = dataModel.access_token
        val ssoToken = dataModel.sso_token
        val has_pwd = dataModel.isHas_pwd
        val ssoUser = dataModel.ssoUser
        // GET_META_DATA is needed, or metaData would not be filled and the name would always fall
        // back to the default.
        val appInfo = application.packageManager.getApplicationInfo(
                application.packageName, PackageManager.GET_META_DATA)

        // The default applies when the key or the whole meta-data bundle is missing.
        val appName = appInfo.metaData?.getString("APP_NAME", "Sample App") ?: "Sample App"
        AccountUtils.setUserInSharedPref(
                application,
                ssoToken,
                ssoUser.phone,
                ssoUser.name,
                appName,
                ssoUser.id,
                ssoUser.image,
                ssoUser.email,
                ssoUser.gender,
                has_pwd
        )

        //save pwd ability to shared prefs
        val sharedPreferences: SharedPreferences = application.getSharedPreferences(
            "ACCKIT_LIBRARY_040147",
            Activity.MODE_PRIVATE
        )
        // The same has_pwd value is also stored in this private preferences file under its own
        // key.
        val editor = sharedPreferences.edit()

        editor.putBoolean("HAS_PWD", has_pwd)

        // apply writes to disk asynchronously, so the call returns before the value is saved.
        editor.apply()
    }

    /**
     * A transparent request wins over a solid one. With neither flag set, the bars are painted
     * solid white. If the activity has no window, nothing happens.
     */
    @JvmStatic
    fun setCustomNavAndStatus(activity: Activity, isSolid: Boolean, isTransparent: Boolean) {
        val window = activity.window
        if (window != null) {
            if (isTransparent) {
                applyWindowColors(window,
                    ContextCompat.getColor(window.context, android.R.color.transparent),
                    ContextCompat.getColor(window.context, android.R.color.transparent)
                )
            } else if (isSolid) {
                applyWindowColors(
                    window,
                    ContextCompat.getColor(
                        window.context,
                        R.color.normeno_account_black
                    ),
                    ContextCompat.getColor(
                        window.context,
                        R.color.normeno_account_black
                    )
                )
            } else {
                applyWindowColors(
                    window,
                    ContextCompat.getColor(
                        window.context,
                        R.color.normenoAccountSolidWhite
                    ),
                    ContextCompat.getColor(
                        window.context,
                        R.color.normenoAccountSolidWhite
                    )
                )
            }
        }
    }


}
