/* Stand-in for Google Mobile Ads' AdSize (ad service SDK, com.google.android.gms.ads): a banner size in dp. */
package com.google.android.gms.ads;

public final class AdSize {
    /** Drawn at the standard banner size. */
    public static final AdSize SMART_BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
