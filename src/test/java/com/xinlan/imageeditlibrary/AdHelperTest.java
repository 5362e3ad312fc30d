/*
 * Checks the two AdHelper methods that do not depend on the chosen ad network: the online check,
 * which follows the ConnectivityManager's active network, and starting an intent for a result,
 * each run against a BaseActivity that Robolectric has fully set up.
 */
package com.xinlan.imageeditlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    /**
     * JUnit makes a new test object for each test, so every test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    private final AdHelper helper = AdHelper.getInstance();

    @Test
    public void isNetworkConnectedNeedsAnActiveConnectedNetwork() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's ConnectivityManager starts with a connected active network, so the check
        // passes before anything is changed.
        assertTrue(helper.isNetworkConnected(activity));
        // This network is marked available but is in the DISCONNECTED state, and it must still
        // count as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(helper.isNetworkConnected(activity));
        // Having no active network at all also gives false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(helper.isNetworkConnected(activity));
    }

    @Test
    public void startActivityStartsTheIntentForResultUnlessNull() {
        Intent intent = new Intent(activity, BaseActivity.class);
        helper.startActivity(activity, intent, 5);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(intent, started.intent);
        assertEquals(5, started.requestCode);

        // A null intent starts nothing.
        helper.startActivity(activity, null, 6);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
