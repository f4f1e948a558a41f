/*
 * Keeps banner ads loading one at a time: whether a banner loads or fails, the fragment is asked
 * to load the banner at the next index.
 */
package app.splashcard

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdLoadListener(private val adIndex: Int, private val index: Int, private val fragment: SplashCardFragment): AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        fragment.loadAdBannerAt(index + 1)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        fragment.loadAdBannerAt(index + 1)
    }
}
