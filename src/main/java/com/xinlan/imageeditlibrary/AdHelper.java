/*
 * Wraps two ad networks, AppLovin MAX and ironSource, behind one singleton so screens can load and
 * show interstitial, rewarded, banner and native ads without knowing which network is in use. Each
 * routing method reads BaseActivity.NetworkAds and takes the MAX path when it equals "applovin",
 * otherwise the ironSource path. Interstitials also gate navigation: the caller's Intent and
 * request code are held until the ad closes or fails, and then startActivity launches them. Load
 * and show calls share the interstitialAd, rewardedAd and native ad fields, so a load method must
 * run before its matching show. Many listeners reload an ad after each display or failure, so one
 * stays queued for the next show.
 */
package com.xinlan.imageeditlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.beautycamera_beauty.imageeditlibrary.R;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public class AdHelper {

    public static String newPackageName = "";
    public static int adCounter = 1;
    public static String newAppStatus = "off";

    /**
     * MAX banner view built by applovinBanner; each call replaces the reference with a new view.
     */
    MaxAdView adView;
    /**
     * ironSource banner built by irnsBanner and released by destroyBanner; only the most recent
     * banner is referenced.
     */
    IronSourceBannerLayout banner;
    /**
     * Current MAX interstitial, null until loadApplovinInter runs; showApplovinInter and
     * showApplovinInter1 call isReady on it directly, so that load must come first.
     */
    MaxInterstitialAd interstitialAd;
    /**
     * Intent waiting for the interstitial to finish, set with maxRequestCode by showApplovinInter
     * and read by the listeners from loadApplovinInter and loadIrnSrcInter, which launch it once
     * the ad is hidden or fails.
     */
    Intent maxIntent;
    /**
     * Static so the static reward methods can reach it; loadMaxReward assigns it and showMaxreward
     * needs it non-null.
     */
    private static MaxRewardedAd rewardedAd;

    private static AdHelper instance;
    public static String jsonURL = "https://ads-config.example/config.json";

    int maxRequestCode;

//    Applovin API keys & ad Ids

    public String appKey = "YOUR_IRONSOURCE_APP_KEY";
    public String maxInter = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";

    String maxBanner = "YOUR_MAX_BANNER_AD_UNIT_ID";

    String smallNative = "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID";
    String mediumNative = "YOUR_MAX_MEDIUM_NATIVE_AD_UNIT_ID";

    String maxReward = "YOUR_MAX_REWARDED_AD_UNIT_ID";

//    Applovin Native Ads
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAdMax;

//    Applovin Second Native Ad
    private MaxNativeAdLoader mediumNativeAdLoader;
    private MaxAd mediumNativeAdMax;

    /**
     * Private so that getInstance is the only way to obtain the helper.
     */
    private AdHelper() {
    }

    /**
     * Creates the single instance lazily on first call; the static MAX reward path reads
     * instance.maxReward, so this must run before loadReward on that network.
     */
    public static AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    /**
     * Selects MAX as the mediation provider before starting initialization; the completion
     * callback is empty, so nothing here waits for the SDK to finish.
     */
    public void initSDK(Activity mActivity) {
        AppLovinSdk.getInstance(mActivity).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( mActivity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );
    }

    /**
     * Routes on BaseActivity.NetworkAds: only the exact string "applovin" picks MAX, and any other
     * value, including a different letter case, goes to ironSource.
     */
    public void loadInter(Activity mActivity){
        System.out.println("Interstitial Load Called");
        if (BaseActivity.NetworkAds.equals("applovin"))
            loadApplovinInter(mActivity);
        else
            loadIrnSrcInter(mActivity);
    }

    /**
     * On MAX, the intent is launched at once when no ad is ready; on ironSource it is launched
     * from the close or show-failed callback.
     */
    public void showInter(Activity activity, Intent intent, int requestCode){
        if (BaseActivity.NetworkAds.equals("applovin")){
            showApplovinInter(activity, intent, requestCode);
        }
        else {
            showIrnsInter(activity, intent, requestCode);
        }
    }

    /**
     * Each call adds a new banner view to framelayout; the MAX path adds it only when a network is
     * connected.
     */
    public void showBanner(Activity activity, FrameLayout framelayout) {
        if (BaseActivity.NetworkAds.equals("applovin"))
            applovinBanner(activity, framelayout);
        else
            irnsBanner(activity, framelayout);
    }

    public static void loadReward(Activity mActivity){
        System.out.println("Loading Reward requested");
        if (BaseActivity.NetworkAds.equals("applovin"))
            loadMaxReward(mActivity);
        else
            loadIrnsReward(mActivity);
    }

    /**
     * When no reward ad is ready, the network-specific method reloads and checks again every 500
     * ms until one is.
     */
    public static void showReward(){
        if (BaseActivity.NetworkAds.equals("applovin"))
            showMaxreward();
        else
            showISreward();
    }

//    Reward Ad Load
    private static void loadIrnsReward(Activity mActivity){
        // Installs a rewarded listener that reloads after the ad is closed or fails to show, so a
        // video stays queued for showISreward; the reward callback is empty, so no reward is
        // granted here.
        System.out.println("Ironsource Reward requested");
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadIrnsReward(mActivity);
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {

            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {

            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                loadIrnsReward(mActivity);
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });
        // Loading starts only after the listener is set, so its callbacks report this load.
        IronSource.loadRewardedVideo();
    }

    private static void loadMaxReward(Activity mActivity){
        // Reads the ad unit from the singleton, so getInstance must already have run.
        rewardedAd = MaxRewardedAd.getInstance( instance.maxReward, mActivity );
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Reloads after the ad closes so the next showReward usually finds one ready.
                loadMaxReward(mActivity);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                System.out.println("Max Reward failed to load " + error.toString());
                // A failed load is retried at once, with no delay and no cap on attempts.
                loadMaxReward(mActivity);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                loadMaxReward(mActivity);
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {

            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }
        });
        rewardedAd.loadAd();
    }

    private static void showMaxreward() {
        // When the ad is not ready, loadAd is called again and the check repeats after 500 ms; for
        // example, an ad that becomes ready at 1.2 s is checked at 0, 0.5, 1.0 and 1.5 s and shown
        // on that last check.
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }else {
            System.out.println("Rewarded Ad Not Loaded");
            rewardedAd.loadAd();
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMaxreward();
                }
            },500);
        }
    }

    private static void showISreward() {
        // Same polling as showMaxreward: reload, then check again every 500 ms until a video is
        // available.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }else{
            IronSource.loadRewardedVideo();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showISreward();
                }
            },500);
        }
    }

//    Load Small Native
    public void loadSmallNativeAd(Context activity, LinearLayout linearLayout) {
        // Each call, including the retry from onNativeAdLoadFailed, replaces nativeAdLoader with a
        // fresh loader.
        nativeAdLoader = new MaxNativeAdLoader(smallNative, activity );
        nativeAdLoader.loadAd();

        //set native ad loader
        MaxNativeAdListener nativeAdListener = new MaxNativeAdListener(){
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                super.onNativeAdLoaded(nativeAdView, ad);
                System.out.println("ApplovinNative Ad Loaded");

                // Destroys the previously shown ad before the new one is kept, so only one small
                // native ad stays referenced.
                if ( nativeAdMax != null )
                {
                    nativeAdLoader.destroy( nativeAdMax );
                }

                nativeAdMax = ad;
                // Clearing the container makes the new ad view replace the old one instead of
                // stacking below it; setting it visible reveals a layout that started hidden.
                linearLayout.removeAllViews();
                linearLayout.addView( nativeAdView );
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Retries at once with a new loader; the container keeps its current content until
                // an ad arrives.
                loadSmallNativeAd(activity, linearLayout);
                System.out.println("ApplovinNative Ad Not Loaded");
            }
        };


        nativeAdLoader.setNativeAdListener( nativeAdListener );
    }

//    Load Medium Native
    public void loadMediumNative(Context activity, LinearLayout linearLayout) {
        // Same flow as loadSmallNativeAd but with its own loader and ad fields, so a small and a
        // medium ad can be shown together without destroying each other.
        mediumNativeAdLoader = new MaxNativeAdLoader(mediumNative, activity );
        mediumNativeAdLoader.loadAd();

        //set native ad loader
        MaxNativeAdListener nativeAdListener = new MaxNativeAdListener(){
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                super.onNativeAdLoaded(nativeAdView, ad);
                System.out.println("ApplovinNative Ad Loaded");

                if ( mediumNativeAdMax != null )
                {
                    mediumNativeAdLoader.destroy( mediumNativeAdMax );
                }

                mediumNativeAdMax = ad;
                linearLayout.removeAllViews();
                linearLayout.addView( nativeAdView );
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                loadMediumNative(activity, linearLayout);
                System.out.println("ApplovinNative Ad Not Loaded");
            }
        };

        mediumNativeAdLoader.setNativeAdListener( nativeAdListener );
    }

//    IronSource Banner
    public void irnsBanner(Activity mActivity, FrameLayout framelayout) {
        // Full width and wrap-content height let the banner set its own height; loading starts
        // only after it is attached.
        banner = IronSource.createBanner(mActivity, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        framelayout.addView(banner, layoutParams);
        IronSource.loadBanner(banner);
    }

//    Applovin Banner
    public void applovinBanner(Activity mActivity, FrameLayout frameLayout) {
        // Height comes from the bottom_banner_height dimension resource in whole pixels, and width
        // fills the parent.
        adView = new MaxAdView(maxBanner, MaxAdFormat.BANNER, mActivity );

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = mActivity.getResources().getDimensionPixelSize(R.dimen.bottom_banner_height ); //get predefined banner height

        adView.setLayoutParams( new FrameLayout.LayoutParams(width, height ) );
        adView.setBackgroundColor( mActivity.getResources().getColor(R.color.header_text_color ) );
        // With no connection the view is built but neither attached nor loaded, so the FrameLayout
        // stays empty.
        if (isNetworkConnected(mActivity)) {
            frameLayout.addView(adView);
            if (adView != null)
                adView.loadAd();
        }
    }

//    Show IS Inter
    public void showIrnsInter(Activity activity, Intent intent, int requestCode) {
        // setInterstitialListener is a static setter, so this replaces the listener from
        // loadIrnSrcInter with one that captures the given intent instead of maxIntent.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdOpened() {
                // Every callback here, including opened and clicked, requests another load so a
                // fresh interstitial is queued for the next show.
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdClosed() {
                // Reloads first, then continues navigation; with the null intent passed by
                // showIrnsInter1, startActivity does nothing.
                IronSource.loadInterstitial();
                startActivity(activity, intent, requestCode);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                IronSource.loadInterstitial();
                startActivity(activity, intent, requestCode);
            }

            @Override
            public void onInterstitialAdClicked() {
                IronSource.loadInterstitial();
            }
        });
        IronSource.showInterstitial();
    }

//    Show Applovin Inter
    public void showApplovinInter(Activity activity, Intent intent, int requestCode) {
        // Stores the intent for the MAX listener, which launches it in onAdHidden or
        // onAdDisplayFailed; if no ad is ready, the user is sent on at once without an ad.
        maxIntent = intent;
        maxRequestCode = requestCode;
        if (interstitialAd.isReady())
            interstitialAd.showAd();
        else{
            startActivity(activity, intent, requestCode);
        }
    }

    public void showInter1(Activity activity){
        if (BaseActivity.NetworkAds.equals("applovin"))
            showApplovinInter1(activity);
        else
            showIrnsInter1(activity);
    }

//    Show Applovin Inter (Without Starting An Activity)
    public void showApplovinInter1(Activity activity) {
        // Clears the pending intent so closing this ad does not launch one left over from an
        // earlier showApplovinInter call.
        maxIntent = null;
        if (interstitialAd.isReady())
            interstitialAd.showAd();
        else{
            // When no ad is ready, a new load is started instead and no ad is shown this time.
            loadApplovinInter(activity);
        }
    }

//    Show IS Inter (Without Starting An Activity)
    public void showIrnsInter1(Activity activity) {
        // Readiness is checked first, and the null intent means the close callback only reloads.
        if (IronSource.isInterstitialReady())
            showIrnsInter(activity, null, 0);
        else{
            loadIrnSrcInter(activity);
        }
    }

//    Load IS Inter
    public void loadIrnSrcInter(Activity activity){
        // Preloading listener whose close and failure callbacks continue to maxIntent.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                if (isNetworkConnected(activity)) {
                    IronSource.loadInterstitial();
                }
                // maxIntent and maxRequestCode are only assigned in showApplovinInter, so on the
                // ironSource path they are usually null and startActivity then does nothing.
                startActivity(activity,maxIntent,maxRequestCode);
            }

            @Override
            public void onInterstitialAdOpened() {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdClosed() {
                IronSource.loadInterstitial();
                startActivity(activity,maxIntent,maxRequestCode);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                if (isNetworkConnected(activity)) {
                    IronSource.loadInterstitial();
                }
                startActivity(activity,maxIntent,maxRequestCode);
            }

            @Override
            public void onInterstitialAdClicked() {
                IronSource.loadInterstitial();
            }
        });
        // Loads only when connected; with no network, nothing is requested until the next load
        // call.
        if (isNetworkConnected(activity)) {
            IronSource.loadInterstitial();
        }
    }

//    Load Applovin Inter
    public void loadApplovinInter(Activity activity){

        // The test device IDs are registered on every load, before the ad object is created.
        AppLovinSdk.getInstance( activity ).getSettings().setTestDeviceAdvertisingIds( Arrays.asList("YOUR_TEST_DEVICE_ADVERTISING_ID") );

        // Releases the previous ad object before replacing it; onAdHidden relies on this because
        // it reloads through this method.
        if (interstitialAd != null)
            interstitialAd.destroy();
        interstitialAd = new MaxInterstitialAd( maxInter, activity )  ;
        interstitialAd.setListener( new MaxAdListener()
        {
            @Override
            public void onAdLoaded(final MaxAd ad)
            {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                System.out.println("ApplovinInterstitial Load Failed");
                // Retries only while connected, at once and without a limit.
                if (isNetworkConnected(activity)) {
                    loadApplovinInter(activity);
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd ad)
            {
                // Preloads on the same object while the current ad is on screen.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Recreates the ad object, then continues to the stored intent; after
                // showApplovinInter1 cleared maxIntent, nothing is launched.
                loadApplovinInter(activity);
                startActivity(activity, maxIntent, maxRequestCode);
            }

            @Override
            public void onAdClicked(final MaxAd ad)
            {
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
                if (isNetworkConnected(activity)) {
                    loadApplovinInter(activity);
                }
                // Navigation goes ahead even when the ad could not be displayed.
                startActivity(activity, maxIntent, maxRequestCode);
            }
        } );

//         Load the first ad
        interstitialAd.loadAd();
    }

//    Destroys The Shown IS Banner
    public void destroyAds(Activity mActivity) {
        // Releases only the ironSource banner; the MAX adView is not touched.
        destroyBanner();
    }

//    Start Activity For Result If An Intent Is Given
    public void startActivity(Activity mActivity, Intent intent, int requestCode) {
        // A null intent makes this a no-op, so ad callbacks can call it whether or not navigation
        // is pending.
        if (intent != null) {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    public interface AdCloseListener {
        public void onAdClosed();
    }

    public boolean isNetworkConnected(Context activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself connected; with no
        // active network the first check yields false.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public void destroyBanner() {
        // Skips the release when no ironSource banner has been created yet.
        if (banner != null){
            IronSource.destroyBanner(banner);
        }
    }
}
