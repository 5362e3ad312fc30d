// Stand-in for the AppLovin MAX SDK (an ad service is not rebuilt): no network; callbacks come later on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

    final MaxAd ad = new MaxAd() {
    };
    MaxAdListener listener;
    private boolean ready;
    private final Activity activity;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.activity = activity;
    }

    // Callbacks of a destroyed ad are dropped.
    private void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        later(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    // Shows a ready ad, which the user closes at once; over a finishing activity it fails to display.
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        if (activity.isFinishing()) {
            later(() -> listener.onAdDisplayFailed(ad, new MaxError() {
            }));
            return;
        }
        later(() -> {
            listener.onAdDisplayed(ad);
            rewardUser();
            listener.onAdHidden(ad);
        });
    }

    void rewardUser() {
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
