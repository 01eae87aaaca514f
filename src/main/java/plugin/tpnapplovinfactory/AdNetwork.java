/*
 * Connects AppLovin ads to the TPN ad network interface by caching and showing interstitial and
 * incentivized ads, keyed by zone id. A cache call starts an asynchronous load. Its load listener
 * stores the loaded ad in a per-zone map and reports availability. A show call removes the ad from
 * that map, so each cached ad is shown at most once, and then displays it with listeners that
 * report video start and end, clicks, and closing (with a reward flag for incentivized ads). The
 * sdk field is set only in specificInit, and cacheInterstitial dereferences it, so init must run
 * before any caching.
 */
package plugin.tpnapplovinfactory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.draderex.shared.ads.TPNAdNetwork;
import br.com.draderex.shared.ads.TPNIncentivizedNetwork;
import br.com.draderex.shared.ads.TPNInterstitialNetwork;
import br.com.draderex.shared.library.TPNEnvironment;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

import org.love2d.android.GameActivity;

public class AdNetwork extends TPNAdNetwork implements TPNInterstitialNetwork, TPNIncentivizedNetwork {

    private static final String TAG = "TPNAppLovin";

    /**
     * Set once in specificInit and shared by both ad kinds for loading and for building
     * interstitial dialogs.
     */
    private AppLovinSdk sdk;

    /**
     * Holds at most one loaded interstitial per zone. Presence of an entry is what
     * hasInterstitialReady reports, and showInterstitial removes the entry to consume it.
     */
    private HashMap<String, AppLovinAd> interstitialAds = new HashMap<>();
    /**
     * Entries are added only when a preload succeeds, so an ad that is still loading is not here.
     * The duplicate check in cacheIncentivized therefore only sees zones whose earlier load
     * already finished.
     */
    private HashMap<String, AppLovinIncentivizedInterstitial> incentivizedAds = new HashMap<>();

    @Override
    protected void specificInit(Bundle parameters) {
        GameActivity currentActivity = TPNEnvironment.getActivity();

        // Bundle.getBoolean returns false for a missing key, so an absent "hasUserConsent"
        // parameter is passed on as no consent.
        AppLovinPrivacySettings.setHasUserConsent(parameters.getBoolean("hasUserConsent"), currentActivity);

        AppLovinSdk.initializeSdk(currentActivity);

        this.sdk = AppLovinSdk.getInstance(currentActivity);
    }

    @Override
    public void cacheIncentivized(@NonNull String zoneId) {
        Log.d(TAG, "cacheIncentivized for zoneId " + zoneId);

        AppLovinIncentivizedInterstitial ad = incentivizedAds.get(zoneId);
        // An already loaded but unshown ad for this zone makes caching fail loudly, so callers
        // must show before caching the same zone again.
        if (ad != null) {
            throw new RuntimeException("Trying to cache an incentivized Ad for zoneId " + zoneId + ", but already had one.");
        }

        AppLovinIncentivizedInterstitial incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
        // The listener keeps the interstitial object so it can put that exact object into
        // incentivizedAds once loading succeeds.
        IncentivizedVideoLoadListener incentivizedVideoLoadListener = new IncentivizedVideoLoadListener(incentivizedInterstitial, zoneId);
        incentivizedInterstitial.preload(incentivizedVideoLoadListener);
    }

    @Override
    public void showIncentivized(@NonNull String zoneId) {
        Log.d(TAG, "showIncentivized for zoneId " + zoneId);
        // Removing instead of reading consumes the ad. A second show for the same zone finds
        // nothing and reports a closed, unrewarded ad.
        AppLovinIncentivizedInterstitial ad = incentivizedAds.remove(zoneId);

        if (ad != null) {
            // The ad has already left the map at this point, so if this throws, the zone must be
            // cached again.
            if (!ad.isAdReadyToDisplay()) {
                throw new RuntimeException("Trying to display a not-ready incentivized Ad for zoneId " + zoneId);
            }

            IncentivizedShowListener listener = new IncentivizedShowListener(zoneId);

            // One listener object serves as both reward listener and display listener, so the
            // reward flag it collects is the one it reports on hide.
            ad.show(TPNEnvironment.getActivity(), listener, videoPlaybackListener, listener);

        } else {
            // With nothing cached, the caller still gets a close event, with reward false, so its
            // flow does not wait forever.
            notifyIncentivizedClosed(zoneId, false);
        }
    }

    @Override
    public void cacheInterstitial(String zoneId) {
        Log.d(TAG, "cacheInterstitial for zoneId " + zoneId);

        AppLovinAd ad = interstitialAds.get(zoneId);
        if (ad != null) {
            throw new RuntimeException("Trying to cache an interstitial Ad for zoneId " + zoneId + ", but already had one.");
        }

        // The ad service loads asynchronously, and InterstitialAdLoadListener stores the result
        // under this zone.
        sdk.getAdService().loadNextAdForZoneId(zoneId, new InterstitialAdLoadListener(zoneId));
    }

    @Override
    public void showInterstitial(String zoneId) {
        Log.d(TAG, "showInterstitial for zoneId " + zoneId);

        AppLovinAd ad = interstitialAds.remove(zoneId);

        if (ad != null) {
            // The dialog is built and shown on the UI thread. The ad is already out of the map
            // before the runnable runs.
            TPNEnvironment.getActivity().runOnUiThread(new InterstitialDisplayRunnable(ad, zoneId));
        } else {
            notifyInterstitialClosed(zoneId);
        }
    }

    @Override
    public boolean hasInterstitialReady(String zoneId) {
        // True only between a successful load and the next showInterstitial for the same zone.
        return this.interstitialAds.get(zoneId) != null;
    }

    private class IncentivizedVideoLoadListener implements AppLovinAdLoadListener {

        /**
         * Cleared after the first load callback, which makes the listener report success or
         * failure only once.
         */
        private AppLovinIncentivizedInterstitial incentivized;
        @NonNull
        private String zoneId;

        IncentivizedVideoLoadListener(@NonNull AppLovinIncentivizedInterstitial incentivized, @NonNull String zoneId) {
            this.incentivized = incentivized;
            this.zoneId = zoneId;
        }

        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            Log.i(TAG, "IncentivizedVideoLoadListener.adReceived for zoneId " + zoneId);

            // The received ad is compared by reference with the wrapper object. A mismatch is only
            // logged, and the wrapper is still stored below.
            if (appLovinAd != this.incentivized) {
                Log.e(TAG, "Expected " + this.incentivized + " got " + appLovinAd);
            }

            if (this.incentivized != null) {
                AdNetwork.this.incentivizedAds.put(zoneId, incentivized);
                notifyIncentivizedAvailabilityChanged(zoneId, true);

                incentivized = null;
            }
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            Log.i(TAG, "IncentivizedVideoLoadListener.failedToReceiveAd for zoneId " + zoneId + " with code " + errorCode);

            // After a success or an earlier failure the field is null, so repeated callbacks send
            // no further availability change.
            if (incentivized != null) {
                notifyIncentivizedAvailabilityChanged(zoneId, false);

                incentivized = null;
            }
        }
    }

    private class IncentivizedShowListener implements AppLovinAdRewardListener, AppLovinAdDisplayListener {

        /**
         * Starts false, and only userRewardVerified sets it true. The last reward callback before
         * adHidden decides the result: verified then hidden reports true, while declined, over
         * quota, rejected or failed validation reports false.
         */
        private boolean shouldGiveReward = false;

        @NonNull
        private String zoneId;

        IncentivizedShowListener(@NonNull String zoneId) {
            this.zoneId = zoneId;
        }

        @Override
        public void userDeclinedToViewAd(AppLovinAd ad) {
            Log.d(TAG, "IncentivizedShowListener.userDeclinedToViewAd for zoneId " + zoneId + " and ad " + ad);
            shouldGiveReward = false;
        }

        @Override
        public void userOverQuota(AppLovinAd ad, Map map) {
            Log.d(TAG, "IncentivizedShowListener.userOverQuota for zoneId " + zoneId + " and ad " + ad);
            shouldGiveReward = false;
        }

        @Override
        public void userRewardRejected(AppLovinAd ad, Map map) {
            Log.d(TAG, "IncentivizedShowListener.userRewardRejected for zoneId " + zoneId + " and ad " + ad);
            shouldGiveReward = false;
        }

        @Override
        public void userRewardVerified(AppLovinAd ad, Map map) {
            Log.d(TAG, "IncentivizedShowListener.userRewardVerified for zoneId " + zoneId + " and ad " + ad);
            shouldGiveReward = true;
        }

        @Override
        public void validationRequestFailed(AppLovinAd ad, int errorCode) {
            Log.d(TAG, "IncentivizedShowListener.validationRequestFailed for zoneId " + zoneId + " and ad " + ad + " with code " + errorCode);
            shouldGiveReward = false;
        }

        @Override
        public void adDisplayed(AppLovinAd ad) {
            Log.d(TAG, "IncentivizedShowListener.adDisplayed for zoneId " + zoneId + " and ad " + ad);
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            Log.d(TAG, "IncentivizedShowListener.adHidden for zoneId " + zoneId + " and ad " + ad);
            // Closing is reported only on hide, carrying whatever reward decision the earlier
            // callbacks left.
            notifyIncentivizedClosed(zoneId, shouldGiveReward);
        }
    }

    /**
     * One instance is shared by every incentivized and interstitial show, so it carries no zone
     * and reports video start and end without one.
     */
    private AppLovinAdVideoPlaybackListener videoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            Log.d(TAG, "AppLovinAdVideoPlaybackListener.videoPlaybackBegan fo ad " + appLovinAd);
            notifyVideoStarted();
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
            Log.d(TAG, "AppLovinAdVideoPlaybackListener.videoPlaybackEnded fo ad " + appLovinAd);
            notifyVideoEnded();
        }
    };

    private class InterstitialAdLoadListener implements AppLovinAdLoadListener {

        private String zoneId;

        InterstitialAdLoadListener(@NonNull String zoneId) {
            this.zoneId = zoneId;
        }

        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            Log.d(TAG, "InterstitialAdLoadListener.adReceived for zoneId " + zoneId + " and ad " + appLovinAd);
            // Overwrites any earlier ad stored for the zone and then announces availability.
            interstitialAds.put(zoneId, appLovinAd);
            notifyInterstitialAvailabilityChanged(zoneId, true);
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            Log.d(TAG, "InterstitialAdLoadListener.failedToReceiveAd for zoneId " + zoneId + " with errorCode " + errorCode);
            // Failure reports the zone as unavailable and leaves the map unchanged.
            notifyInterstitialAvailabilityChanged(zoneId, false);
        }
    }

    private class InterstitialDisplayRunnable implements Runnable {

        @NonNull
        private final AppLovinAd interstitial;
        @NonNull
        private String zoneId;

        InterstitialDisplayRunnable(@NonNull AppLovinAd ad, @NonNull String zoneId) {
            this.interstitial = ad;
            this.zoneId = zoneId;
        }

        @Override
        public void run() {
            Log.d(TAG, "InterstitialDisplayRunnable.run for zoneId " + zoneId);

            // A new dialog is created for each show, bound to whatever activity TPNEnvironment
            // returns at that moment.
            AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(sdk, TPNEnvironment.getActivity());
            interstitialAdDialog.setAdVideoPlaybackListener(videoPlaybackListener);

            InterstitialDisplayListener listener = new InterstitialDisplayListener(zoneId);
            // The same listener receives display and click events, so clicks and closing report
            // the same zone id.
            interstitialAdDialog.setAdDisplayListener(listener);
            interstitialAdDialog.setAdClickListener(listener);

            // Renders the specific ad that was loaded for this zone, not a fresh one from the
            // service.
            interstitialAdDialog.showAndRender(interstitial);
        }
    }

    private class InterstitialDisplayListener implements AppLovinAdDisplayListener, AppLovinAdClickListener {

        private String zoneId;

        InterstitialDisplayListener(@NonNull String zoneId) {
            this.zoneId = zoneId;
        }

        @Override
        public void adDisplayed(AppLovinAd ad) {
            Log.d(TAG, "InterstitialDisplayListener.adDisplayed for zoneId " + zoneId + " and ad " + ad);
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            Log.d(TAG, "InterstitialDisplayListener.adHidden for zoneId " + zoneId + " and ad " + ad);
            // Interstitial closing is reported here after display, or directly by showInterstitial
            // when nothing was cached, so callers receive it in both cases.
            notifyInterstitialClosed(zoneId);
        }

        @Override
        public void adClicked(AppLovinAd ad) {
            Log.d(TAG, "InterstitialDisplayListener.adClicked for zoneId " + zoneId + " and ad " + ad);
            notifyInterstitialClicked(zoneId);
        }
    }

}
