/*
 * Adapts the AdZone SDK to the shared interstitial and rewarded interfaces. SDK start-up runs on
 * the UI thread, and cache requests made before it finishes are queued, then run in order on the
 * UI thread once onInit fires. Each cache call creates an AdRequest whose listener forwards load,
 * click and close events to the shared notifications. The request is kept in a map keyed by zone
 * until a show call shows it and removes it.
 */
package plugin.tpnadzone;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.draderex.shared.ads.TPNAdNetwork;
import br.com.draderex.shared.ads.TPNIncentivizedNetwork;
import br.com.draderex.shared.ads.TPNInterstitialNetwork;
import br.com.draderex.shared.library.TPNEnvironment;

import com.fractionalmedia.sdk.AdRequest;
import com.fractionalmedia.sdk.AdRequestListener;
import com.fractionalmedia.sdk.AdZone;
import com.fractionalmedia.sdk.AdZoneError;
import com.fractionalmedia.sdk.InitializationListener;
import com.fractionalmedia.sdk.RewardedAdRequestListener;

import java.util.ArrayList;
import java.util.HashMap;

public class AdNetwork extends TPNAdNetwork implements TPNInterstitialNetwork, TPNIncentivizedNetwork{
	private HashMap interstitialIds, incentivizedIds;
	private String incentivizedScreen;
	private HashMap<String, AdRequest> interstitialRequests = new HashMap<>();
	private HashMap<String, AdRequest> incentivizedRequests = new HashMap<>();
	/**
	 * Queue of work waiting for start-up. It becomes null once it has been drained, which is how
	 * the code tells that start-up is done, and every read and write holds the lock on this
	 * instance.
	 */
	private ArrayList<Runnable> afterInitRunnable = new ArrayList<>();

	private void onInit() {
		TPNEnvironment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			// Draining under the same lock as runOnUiThreadAfterInit means a runnable is either in
			// the queue before the drain or posted directly afterwards, so none is dropped. Only
			// the first call does any work, because later calls find the queue null.
			synchronized (AdNetwork.this) {
				if (afterInitRunnable != null) {
					for (Runnable runnable : afterInitRunnable) {
						runnable.run();
					}
					afterInitRunnable = null;
				}
			}
			}
		});
	}

	private void runOnUiThreadAfterInit(Runnable runnable) {
		synchronized (this) {
			if (afterInitRunnable != null) {
				afterInitRunnable.add(runnable);
			} else {
				TPNEnvironment.runOnUiThread(runnable);
			}
		}
	}

	@Override
	protected void specificInit(Bundle settings) {
		// All three settings are required, and a missing one stops initialization with a
		// NullPointerException before the SDK is started.
		interstitialIds = (HashMap) settings.getSerializable("interstitialIds");
		incentivizedIds = (HashMap) settings.getSerializable("incentivizedIds");
		incentivizedScreen = settings.getString("incentivizedScreen");

		if (interstitialIds == null) {
			throw new NullPointerException("Missing interstitialIds");
		}

		if (incentivizedIds == null) {
			throw new NullPointerException("Missing incentivizedIds");
		}

		if (incentivizedScreen == null) {
			throw new NullPointerException("Missing incentivizedScreen");
		}

		TPNEnvironment.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdZone.Start(TPNEnvironment.getActivity().getApplication(), new InitializationListener() {
					@Override
					public void onSuccess() {
						Log.d("TPAds", "AdZone initialized successfully."	);
						onInit();
					}

					@Override
					public void onFailure(AdZoneError adZoneError) {
						Log.d("TPAds", "AdZone init failure: " + adZoneError.toString());
						onInit();
					}
				}, null);

				// Called right after Start as well as from both listener outcomes, so queued cache
				// requests run without waiting for the result, and a failed start also releases
				// them.
				onInit();
			}
		});
	}

	@Override
	public boolean hasInterstitialReady(String placementId) {
		return hasAd(interstitialRequests, placementId);
	}

	private void showAd(HashMap<String, AdRequest> requests,
						final String placementId) {
		final AdRequest request = requests.get(placementId);
		if (request != null) {
			TPNEnvironment.runOnUiThread(new Runnable() {
				public void run() {
					// Paired with notifyVideoEnded in the request listener's OnCollapsed or
					// OnShowFailed.
					notifyVideoStarted();
					request.Show();
				}
			});
			// Removing the request means a shown ad is never reported ready again, so the zone
			// needs a new cache call. If no request is stored, nothing is shown and no video
			// notifications are sent.
			requests.remove(placementId);
		}
	}

	private boolean hasAd(HashMap<String, AdRequest> requests, final String placementId) {
		AdRequest req = requests.get(placementId);
		// A stored request counts only once the SDK reports it ready to show. For example, a
		// request still loading after cacheInterstitial gives false.
		return req != null && req.getAdRequestState() == AdRequest.AdZoneAdRequestState.READYTOSHOW;
	}

	@Override
	public void showInterstitial(String placementId) {
		showAd(interstitialRequests, placementId);
	}


	@Override
	public void cacheInterstitial(final String adZoneId) {
		runOnUiThreadAfterInit(new Runnable() {
			@Override
			public void run() {
				AdRequest request = AdZone.Interstitial(
					TPNEnvironment.getActivity().getApplicationContext(), adZoneId, new AdRequestListener() {
					@Override
					public void OnLoaded(AdRequest adRequest) {
						notifyInterstitialAvailabilityChanged(adZoneId, true);
					}

					@Override
					public void OnShown(AdRequest adRequest) {
						Log.i("TPAds", "Interstitial ad is successfully displayed");
					}

					@Override
					public void OnFailed(AdRequest adRequest, AdZoneError adZoneError) {
						Log.d("TPAds", "Failed to load interstitial for screen " + adZoneId
							+ "with id " + adZoneId + ": " + adZoneError.toString());
						notifyInterstitialAvailabilityChanged(adZoneId, false);
					}

					@Override
					public void OnShowFailed(AdRequest adRequest, AdZoneError adZoneError) {
						Log.i("TPAds", "Attempt to display interstitial ad failed");
						// Ends the video begun in showAd.
						notifyInterstitialClosed(adZoneId);
						notifyVideoEnded();
					}

					@Override
					public void OnClicked(AdRequest adRequest) {
						notifyInterstitialClicked(adZoneId);
					}

					@Override
					public void OnCollapsed(AdRequest adRequest) {
						notifyInterstitialClosed(adZoneId);
						notifyVideoEnded();
					}

					@Override
					public void OnExpanded(AdRequest adRequest) {

					}
				});

				// Stored under the same zone id the listener reports with, replacing any earlier
				// request for that zone.
				interstitialRequests.put(adZoneId, request);
			}
		});
	}

	@Override
	public void showIncentivized(@NonNull String placementId) {
		// The lookup uses incentivizedScreen rather than the argument, which matches the key
		// cacheIncentivized stores under, so every placement id reaches the same single rewarded
		// request.
		showAd(incentivizedRequests, incentivizedScreen);
	}

	@Override
	public void cacheIncentivized(@NonNull String placementId) {
		final String adZoneId = incentivizedScreen;

		runOnUiThreadAfterInit(new Runnable() {
			@Override
			public void run() {
				AdRequest request = AdZone.Rewarded(
					TPNEnvironment.getActivity().getApplicationContext(), adZoneId, new RewardedAdRequestListener() {
					// Tracked per request and starts false. It is set when the SDK says the user
					// earned the reward, and reported when the ad collapses.
					private boolean shouldReward = false;

					@Override
					public void shouldRewardUser() {
						shouldReward = true;
					}

					@Override
					public void OnLoaded(AdRequest adRequest) {
						notifyIncentivizedAvailabilityChanged(adZoneId, true);
					}

					@Override
					public void OnShown(AdRequest adRequest) {
						Log.i("TPAds", "Incentivized ad is successfully displayed");
					}

					@Override
					public void OnFailed(AdRequest adRequest, AdZoneError adZoneError) {
						notifyIncentivizedAvailabilityChanged(adZoneId, false);
					}

					@Override
					public void OnShowFailed(AdRequest adRequest, AdZoneError adZoneError) {
						Log.i("TPAds", "Attempt to display incentivized ad failed");
						// A failed show closes without a reward and ends the video state begun in
						// showAd.
						notifyIncentivizedClosed(adZoneId, false);
						notifyVideoEnded();
					}

					@Override
					public void OnClicked(AdRequest adRequest) {
						notifyIncentivizedClicked(adZoneId);
					}

					@Override
					public void OnCollapsed(AdRequest adRequest) {
						Log.d("TPAds", "AdZone incentivized closed.");
						notifyIncentivizedClosed(adZoneId, shouldReward);
						notifyVideoEnded();
					}

					@Override
					public void OnExpanded(AdRequest adRequest) {

					}
				});

				incentivizedRequests.put(adZoneId, request);
			}
		});
	}
}
