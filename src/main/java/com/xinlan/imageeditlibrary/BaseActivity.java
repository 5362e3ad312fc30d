package com.xinlan.imageeditlibrary;

import android.app.Activity;

public class BaseActivity extends Activity {

    // The ad network the screens use: "applovin" selects AppLovin MAX, any other value ironSource.
    public static String NetworkAds = "";
}
