/*
 * Caches interstitials, reports whether one is ready, and shows it, all by ad unit id.
 */
package br.com.draderex.shared.ads;

public interface TPNInterstitialNetwork {
    void cacheInterstitial(String adUnitId);
    boolean hasInterstitialReady(String adUnitId);
    void showInterstitial(String adUnitId);
}
