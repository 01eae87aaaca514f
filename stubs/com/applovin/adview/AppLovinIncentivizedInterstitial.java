/*
 * Stand-in for AppLovin's AppLovinIncentivizedInterstitial (ad service SDK, com.applovin.adview):
 * no network; a rewarded ad of a zone that is itself the AppLovinAd its preload hands back.
 */
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial extends AppLovinAd {
    private boolean ready;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        super(zoneId);
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        load(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                ready = true;
                listener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    /** True from a successful preload until the ad is shown. */
    public boolean isAdReadyToDisplay() {
        return ready;
    }

    public void show(Activity activity, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
            AppLovinAdDisplayListener display) {
        ready = false;
        AppLovinInterstitialAdDialog.show(activity, this, display, null, playback, reward);
    }
}
