// Stand-in for the ironSource SDK (an ad service is not rebuilt): no network; callbacks come later on the main looper.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER
}
