/*
 * Loads a badge image by URL on a background thread, keeps the bitmap and two colours taken from
 * it with Palette, and reports progress through mutableLiveStatus. Separately, it renders a view
 * into a JPEG named after the badge id in the app's external Pictures folder and publishes a
 * FileProvider content Uri through a LiveData returned by each call. Both jobs run on one lazily
 * created cached thread pool. Results reach observers through postValue, so they are delivered on
 * the main thread.
 */
package badge.share

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import graphics.BitmapGenerator
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import normeno.learning.presentation.ui.components.game_progress.GameProgressState

class BadgeShareViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set by extractPalette before the palette is built and read through getBitmap; null until the
     * first load, and reset to null if Glide yields no bitmap.
     */
    private var bitmap: Bitmap? = null
    /**
     * extractPalette falls back to these same two defaults when the image has no matching swatch.
     */
    private var darkColor: Int = Color.parseColor("#0F7C83")
    private var lightColor: Int = Color.parseColor("#51CD26")

    /**
     * A cached pool creates threads on demand and reuses idle ones; it is created on the first
     * submit.
     */
    private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    private val bitmapGenerator: BitmapGenerator by lazy { BitmapGenerator() }

    /**
     * Starts at NORMAL; colorPaletteAsync posts LOADING and extractPalette then posts SUCCESS or
     * ERROR.
     */
    val mutableLiveStatus = MutableLiveData(GameProgressState.NORMAL)

    fun getBitmap() = bitmap
    fun getDarkColor() = darkColor
    fun getLightColor() = lightColor

    private fun extractPalette(viewModel: BadgeShareViewModel, url: String) {
        try {
            // submit().get() blocks the calling thread until Glide finishes or throws, which is
            // why this runs on the executor; any load failure goes to the catch.
            val btm: Bitmap? = Glide.with(viewModel.getApplication<Application>()).asBitmap().load(url).submit().get()

            viewModel.bitmap = btm

            // A null bitmap makes !! throw, so the status becomes ERROR.
            val p = Palette.from(btm!!).generate()

            viewModel.darkColor = p.vibrantSwatch?.rgb ?: Color.parseColor("#0F7C83")
            viewModel.lightColor = p.lightVibrantSwatch?.rgb ?: Color.parseColor("#51CD26")

            // Posted only after bitmap and colours are assigned, so an observer reacting to
            // SUCCESS reads the new values through the getters.
            viewModel.mutableLiveStatus.postValue(GameProgressState.SUCCESS)
        } catch (e: Exception) {
            e.printStackTrace()
            // Fields assigned before the failure keep their new values: for example, if Palette
            // throws, the bitmap is new but both colours are unchanged.
            viewModel.mutableLiveStatus.postValue(GameProgressState.ERROR)
        }
    }

    private fun saveAndShareBadge(
        imageFile: File,
        viewModel: BadgeShareViewModel,
        packageName: String,
        mutableLiveUri: MutableLiveData<Uri>,
        view: View
    ) {
        try {
            // An existing file acts as a cache keyed by badge id, so the view is not rendered
            // again and later changes to it do not reach the shared image.
            if (imageFile.exists()) {
                // getUriForFile throws unless a FileProvider with exactly this authority is
                // declared and its paths cover the file.
                mutableLiveUri.postValue(
                    FileProvider.getUriForFile(
                        viewModel.getApplication<Application>(),
                        packageName + ".BadgeImageFileProvider",
                        imageFile
                    )
                )
            } else {
                val bitmap = viewModel.bitmapGenerator.generateBitmapFromView(view)
                imageFile.createNewFile()
                FileOutputStream(imageFile).use {
                    // Quality 100 is the highest JPEG setting; use closes the stream even if
                    // compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                mutableLiveUri.postValue(
                    FileProvider.getUriForFile(
                        viewModel.getApplication<Application>(),
                        packageName + ".BadgeImageFileProvider",
                        imageFile
                    )
                )
            }
        } catch (e: Exception) {
            // On failure nothing is posted, so the returned LiveData keeps its initial Uri.EMPTY.
            e.printStackTrace()
        }
    }


    fun colorPaletteAsync(url: String) {
        // If the load finishes before the main thread handles this post, LiveData delivers only
        // the latest posted value and observers may never see LOADING.
        mutableLiveStatus.postValue(GameProgressState.LOADING)
        val viewModel = this

        executor.submit {
            extractPalette(viewModel, url)
        }
    }

    /**
     * Returns at once; the LiveData starts at Uri.EMPTY and changes to the content Uri when the
     * background write completes.
     */
    fun createShareableBadgeAsync(badgeId: String, view: View): LiveData<Uri> {
        val mutableLiveUri: MutableLiveData<Uri> = MutableLiveData(Uri.EMPTY)

        val downloadFolderPath = File(
            getApplication<Application>()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
        )
        downloadFolderPath.mkdirs()

        // For example, badgeId "42" gives FILE_BADGE_ID_42.jpg.
        val filenameFull = "FILE_BADGE_ID_$badgeId.jpg"
        val imgFile = File(downloadFolderPath, filenameFull)
        val packageName = getApplication<Application>().applicationContext.packageName
        val viewModel = this

        "share badge 1, imgFile.exists = ${imgFile.exists()}"
        executor.submit {
            saveAndShareBadge(imgFile, viewModel, packageName, mutableLiveUri, view)
        }

        return mutableLiveUri
    }

    companion object
}
