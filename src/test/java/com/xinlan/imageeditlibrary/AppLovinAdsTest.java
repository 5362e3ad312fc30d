/*
 * Drives AdHelper's AppLovin MAX path against the stub SDK. The stub posts its load, show and
 * close callbacks to the main looper, where they run only when a test calls idle(). Each test can
 * therefore check the state between a call and its callbacks, such as an intent not yet started
 * while an ad shows, or a retry still queued.
 */
package com.xinlan.imageeditlibrary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.beautycamera_beauty.imageeditlibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdsTest {

    private final Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    private final AdHelper helper = AdHelper.getInstance();

    @Before
    public void selectAppLovin() {
        // This static field chooses the ad network and outlives a single test, so each test sets
        // it again.
        BaseActivity.NetworkAds = "applovin";
    }

    private void idle() {
        // Runs every task posted to the main looper that is due now, including tasks those tasks
        // post; delayed tasks stay queued.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void initSdkSetsTheMediationProviderAndInitializes() {
        helper.initSDK(activity);
        idle();
        assertEquals("max", AppLovinSdk.getInstance(activity).getMediationProvider());
        assertTrue(AppLovinSdk.getInstance(activity).isInitialized());
    }

    @Test
    public void showInterStartsTheIntentAfterTheAdClosesOrFailsOrAtOnceWhenNotReady() {
        helper.loadInter(activity);
        idle();
        MaxInterstitialAd shown = helper.interstitialAd;
        Intent intent = new Intent(activity, BaseActivity.class);
        // The loaded ad is ready, so it is shown; the intent waits for the ad's close callback, so
        // nothing has started yet.
        helper.showInter(activity, intent, 3);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(intent, started.intent);
        assertEquals(3, started.requestCode);
        // The same idle ran the close callback and a new ad's load, so the helper now holds a
        // different interstitial that is already ready.
        assertNotSame(shown, helper.interstitialAd);
        assertTrue(helper.interstitialAd.isReady());

        // Loading again without idling leaves an ad that is not ready, and showInter then starts
        // the intent at once.
        helper.loadInter(activity);
        helper.showInter(activity, intent, 4);
        assertEquals(4, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Idling lets that load finish. Over a finishing activity the stub fails to display the
        // ad, and the intent still starts after the failure callback.
        idle();
        activity.finish();
        helper.showInter(activity, intent, 5);
        idle();
        assertEquals(5, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void showInter1ShowsAReadyAdElseLoadsOne() {
        helper.loadInter(activity);
        idle();
        helper.showInter(activity, new Intent(activity, BaseActivity.class), 1);
        idle();
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // showInter1 consumes the ready ad at once, but closing it starts no intent.
        helper.showInter1(activity);
        assertFalse(helper.interstitialAd.isReady());
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // When the ad is not ready, showInter1 replaces the helper's interstitial with a new one
        // and loads it instead of showing.
        helper.loadInter(activity);
        MaxInterstitialAd notReady = helper.interstitialAd;
        helper.showInter1(activity);
        assertNotSame(notReady, helper.interstitialAd);
        idle();
        assertTrue(helper.interstitialAd.isReady());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void showBannerAttachesALoadedBannerOnlyWhenOnline() {
        FrameLayout frame = new FrameLayout(activity);
        helper.showBanner(activity, frame);
        assertEquals(1, frame.getChildCount());
        MaxAdView banner = (MaxAdView) frame.getChildAt(0);
        assertTrue(banner.isLoaded());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.bottom_banner_height),
                banner.getLayoutParams().height);
        assertEquals(activity.getColor(R.color.header_text_color), ((ColorDrawable) banner.getBackground()).getColor());

        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FrameLayout offline = new FrameLayout(activity);
        helper.showBanner(activity, offline);
        assertEquals(0, offline.getChildCount());
    }

    @Test
    public void showRewardShowsAReadyAdElseRetriesEvery500ms() {
        // The stub keeps one rewarded ad per ad unit id, so this returns the same object the
        // helper uses for maxReward, and the test can watch it.
        MaxRewardedAd rewarded = MaxRewardedAd.getInstance(helper.maxReward, activity);
        AdHelper.loadReward(activity);
        idle();
        assertTrue(rewarded.isReady());
        AdHelper.showReward();
        assertFalse(rewarded.isReady());

        // With no ready ad this call schedules another try. idle then runs the earlier show's
        // callbacks, after which the ad is ready again.
        AdHelper.showReward();
        idle();
        assertTrue(rewarded.isReady());
        // The retry is due exactly 500 ms from now, so idle() has left it queued.
        assertEquals(SystemClock.uptimeMillis() + 500, shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis());
        shadowOf(getMainLooper()).runOneTask();
        assertFalse(rewarded.isReady());
    }

    private void assertOneVisibleAd(LinearLayout layout) {
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof MaxNativeAdView);
        assertEquals(View.VISIBLE, layout.getVisibility());
    }

    @Test
    public void smallNativeAdReplacesTheLayoutContent() {
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(new View(activity));
        layout.setVisibility(View.GONE);
        helper.loadSmallNativeAd(activity, layout);
        idle();
        assertOneVisibleAd(layout);
        // A second load still leaves one child, so the previous ad view is replaced rather than
        // added to.
        helper.loadSmallNativeAd(activity, layout);
        idle();
        assertOneVisibleAd(layout);
    }

    @Test
    public void mediumNativeAdReplacesTheLayoutContent() {
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(new View(activity));
        layout.setVisibility(View.GONE);
        helper.loadMediumNative(activity, layout);
        idle();
        assertOneVisibleAd(layout);
    }
}
