package br.com.draderex.tpnads;

import android.support.annotation.NonNull;

/**
 * Supplies the view of a banner for an ad unit later, through the callback, once it has loaded.
 */
public interface BannerProvider {
	void prepareBannerView(@NonNull String adUnit, @NonNull AdViewCallback adViewCallback);
}
