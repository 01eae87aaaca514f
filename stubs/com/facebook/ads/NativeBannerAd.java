/*
 * Stand-in for Facebook Audience Network's NativeBannerAd (ad service SDK, com.facebook.ads): no
 * network; a non-empty placement loads later on the main looper, and once loaded its texts name
 * the placement. The views registered for interaction click it; registering logs an impression.
 * Once destroyed it reports nothing more to its listener.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.FullScreenAd;

/**
 * The Context is ignored, and registerViewForInteraction wires up only the listed views, leaving
 * the main view and the AdIconView untouched, whereas Audience Network draws the ad's icon into
 * that icon view.
 */
public class NativeBannerAd implements Ad {
    private final String placementId;
    private final List<View> clickViews = new ArrayList<>();
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final Ad ad = this;
        FullScreenAd.load(placementId, new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                listener.onMediaDownloaded(ad);
                listener.onAdLoaded(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onError(ad, new AdError("No placement id"));
                }
            }
        });
    }

    /** Null until loaded. */
    private String text(String text) {
        return loaded ? text : null;
    }

    public String getAdHeadline() {
        return text("Ad " + placementId);
    }

    public String getAdSocialContext() {
        return text("Placement " + placementId);
    }

    public String getSponsoredTranslation() {
        return text("Sponsored");
    }

    public String getAdvertiserName() {
        return text("Advertiser of " + placementId);
    }

    public String getAdCallToAction() {
        return text("Open");
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    public void registerViewForInteraction(View view, AdIconView iconView, List<View> views) {
        final Ad ad = this;
        for (View clickView : views) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(ad);
                }
            });
        }
        clickViews.addAll(views);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onLoggingImpression(ad);
                }
            }
        });
    }

    public void unregisterView() {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(null);
        }
        clickViews.clear();
    }

    public void destroy() {
        unregisterView();
        destroyed = true;
    }
}
