// Stand-in for the interstitial ad service (ads are not rebuilt here): it shows no ad and calls
// back at once, so the flow behind the ad goes on as after a closed ad.
package com.talrotra.videoplayer.activity;

import android.app.Activity;

public class InterstitialAdHelper {
    public static void showAd(Activity activity, IntCallback callback) {
        callback.onResult(0);
    }
}
