/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd (ad service SDK, com.google.android.gms.ads.reward;
 * a class here): no network; loads and shows through standin.FullScreenAd, a tap leaves the
 * application, a video watched to the end grants one "reward". Events go to the listener set
 * last; after destroy there is none.
 */
package com.google.android.gms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import standin.FullScreenAd;

public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private String adUnitId;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        FullScreenAd.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public void show() {
        FullScreenAd.show((Activity) context, adUnitId, new FullScreenAd.Listener() {
            @Override
            public void opened() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                }
            }

            @Override
            public void clicked() {
                if (listener != null) {
                    listener.onRewardedVideoAdLeftApplication();
                }
            }

            @Override
            public void closed(boolean watched) {
                if (listener == null) {
                    return;
                }
                if (watched) {
                    listener.onRewardedVideoCompleted();
                    listener.onRewarded(new RewardItem("reward", 1));
                }
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void destroy(Context context) {
        listener = null;
    }
}
