/*
 * Drives the Mobile Ads SDK for one interstitial at a time. initAds starts the SDK, and
 * loadInterstitial fetches an ad and keeps it until it is dismissed or fails. The full-screen
 * callbacks then either open the next screen or restore the loading views, depending on mode. The
 * setters must supply the context, activity, image view and progress bar before loading, because
 * the callbacks read those fields only when they fire.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import car.engine.accelerate.simulator.sounds.CustomizedListView;
import car.engine.accelerate.simulator.sounds.SensorTestActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManager {
    private Activity activity;
    /**
     * Set to 1 by initAds and resetAdState and raised by incrementAdState; here it is read only
     * through getAdState.
     */
    private int adState;
    private Context context;
    /**
     * Non-null only between a successful load and the ad being dismissed or failing to show;
     * callers show it via getInterstitialAd.
     */
    private InterstitialAd interstitialAd;
    /**
     * Read when each callback fires, not when loading starts, so changing it after
     * loadInterstitial changes what pending callbacks do; values other than 0 and 1 skip
     * navigation and view updates.
     */
    public int mode;
    private ImageView imageView;
    private ProgressBar progressBar;

    public void initAds() {
        // The completion listener is empty and adState is set at once, so callers are not told
        // when initialization finishes.
        MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        this.adState = 1;
    }

    public void loadInterstitial() // mode 0 - CustomizedListView, mode 1 - SensorTestActivity
    {
        // An ad already loaded is kept rather than replaced.
        if (this.interstitialAd != null) {
            return;
        }
        Log.d("AdMob", "Ode da ucita reklamu!");

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this.context, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                AdManager.this.interstitialAd = loadedAd;
                // Attached as soon as the ad arrives, so dismissal, show failure and showing all
                // report back here.
                loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() { 
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared first so the next loadInterstitial call passes the null guard
                        // and requests a fresh ad.
                        AdManager.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                        if (mode == 0)
                        {
                            Intent startMain = new Intent(context, CustomizedListView.class);
                            activity.startActivity(startMain);
                        }
                        if (mode == 1)
                        {
                        Intent intent = new Intent(context, SensorTestActivity.class);
                        // The list's current selection travels as a string extra; for example,
                        // selectedPosition 3 becomes "3" under the key pozicija.
                        intent.putExtra("pozicija", ""+CustomizedListView.selectedPosition);
                        activity.startActivity(intent);}
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show does not navigate; in mode 0 the image returns and the
                        // spinner hides so the screen stays usable.
                        AdManager.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");

                        if (mode == 0)
                        {
                            imageView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");

                        if (mode == 0)
                        {
                            imageView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }



                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves nothing to show; mode 0 restores the same views as the
                // other failure path, and mode 1 changes nothing.
                AdManager.this.interstitialAd = null;

                if (mode == 0)
                {
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);}
                Log.d("Reklama Mia", "ucitana");

            }
        });
    }

    public int getAdState() {
        return this.adState;
    }

    /**
     * Returns null when no ad is loaded, so callers must check before showing.
     */
    public InterstitialAd getInterstitialAd() { return this.interstitialAd;}

    public void incrementAdState() {
        this.adState++;
    }

    public void resetAdState() {
        this.adState = 1;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
