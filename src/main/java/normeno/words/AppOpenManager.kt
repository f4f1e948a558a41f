package normeno.words

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import app.dictionary.AppPreferences

/**
 * Shows an app open ad whenever the whole process comes to the foreground. If no ad is loaded yet,
 * it loads one first.
 */
class AppOpenManager(private val myApplication: MyApplication) : LifecycleEventObserver,
    Application.ActivityLifecycleCallbacks {
    private val tag = "AppOpenManager"
    private val adUnitId: String
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    private var isShowingAd = false

    init {
        adUnitId = myApplication.resources.getString(R.string.app_open)
        // Activity callbacks track which activity the ad can be shown on. The process lifecycle
        // observer reports foreground entry.
        this.myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Request an ad.
     */
    private fun loadAd() {
        // Skips loading when an ad is already held or ads are turned off in preferences.
        if (!isAdAvailable && AppPreferences.isActiveAds()) {
            loadCallback =
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        // Shows the ad as soon as it loads, so a foreground entry that triggered
                        // the load still ends in an ad.
                        showAdIfAvailable()
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        StringBuilder().append("onAdFailedToLoad ").append(loadAdError)
                    }
                }
            val request = createAdRequest()
            loadCallback?.let { AppOpenAd.load(myApplication, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, it) };
        }
    }

    /**
     * Creates and returns ad request.
     */
    private fun createAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Check if ad exists and can be shown.
     */
    private val isAdAvailable: Boolean
        private get() = appOpenAd != null

    /**
     * Show the ad if one isn't already showing.
     */
    private fun showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable) {
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed: the next foreground entry
                        // loads and shows a new ad.
                        appOpenAd = null
                        isShowingAd = false
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        appOpenAd = null
                        isShowingAd = false
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        isShowingAd = true
                    }
                }
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // Nothing is shown if no activity has started yet or the last one was destroyed.
            currentActivity?.let { appOpenAd?.show(it) };
        } else {
            // Also runs when an ad is already showing. loadAd then returns at once, because an ad
            // is still held.
            loadAd()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // ON_START here is the process lifecycle, not a single activity's. It fires when the
            // app as a whole enters the foreground.
            Lifecycle.Event.ON_START -> showAdIfAvailable()
            Lifecycle.Event.ON_DESTROY -> {}
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_STOP -> {}
            Lifecycle.Event.ON_PAUSE -> {}
            else -> {}
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Drops the reference so a destroyed activity is neither held nor used to show the ad.
        currentActivity = null;
    }

    companion object {}
}
