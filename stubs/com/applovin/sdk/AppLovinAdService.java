/* Stand-in for AppLovin's AppLovinAdService (ad service SDK, com.applovin.sdk): no network; loads a new ad of the zone. */
package com.applovin.sdk;

public class AppLovinAdService {
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        new AppLovinAd(zoneId).load(listener);
    }
}
