/*
 * Base class for ad network adapters. init registers the network with TPNEnvironment as an
 * activity listener and then passes its params to the subclass's specificInit. The notify methods
 * turn format-specific events into AdsListener calls tagged with an AdType code. Lifecycle
 * callbacks and backKeyPressed are empty defaults that subclasses override as needed.
 */
package br.com.draderex.shared.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import br.com.draderex.shared.library.TPNActivityListener;
import br.com.draderex.shared.library.TPNEnvironment;

public abstract class TPNAdNetwork implements TPNActivityListener {
    /**
     * Starts null and is only set by setListener, so any notify method called before setListener
     * throws NullPointerException.
     */
    protected AdsListener adsListener;

    public void init(Bundle params) {
        // The network is registered for activity events before its own setup runs.
        TPNEnvironment.registerActivityListeners(this);

        specificInit(params);
    }

    public void setListener(AdsListener listener) {
        adsListener = listener;
    }

    protected void notifyBlockInterface() {
        adsListener.blockInterface();
    }

    public void notifyVideoStarted() {
        adsListener.videoStarted();
    }

    public void notifyVideoEnded() {
        adsListener.videoEnded();
    }

    public void notifyBannerAvailabilityChanged(@NonNull String adUnitId, boolean newAvailability) {
        adsListener.availabilityChanged(AdType.BANNER, adUnitId, newAvailability);
    }

    public void notifyBannerClicked(@NonNull String adUnitId) {
        adsListener.clicked(AdType.BANNER, adUnitId);
    }

    /**
     * The caller's finished flag is passed through unchanged for incentivized ads.
     */
    public void notifyIncentivizedClosed(@NonNull String adUnitId, boolean finished) {
        adsListener.closed(AdType.INCENTIVIZED, adUnitId, finished);
    }

    public void notifyIncentivizedClicked(@NonNull String adUnitId) {
        adsListener.clicked(AdType.INCENTIVIZED, adUnitId);
    }

    public void notifyIncentivizedAvailabilityChanged(@NonNull String adUnitId, boolean newAvailability) {
        adsListener.availabilityChanged(AdType.INCENTIVIZED, adUnitId, newAvailability);
    }

    public void notifyInterstitialClosed(@NonNull String adUnitId) {
        // Interstitial closes always report finished as true.
        adsListener.closed(AdType.INTERSTITIAL, adUnitId, true);
    }

    public void notifyInterstitialClicked(@NonNull String adUnitId) {
        adsListener.clicked(AdType.INTERSTITIAL, adUnitId);
    }

    public void notifyInterstitialAvailabilityChanged(String adUnitId, boolean newAvailability) {
        adsListener.availabilityChanged(AdType.INTERSTITIAL, adUnitId, newAvailability);
    }

    protected abstract void specificInit(Bundle params);

    @Override
    public void onCreate(@NonNull Activity activity) {}

    @Override
    public void onStart(@NonNull Activity activity) {}

    @Override
    public void onPause(@NonNull Activity activity) {}

    @Override
    public void onResume(@NonNull Activity activity) {}

    @Override
    public void onStop(@NonNull Activity activity) {}

    @Override public void onDestroy(@NonNull Activity activity) { }

    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {}

    @Override
    public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {}

    public void backKeyPressed() {

    }

}
