package br.com.draderex.tpnads;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * Loads one ad for a placement and reports the result to the listener.
 */
public interface AdObjectLoader {
	void loadAd(@NonNull Activity activity, @NonNull String placementId, @NonNull AdObjectLoadedListener listener);
}
