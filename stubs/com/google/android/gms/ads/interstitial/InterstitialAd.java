// Stand-in for Google Mobile Ads' InterstitialAd (not served here): every load is filled with a
// stand-in ad on the main looper, and show() acts as if the ad were closed at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    private static volatile boolean failLoads;

    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    /** Off unless a test sets it: while on, loads fail with a LoadAdError (on the main looper). */
    public static void setFailLoadsForTesting(boolean fail) {
        failLoads = fail;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (failLoads) {
            LoadAdError error = new LoadAdError(3, "No fill (stand-in set to fail loads)");
            main.post(() -> loadCallback.onAdFailedToLoad(error));
        } else {
            InterstitialAd ad = new InterstitialAd();
            main.post(() -> loadCallback.onAdLoaded(ad));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback current = callback;
        if (current != null) {
            current.onAdShowedFullScreenContent();
            current.onAdDismissedFullScreenContent();
        }
    }
}
