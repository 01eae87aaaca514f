/*
 * Builds the default request used by every AdX ad load.
 */
package plugin.tpnadxfactory;

import com.google.android.gms.ads.AdRequest;

final class AdxUtil {
	private AdxUtil() {
	}

	static AdRequest createAdRequest() {
		return new AdRequest.Builder().build();
	}
}
