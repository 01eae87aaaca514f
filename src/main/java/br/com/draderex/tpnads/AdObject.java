package br.com.draderex.tpnads;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * A loaded ad that can be shown once.
 */
public interface AdObject {
	void show(@NonNull Activity activity);
}
