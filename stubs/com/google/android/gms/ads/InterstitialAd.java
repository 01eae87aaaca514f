/* Stand-in for Google Mobile Ads' InterstitialAd (ad service SDK, com.google.android.gms.ads): no network; loads and shows through standin.FullScreenAd, a tap is the click. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import standin.FullScreenAd;

/**
 * loadAd ignores its AdRequest, whose settings Google's SDK sends with the ad request.
 */
public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener.load(adUnitId, adListener);
    }

    public void show() {
        FullScreenAd.show((Activity) context, adUnitId, new FullScreenAd.Listener() {
            @Override
            public void opened() {
                adListener.onAdOpened();
            }

            @Override
            public void clicked() {
                adListener.onAdClicked();
            }

            @Override
            public void closed(boolean watched) {
                adListener.onAdClosed();
            }
        });
    }
}
