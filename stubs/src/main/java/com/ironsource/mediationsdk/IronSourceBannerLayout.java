// Stand-in for the ironSource SDK (an ad service is not rebuilt): no network; callbacks come later on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {

    boolean loaded;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public boolean isLoaded() {
        return loaded;
    }
}
