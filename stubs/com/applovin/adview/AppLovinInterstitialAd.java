/* Stand-in for AppLovin's AppLovinInterstitialAd (ad service SDK, com.applovin.adview): creates interstitial dialogs. */
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    /** The context is the activity that shows the ad. */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog((Activity) context);
    }
}
