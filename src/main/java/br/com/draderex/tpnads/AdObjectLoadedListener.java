package br.com.draderex.tpnads;

import android.support.annotation.NonNull;

/**
 * Told once how a load of an AdObject ended.
 */
public interface AdObjectLoadedListener {
	void onAdObjectLoaded(@NonNull AdObject adObject);
	void onAdObjectFailedToLoad();
}
