// Stand-in for the ironSource SDK (an ad service is not rebuilt): no network; callbacks come later on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    private static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        later(() -> {
            interstitialReady = true;
            interstitialListener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    // Shows a ready interstitial, which the user closes at once; with none ready the show fails.
    public static void showInterstitial() {
        if (!interstitialReady) {
            later(() -> interstitialListener.onInterstitialAdShowFailed(new IronSourceError()));
            return;
        }
        interstitialReady = false;
        later(() -> {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadRewardedVideo() {
        later(() -> {
            rewardedVideoAvailable = true;
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    // Plays an available video to its end; the user is rewarded and closes it.
    public static void showRewardedVideo() {
        if (!rewardedVideoAvailable) {
            later(() -> rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError()));
            return;
        }
        rewardedVideoAvailable = false;
        later(() -> {
            rewardedVideoListener.onRewardedVideoAdOpened();
            rewardedVideoListener.onRewardedVideoAdStarted();
            rewardedVideoListener.onRewardedVideoAdEnded();
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
            rewardedVideoListener.onRewardedVideoAdClosed();
        });
    }

    /**
     * The size is ignored here; the real SDK builds a banner of the given size.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /**
     * This stub marks the banner loaded at once, with no callback; the real SDK loads it
     * asynchronously over the network and reports the result through a banner listener.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        banner.loaded = true;
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
