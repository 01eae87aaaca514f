/* Stand-in for AppLovin's AppLovinAdClickListener (ad service SDK, com.applovin.sdk): the ad click listener. */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
