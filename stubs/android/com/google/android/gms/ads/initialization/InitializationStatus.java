// Stand-in for the Mobile Ads SDK's initialisation status (see com.google.android.gms.ads.MobileAds);
// its callers read nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
