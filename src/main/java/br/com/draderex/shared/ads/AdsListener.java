/*
 * Receives ad events; TPNAdNetwork's notify methods call it, tagging each event with an AdType
 * code and an ad unit id where the method takes one.
 */
package br.com.draderex.shared.ads;

import android.support.annotation.NonNull;

public interface AdsListener {
    void blockInterface();
    void videoStarted();
    void videoEnded();
    void clicked(@AdType int adType, @NonNull String adUnitId);
    void closed(@AdType int adType, @NonNull String adUnitId, boolean finished);
    void availabilityChanged(@AdType int adType, @NonNull String adUnitId, boolean newAvailability);
}
