/*
 * Adapts Google Mobile Ads to the shared ad-network interfaces for interstitial, rewarded video
 * and banner ads. Interstitial and rewarded ads each go through an AdObjectStorage: a cache call
 * hands a loader to the storage, the loader starts the SDK load, and the loaded object comes back
 * through an AdObjectLoadedListener and is stored until a show call takes it out. Banners are
 * delegated to a BannerHelper whose provider builds and loads an AdView for each unit.
 * specificInit must run before any cache or show call, because the storages and loaders start out
 * null.
 */
package plugin.tpnadxfactory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import br.com.draderex.tpnads.AdObject;
import br.com.draderex.tpnads.AdObjectLoadedListener;
import br.com.draderex.tpnads.AdObjectLoader;
import br.com.draderex.tpnads.AdObjectStorage;
import br.com.draderex.tpnads.AdViewCallback;
import br.com.draderex.tpnads.BannerHelper;
import br.com.draderex.tpnads.BannerProvider;
import br.com.draderex.shared.ads.AdType;
import br.com.draderex.shared.ads.TPNAdNetwork;
import br.com.draderex.shared.ads.TPNBannerNetwork;
import br.com.draderex.shared.ads.TPNIncentivizedNetwork;
import br.com.draderex.shared.ads.TPNInterstitialNetwork;
import br.com.draderex.shared.library.TPNEnvironment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;

/** AdX network implementation
 **/
public class AdNetwork extends TPNAdNetwork implements TPNInterstitialNetwork, TPNIncentivizedNetwork, TPNBannerNetwork {
	
	private final static String TAG = "TPNAdX";
	
	/**
	 * Each prepared unit gets a fresh smart-size AdView, and its listener carries the callback so
	 * the helper receives the view only after its first ad has loaded.
	 */
	@NonNull private final BannerHelper bannerHelper = new BannerHelper(new BannerProvider() {
		@Override
		public void prepareBannerView(@NonNull final String adUnit, @NonNull AdViewCallback adViewCallback) {
			final AdView adView = new AdView(TPNEnvironment.getActivity());
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(adUnit);
			adView.setAdListener(new BannerListener(adUnit, adView, adViewCallback));
			
			adView.loadAd(AdxUtil.createAdRequest());
		}
	});
	private AdObjectStorage interstitialAds = null;
	private InterstitialObjectLoader interstitialObjectLoader = null;

	private AdObjectStorage incentivizedAds = null;
	private IncentivizedObjectLoader incentivizedObjectLoader = null;

	public AdNetwork() {
	}

	@Override
	protected void specificInit(Bundle settings) {
		// Both storages report through the inherited adsListener, tagged with their ad type, and
		// the app id for SDK initialization comes from the appId settings entry.
		interstitialAds = new AdObjectStorage(adsListener, AdType.INTERSTITIAL);
		interstitialObjectLoader = new InterstitialObjectLoader();

		incentivizedAds = new AdObjectStorage(adsListener, AdType.INCENTIVIZED);
		incentivizedObjectLoader = new IncentivizedObjectLoader();

		MobileAds.initialize(TPNEnvironment.getActivity(), settings.getString("appId"));
	}
	
	@Override
	public boolean hasInterstitialReady(String adUnit) {
		return interstitialAds.has(adUnit);
	}
	
	@Override
	public void showInterstitial(final String adUnit) {
		// Call only when hasInterstitialReady is true for the unit, because the object taken from
		// the storage is used directly and shown on the current activity.
		interstitialAds.removeForShow(adUnit).show(TPNEnvironment.getActivity());
	}
	
	@Override
	public void cacheInterstitial(String adUnit) {
		interstitialAds.load(TPNEnvironment.getActivity(), adUnit, interstitialObjectLoader);
	}

	@Override
	public void cacheIncentivized(@NonNull String placementId) {
		incentivizedAds.load(TPNEnvironment.getActivity(), placementId, incentivizedObjectLoader);
	}
	
	@Override
	public void showIncentivized(@NonNull String placementId) {
		// Same contract as showInterstitial: the placement must have been cached and loaded first.
		incentivizedAds.removeForShow(placementId).show(TPNEnvironment.getActivity());
	}

	@Override
	public void prepareBanner(@NonNull String adUnitId) {
		bannerHelper.prepareBanner(adUnitId);
	}

	@Override
	public void showBanner(@NonNull String adUnitId, int position) {
		bannerHelper.showBanner(adUnitId, position);
	}

	@Override
	public void destroyShownBanner() {
		bannerHelper.destroyShownBanner();
	}

	@Override
	public void onDestroy(@NonNull Activity activity) {
		super.onDestroy(activity);

		bannerHelper.onDestroy();

		interstitialObjectLoader = null;
		interstitialAds = null;

		// The rewarded-video instances are destroyed through the loader before its reference is
		// dropped, and the null check covers a destroy that arrives without a prior specificInit.
		if (incentivizedObjectLoader != null) {
			incentivizedObjectLoader.destroy(TPNEnvironment.getActivity());
		}

		incentivizedObjectLoader = null;
		incentivizedAds = null;
	}

	private class InterstitialObjectLoader implements AdObjectLoader {
		@Override
		public void loadAd(
				@NonNull Activity activity, @NonNull String placementId, @NonNull AdObjectLoadedListener listener) {
			InterstitialAdapter.load(activity, placementId, AdNetwork.this, listener);
		}
	}

	private class IncentivizedObjectLoader implements AdObjectLoader {
		/**
		 * Holds one RewardedVideoAd per placement id and keeps it across loads, so repeated cache
		 * calls for the same placement reuse it and destroy can release every instance created.
		 */
		@NonNull private final HashMap<String, RewardedVideoAd> cachedIncentivizedAds = new HashMap<>();

		@NonNull
		private RewardedVideoAd getOrCreateRewardedVideoAd(@NonNull Activity activity, @NonNull String placementId) {
			RewardedVideoAd rewardedVideoAd = cachedIncentivizedAds.get(placementId);

			if (rewardedVideoAd == null) {
				rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
				cachedIncentivizedAds.put(placementId, rewardedVideoAd);
			}

			return rewardedVideoAd;
		}

		@Override
		public void loadAd(
				@NonNull Activity activity,
				@NonNull final String placementId,
				@NonNull AdObjectLoadedListener resultListener) {
			final RewardedVideoAd rewardedVideoAd = getOrCreateRewardedVideoAd(activity, placementId);

			// The SDK calls run on the UI thread. The listener is installed before loadAd so the
			// load result reaches the new IncentivizedAd, which replaces the one from any earlier
			// load of this placement and so starts with giveReward false.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					rewardedVideoAd.setRewardedVideoAdListener(
						new IncentivizedAd(placementId, rewardedVideoAd, resultListener));
					rewardedVideoAd.loadAd(placementId, AdxUtil.createAdRequest());
				}
			});
		}

		void destroy(@NonNull Context context) {
			for (RewardedVideoAd ad : cachedIncentivizedAds.values()) {
				ad.destroy(context);
			}
		}
	}

	/**
	 * Acts as both the SDK listener and the stored ad object: a successful load hands this
	 * instance itself to the storage, and the later show and close events flow through the same
	 * instance.
	 */
	private class IncentivizedAd implements RewardedVideoAdListener, AdObject {
		@NonNull private final String placementId;
		@NonNull private final RewardedVideoAd rewardedVideoAd;
		@NonNull private final AdObjectLoadedListener resultListener;
		/**
		 * Set by onRewarded and reported when the video closes. For example, a video watched until
		 * the reward closes with true, and one closed early closes with false.
		 */
		private boolean giveReward;

		IncentivizedAd(
			@NonNull String placementId,
			@NonNull RewardedVideoAd rewardedVideoAd,
			@NonNull AdObjectLoadedListener resultListener) {
			this.placementId = placementId;
			this.rewardedVideoAd = rewardedVideoAd;
			this.resultListener = resultListener;
		}

		@Override
		public void onRewarded(RewardItem reward) {
			giveReward = true;
			Log.d(TAG, "onRewarded! currency: " + reward.getType() + "  amount: " + reward.getAmount());
		}

		@Override
		public void onRewardedVideoAdLeftApplication() {
			Log.d(TAG, "onRewardedVideoAdLeftApplication");
			// Leaving the application is reported as a click on the placement.
			notifyIncentivizedClicked(placementId);
		}

		@Override
		public void onRewardedVideoAdClosed() {
			Log.d(TAG, "onRewardedVideoAdClosed");
			// Reports the close with the reward flag, then ends the video state begun in
			// onRewardedVideoStarted.
			notifyIncentivizedClosed(placementId, giveReward);
			notifyVideoEnded();
		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) {
			Log.d(TAG, "onRewardedVideoAdFailedToLoad, error: " + errorCode);
			resultListener.onAdObjectFailedToLoad();
		}

		@Override
		public void onRewardedVideoAdLoaded() {
			Log.d(TAG, "onRewardedVideoAdLoaded");
			resultListener.onAdObjectLoaded(this);
		}

		@Override
		public void onRewardedVideoAdOpened() {
			Log.d(TAG, "onRewardedVideoAdOpened");
		}

		@Override
		public void onRewardedVideoStarted() {
			Log.d(TAG, "onRewardedVideoStarted");
			notifyVideoStarted();
		}

		@Override
		public void onRewardedVideoCompleted() {
			Log.d(TAG, "onRewardedVideoCompleted");
		}

		@Override
		public void show(@NonNull Activity activity) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Cleared before each show so a reward earned in an earlier showing of this
					// object cannot carry over.
					giveReward = false;
					rewardedVideoAd.show();
				}
			});
		}
	}

	/**
	 * Stays attached to its AdView for the view's lifetime, so it also receives every load after
	 * the first.
	 */
	private class BannerListener extends AdListener {
		@NonNull private String adUnit;
       	View bannerView;
       	AdViewCallback adViewCallback;

		private BannerListener(@NonNull String adUnit, @NonNull View bannerView, @NonNull AdViewCallback adViewCallback) {
			this.adUnit = adUnit;
			this.bannerView = bannerView;
			this.adViewCallback = adViewCallback;
		}

		@Override
        public void onAdLoaded() {
        	super.onAdLoaded();
        	Log.d(TAG, "Banner onAdLoaded");
			// The callback is used once. It is cleared after the first load, so later loads of the
			// same view neither hand the view over again nor repeat the availability notice.
			if (adViewCallback != null) {
				adViewCallback.onAdViewLoaded(adUnit, bannerView);
				adViewCallback = null;

				notifyBannerAvailabilityChanged(adUnit, true);
			} else {
				Log.d(TAG, "Banner onAdLoaded auto-refresh");
			}
        }
		
		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Log.d(TAG, "Banner onAdFailedToLoad: " + errorCode);

			// Any failed load, first or later, marks the unit unavailable.
			notifyBannerAvailabilityChanged(adUnit, false);
		}
		
		@Override
		public void onAdOpened() {
			super.onAdOpened();
			Log.d(TAG, "Banner onAdOpened");

			// Opening the banner counts as a click and also asks the shared layer to block the
			// interface.
			notifyBannerClicked(adUnit);
			notifyBlockInterface();
		}

		@Override
		public void onAdImpression() {
			super.onAdImpression();
			Log.d(TAG, "Banner onAdImpression");
		}
	}
}
