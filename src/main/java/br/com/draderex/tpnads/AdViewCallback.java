package br.com.draderex.tpnads;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Receives the view of a banner once it has loaded.
 */
public interface AdViewCallback {
	void onAdViewLoaded(@NonNull String adUnit, @NonNull View view);
}
