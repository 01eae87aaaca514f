/* Stand-in for Facebook Audience Network's AdSettings (ad service SDK, com.facebook.ads): keeps the test devices. */
package com.facebook.ads;

import android.util.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevices(Collection<String> devices) {
        testDevices.addAll(devices);
        Log.d("AdSettings", "Test devices: " + testDevices);
    }
}
