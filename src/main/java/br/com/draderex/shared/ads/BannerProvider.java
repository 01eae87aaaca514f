/*
 * Returns a non-null banner View for the given ad unit id.
 */
package br.com.draderex.shared.ads;

import android.support.annotation.NonNull;
import android.view.View;

public interface BannerProvider {
    @NonNull View prepareBannerView(@NonNull String adUnitId);
}
