/*
 * Stand-in for AppLovin's AppLovinInterstitialAdDialog (ad service SDK, com.applovin.adview): no
 * network; shows an ad through standin.FullScreenAd and reports display, click, video playback
 * and, for a rewarded ad watched to the end, the reward.
 */
package com.applovin.adview;

import android.app.Activity;
import android.os.SystemClock;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

import standin.FullScreenAd;

public class AppLovinInterstitialAdDialog {
    private final Activity activity;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    AppLovinInterstitialAdDialog(Activity activity) {
        this.activity = activity;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        playbackListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        show(activity, ad, displayListener, clickListener, playbackListener, null);
    }

    /** Shows the ad at once; the click and reward listeners may be null. */
    static void show(Activity activity, final AppLovinAd ad, final AppLovinAdDisplayListener display,
            final AppLovinAdClickListener click, final AppLovinAdVideoPlaybackListener playback,
            final AppLovinAdRewardListener reward) {
        final long start = SystemClock.uptimeMillis();
        FullScreenAd.show(activity, ad.getZoneId(), new FullScreenAd.Listener() {
            @Override
            public void opened() {
                display.adDisplayed(ad);
                playback.videoPlaybackBegan(ad);
            }

            @Override
            public void clicked() {
                if (click != null) {
                    click.adClicked(ad);
                }
            }

            @Override
            public void closed(boolean watched) {
                // Unlike the SDK, which reports how much of a real video played, this stub derives
                // the percent from elapsed uptime over FullScreenAd.VIDEO_MILLIS, capped at 100;
                // closing halfway through gives 50.
                double percent = Math.min(100, (SystemClock.uptimeMillis() - start) * 100.0 / FullScreenAd.VIDEO_MILLIS);
                playback.videoPlaybackEnded(ad, percent, watched);
                if (watched && reward != null) {
                    reward.userRewardVerified(ad, new HashMap<String, String>());
                }
                display.adHidden(ad);
            }
        });
    }
}
