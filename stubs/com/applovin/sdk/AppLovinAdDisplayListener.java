/* Stand-in for AppLovin's AppLovinAdDisplayListener (ad service SDK, com.applovin.sdk): the ad display listener. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
