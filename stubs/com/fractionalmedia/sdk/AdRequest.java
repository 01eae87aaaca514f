/*
 * Stand-in for AdZone's AdRequest (ad service SDK, com.fractionalmedia.sdk): no network. It loads
 * through standin.FullScreenAd (an empty or null zone fails) and shows as its full-screen Dialog
 * over the activity AdZone follows: tap = click, a rewarded ad watched to the end rewards the user,
 * then it collapses.
 */
package com.fractionalmedia.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import standin.FullScreenAd;

public class AdRequest {
    public enum AdZoneAdRequestState { IDLE, LOADING, READYTOSHOW }

    private final String adZoneId;
    private final AdRequestListener listener;
    private AdZoneAdRequestState state = AdZoneAdRequestState.LOADING;

    AdRequest(String adZoneId, final AdRequestListener listener) {
        this.adZoneId = adZoneId;
        this.listener = listener;
        FullScreenAd.load(adZoneId, new Runnable() {
            @Override
            public void run() {
                state = AdZoneAdRequestState.READYTOSHOW;
                listener.OnLoaded(AdRequest.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                state = AdZoneAdRequestState.IDLE;
                listener.OnFailed(AdRequest.this, new AdZoneError("No ad zone id"));
            }
        });
    }

    public AdZoneAdRequestState getAdRequestState() {
        return state;
    }

    /** Shows a loaded ad once; otherwise, or with no activity to show over, reports OnShowFailed later. */
    public void Show() {
        Activity activity = AdZone.activity;
        if (state != AdZoneAdRequestState.READYTOSHOW || activity == null) {
            final AdZoneError error = new AdZoneError(activity == null ? "No activity" : "Ad not ready: " + adZoneId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.OnShowFailed(AdRequest.this, error);
                }
            });
            return;
        }
        state = AdZoneAdRequestState.IDLE;
        FullScreenAd.show(activity, adZoneId, new FullScreenAd.Listener() {
            @Override
            public void opened() {
                listener.OnShown(AdRequest.this);
                listener.OnExpanded(AdRequest.this);
            }

            @Override
            public void clicked() {
                listener.OnClicked(AdRequest.this);
            }

            @Override
            public void closed(boolean watched) {
                if (watched && listener instanceof RewardedAdRequestListener) {
                    ((RewardedAdRequestListener) listener).shouldRewardUser();
                }
                listener.OnCollapsed(AdRequest.this);
            }
        });
    }
}
