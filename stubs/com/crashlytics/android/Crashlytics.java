/*
 * Stand-in for Crashlytics (crash-reporting service SDK, com.crashlytics.android): no service; a
 * report goes to the log, and only once Fabric.with has started the kit.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static Crashlytics started;

    @Override
    protected void onStart() {
        started = this;
    }

    public static void logException(Throwable throwable) {
        if (started != null) {
            Log.e("Crashlytics", "Reported exception", throwable);
        }
    }
}
