/*
 * Caches and shows incentivized ads by ad unit id.
 */
package br.com.draderex.shared.ads;

import android.support.annotation.NonNull;

public interface TPNIncentivizedNetwork {
    void cacheIncentivized(@NonNull String adUnitId);
    void showIncentivized(@NonNull String adUnitId);
}
