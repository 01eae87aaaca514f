/* Stand-in for Google Mobile Ads' AdListener (ad service SDK, com.google.android.gms.ads): banner and interstitial events. */
package com.google.android.gms.ads;

import standin.FullScreenAd;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    /** Stand-in only: tells the listener later whether the unit loaded. */
    static void load(String adUnitId, final AdListener listener) {
        FullScreenAd.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }
}
