// Stand-in for the AppLovin MAX SDK (an ad service is not rebuilt): no network; callbacks come later on the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;

public class MaxAdView extends FrameLayout {

    private boolean loaded;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
