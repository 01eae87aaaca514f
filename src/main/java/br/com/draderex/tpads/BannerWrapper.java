/*
 * Exposes a banner-capable network to Lua and forwards its banner events to Lua callbacks. Scripts
 * call prepareBanner and showBanner with a placement string and destroyShownBanner with no
 * arguments. Handlers registered through registerBannerAvailabilityChanged and
 * registerBannerClicked receive (placement, available) and (placement) respectively; with no
 * handler registered, an event is simply dropped.
 */
package br.com.draderex.tpads;

import android.support.annotation.NonNull;

import br.com.draderex.shared.ads.TPNBannerNetwork;
import br.com.draderex.shared.library.ViewPosition;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.ModuleFunction;

import java.util.ArrayList;

public final class BannerWrapper implements WrapperBase {
	private TPNBannerNetwork network;
	private CallbackFunction availabilityChangedCallback;
	private CallbackFunction clickedCallback;

	public BannerWrapper(@NonNull TPNBannerNetwork network) {
		this.network = network;
		availabilityChangedCallback = new CallbackFunction("registerBannerAvailabilityChanged");
		clickedCallback = new CallbackFunction("registerBannerClicked");
	}

	@Override
	public void notifyAvailabilityChanged(@NonNull String placement, boolean available) {
		availabilityChangedCallback.callFunctionWith(placement, available);
	}

	@Override
	public void notifyClicked(@NonNull String placement) {
		clickedCallback.callFunctionWith(placement);
	}

	@Override
	public void addFunctions(@NonNull ArrayList<ModuleFunction> array) {
		array.add(new prepareBannerFunction());
		array.add(new showBannerFunction());
		array.add(new destroyBannerFunction());
		array.add(availabilityChangedCallback.asModuleFunction());
		array.add(clickedCallback.asModuleFunction());
	}

	@Override
	public void discardReferences() {
		// Only the Lua references are cleared; the network is kept, and later events call nothing
		// until scripts register again.
		availabilityChangedCallback.discard();
		clickedCallback.discard();
	}

	@Override
	public void notifyClosed(@NonNull String placement, boolean success) {
		// Banner ads do not send an event when they close
	}

	private class prepareBannerFunction extends ModuleFunction {
		public prepareBannerFunction() {
			super ("prepareBanner", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					String placement = L.checkString(1);
					network.prepareBanner(placement);
					return 0;
				}
			});
		}
	}

	private class showBannerFunction extends ModuleFunction {
		public showBannerFunction() {
			super ("showBanner", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					String placement = L.checkString(1);
					// The second argument is passed through without a range check, so scripts are
					// expected to use one of the ViewPosition constants, 0 to 5; a non-integer
					// raises a Lua error.
					@ViewPosition int viewPosition = L.checkInteger(2);
					network.showBanner(placement, viewPosition);
					return 0;
				}
			});
		}
	}

	private class destroyBannerFunction extends ModuleFunction {
		public destroyBannerFunction() {
			super ("destroyShownBanner", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					network.destroyShownBanner();
					return 0;
				}
			});
		}
	}
}
