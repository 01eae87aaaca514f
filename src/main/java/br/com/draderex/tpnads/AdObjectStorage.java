package br.com.draderex.tpnads;

import android.app.Activity;
import android.support.annotation.NonNull;

import br.com.draderex.shared.ads.AdType;
import br.com.draderex.shared.ads.AdsListener;

import java.util.HashMap;

/**
 * Holds at most one loaded ad per placement and reports its availability to the listener.
 */
public class AdObjectStorage {
	@NonNull private final AdsListener listener;
	@AdType private final int adType;
	@NonNull private final HashMap<String, AdObject> adObjects = new HashMap<>();

	public AdObjectStorage(@NonNull AdsListener listener, @AdType int adType) {
		this.listener = listener;
		this.adType = adType;
	}

	public void load(@NonNull Activity activity, @NonNull final String placementId, @NonNull AdObjectLoader loader) {
		loader.loadAd(activity, placementId, new AdObjectLoadedListener() {
			@Override
			public void onAdObjectLoaded(@NonNull AdObject adObject) {
				adObjects.put(placementId, adObject);
				listener.availabilityChanged(adType, placementId, true);
			}

			@Override
			public void onAdObjectFailedToLoad() {
				listener.availabilityChanged(adType, placementId, false);
			}
		});
	}

	public boolean has(String placementId) {
		return adObjects.containsKey(placementId);
	}

	/**
	 * Hands the stored ad out once; with none stored, the one handed out reports a close at once
	 * when shown, so the caller does not wait for an ad that never appears.
	 */
	@NonNull
	public AdObject removeForShow(@NonNull final String placementId) {
		AdObject adObject = adObjects.remove(placementId);
		if (adObject != null) {
			return adObject;
		}
		return new AdObject() {
			@Override
			public void show(@NonNull Activity activity) {
				listener.closed(adType, placementId, false);
			}
		};
	}
}
