/*
 * Each load makes its own InterstitialAd, whose listener reports the load result to the caller and
 * routes the opened, clicked and closed events of that ad to the network.
 */
package plugin.tpnadxfactory;

import android.app.Activity;
import android.support.annotation.NonNull;

import br.com.draderex.shared.ads.TPNAdNetwork;
import br.com.draderex.tpnads.AdObject;
import br.com.draderex.tpnads.AdObjectLoadedListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads a Google interstitial as an AdObject; its events once shown go to the network.
 */
final class InterstitialAdapter {
	private InterstitialAdapter() {
	}

	static void load(
			@NonNull Activity activity,
			@NonNull final String adUnit,
			@NonNull final TPNAdNetwork network,
			@NonNull final AdObjectLoadedListener listener) {
		// A new instance per call, so nothing is shared between loads of the same unit.
		final InterstitialAd interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(adUnit);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				listener.onAdObjectLoaded(new AdObject() {
					@Override
					public void show(@NonNull Activity activity) {
						// The activity given to show is not used; the ad is bound to the activity
						// given at load.
						interstitialAd.show();
					}
				});
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				listener.onAdObjectFailedToLoad();
			}

			@Override
			public void onAdOpened() {
				// Opening counts as the video start that onAdClosed ends.
				network.notifyVideoStarted();
			}

			@Override
			public void onAdClicked() {
				network.notifyInterstitialClicked(adUnit);
			}

			@Override
			public void onAdClosed() {
				network.notifyInterstitialClosed(adUnit);
				network.notifyVideoEnded();
			}
		});
		interstitialAd.loadAd(AdxUtil.createAdRequest());
	}
}
