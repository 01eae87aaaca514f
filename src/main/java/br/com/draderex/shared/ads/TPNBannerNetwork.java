/*
 * Banner operations: prepare a banner for an ad unit id, show it at a position, and destroy the
 * banner currently shown.
 */
package br.com.draderex.shared.ads;

import android.support.annotation.NonNull;

public interface TPNBannerNetwork {
    void destroyShownBanner();
    void prepareBanner(@NonNull String adUnitId);
    void showBanner(@NonNull String adUnitId, int position);
}
