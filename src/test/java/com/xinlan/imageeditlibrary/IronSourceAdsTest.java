/*
 * Drives AdHelper's ironSource path, chosen here by an empty NetworkAds, against a stub whose
 * readiness flags are static and whose callbacks wait on the main looper until idle(). It covers
 * the interstitial and rewarded flows, loading while offline, and a banner that destroyBanner
 * later removes.
 */
package com.xinlan.imageeditlibrary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdsTest {

    private final Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    private final AdHelper helper = AdHelper.getInstance();
    private final Intent intent = new Intent(activity, BaseActivity.class);

    @Before
    public void selectIronSource() {
        BaseActivity.NetworkAds = "";
        // Drains the main-looper tasks that are due, so no callback is pending when the test
        // starts.
        idle();
    }

    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showInterStartsTheIntentAfterTheAdCloses() {
        helper.loadInter(activity);
        idle();
        assertTrue(IronSource.isInterstitialReady());
        // The intent waits for the close callback, so nothing has started before idle().
        helper.showInter(activity, intent, 7);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(intent, started.intent);
        assertEquals(7, started.requestCode);

        // A null intent starts nothing, even after the callbacks run.
        helper.showInter(activity, null, 8);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void offlineLoadsNothingButShowInterStillMovesOn() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        helper.loadInter(activity);
        // While offline, loadInter posts no task to the main looper at all.
        assertTrue(shadowOf(getMainLooper()).isIdle());
        // showInter still ends in the intent once the posted callbacks run.
        helper.showInter(activity, intent, 9);
        idle();
        assertEquals(9, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void showInter1ShowsAReadyAdAndStartsNoEarlierIntent() {
        helper.loadInter(activity);
        idle();
        helper.showInter(activity, intent, 6);
        idle();
        assertEquals(6, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The stub clears readiness as soon as a ready interstitial is shown, while its close
        // callback runs only on the next idle.
        helper.showInter1(activity);
        assertFalse(IronSource.isInterstitialReady());
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void showBannerAttachesALoadedBannerAndDestroyBannerRemovesIt() {
        FrameLayout frame = new FrameLayout(activity);
        helper.showBanner(activity, frame);
        IronSourceBannerLayout banner = (IronSourceBannerLayout) frame.getChildAt(0);
        assertTrue(banner.isLoaded());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, banner.getLayoutParams().height);
        // destroyBanner takes no argument, so the helper keeps the banner it created; the stub
        // removes that banner from its parent.
        helper.destroyBanner();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void showRewardPlaysTheVideoElseRetriesAndLoadsTheNextAfterClose() {
        AdHelper.loadReward(activity);
        idle();
        assertTrue(IronSource.isRewardedVideoAvailable());
        // Availability is cleared at once. The queued callbacks then close the video, and the
        // helper loads the next one, which idle() completes.
        AdHelper.showReward();
        assertFalse(IronSource.isRewardedVideoAvailable());
        idle();
        assertTrue(IronSource.isRewardedVideoAvailable());

        // The first call plays the video; the second finds none available and schedules a retry
        // that stays queued through idle().
        AdHelper.showReward();
        AdHelper.showReward();
        idle();
        assertTrue(IronSource.isRewardedVideoAvailable());
        // Running the retry plays the reloaded video, so it is no longer available.
        shadowOf(getMainLooper()).runOneTask();
        assertFalse(IronSource.isRewardedVideoAvailable());
    }
}
