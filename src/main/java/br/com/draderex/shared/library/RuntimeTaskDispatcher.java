package br.com.draderex.shared.library;

import android.support.annotation.NonNull;

/**
 * Hands runtime events over to the game's runtime.
 */
public interface RuntimeTaskDispatcher {
	void dispatch(@NonNull RuntimeEvent event);
}
