/*
 * Stand-in for AdZone's AdZone (ad service SDK, com.fractionalmedia.sdk): no network. Start reports
 * success later on the main looper and, like the SDK, follows the app's activities through the
 * Application it is started with, so a request can show over the resumed one (so Start must come
 * before the activity resumes, e.g. from love.load).
 */
package com.fractionalmedia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class AdZone {
    static Activity activity;

    private AdZone() {
    }

    /** options: not used by the stand-in (the project passes null). */
    public static void Start(Application application, final InitializationListener listener, Object options) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { activity = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (a == activity) activity = null; }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    /** Starts loading an interstitial for the zone; the context is not needed to load. */
    public static AdRequest Interstitial(Context context, String adZoneId, AdRequestListener listener) {
        return new AdRequest(adZoneId, listener);
    }

    public static AdRequest Rewarded(Context context, String adZoneId, RewardedAdRequestListener listener) {
        return new AdRequest(adZoneId, listener);
    }
}
