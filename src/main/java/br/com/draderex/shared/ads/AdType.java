/*
 * Int codes for ad formats, INTERSTITIAL through NATIVE as 0 to 3, exposed as a source-only
 * annotation.
 */
package br.com.draderex.shared.ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdType {
    int INTERSTITIAL = 0;
    int INCENTIVIZED = 1;
    int BANNER = 2;
    int NATIVE = 3;
}
