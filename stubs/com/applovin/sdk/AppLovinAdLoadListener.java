/* Stand-in for AppLovin's AppLovinAdLoadListener (ad service SDK, com.applovin.sdk): the ad load listener. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
