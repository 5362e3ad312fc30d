// Stand-in for the AppLovin MAX SDK (an ad service is not rebuilt): no network; callbacks come later on the main looper.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
