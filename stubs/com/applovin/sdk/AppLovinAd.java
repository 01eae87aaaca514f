/* Stand-in for AppLovin's AppLovinAd (ad service SDK, com.applovin.sdk): no network; an ad of a zone, loaded through standin.FullScreenAd. */
package com.applovin.sdk;

import standin.FullScreenAd;

public class AppLovinAd {
    /** The error code of a failed load: an empty or null zone. */
    public static final int NO_ZONE = -1;

    private final String zoneId;

    protected AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    /** Reports this ad received, or failed for an empty or null zone, later on the main looper. */
    protected void load(final AppLovinAdLoadListener listener) {
        FullScreenAd.load(zoneId, new Runnable() {
            @Override
            public void run() {
                listener.adReceived(AppLovinAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.failedToReceiveAd(NO_ZONE);
            }
        });
    }

    @Override
    public String toString() {
        return "AppLovinAd[" + zoneId + "]";
    }
}
