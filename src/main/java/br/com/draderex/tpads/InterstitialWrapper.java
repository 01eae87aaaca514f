/*
 * Exposes an interstitial-capable network to Lua through showInterstitial, cacheInterstitial and
 * hasInterstitialReady, each taking an optional placement. Closed, clicked and availability events
 * from the network go to Lua functions registered under the matching register names. Registration
 * functions for loaded and invalidated callbacks are offered as well, and discardReferences clears
 * all five callbacks together.
 */
package br.com.draderex.tpads;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import br.com.draderex.shared.ads.TPNInterstitialNetwork;
import br.com.draderex.shared.library.TPNEnvironment;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.ModuleFunction;

import java.util.ArrayList;

public final class InterstitialWrapper implements WrapperBase {
	private TPNInterstitialNetwork network;
	private CallbackFunction loadedCallback;
	private CallbackFunction closedCallback;
	private CallbackFunction invalidatedCallback;
	private CallbackFunction clickedCallback;
	private CallbackFunction availabilityChangedCallback;

	public InterstitialWrapper(@NonNull TPNInterstitialNetwork network) {
		this.network = network;
		loadedCallback = new CallbackFunction("registerInterstitialLoadedCallback");
		closedCallback = new CallbackFunction("registerInterstitialClosedCallback");
		invalidatedCallback = new CallbackFunction("registerInterstitialInvalidatedCallback");
		clickedCallback = new CallbackFunction("registerInterstitialClickedCallback");
		availabilityChangedCallback = new CallbackFunction("registerInterstitialAvailabilityChanged");
	}

	@Override
	public void notifyClosed(@NonNull String placement, boolean success) {
		// Lua receives (placement, success), without the extra true that the incentivized wrapper
		// adds.
		closedCallback.callFunctionWith(placement, success);
	}

	@Override
	public void notifyClicked(@NonNull String placement) {
		// Records the same impressionClicked preference as incentivized clicks and also needs a
		// current activity, but the Lua callback is called with no arguments, not even the
		// placement.
		SharedPreferences preferences = TPNEnvironment.getPreferences();
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean("impressionClicked", true);
		edit.apply();
		clickedCallback.callFunctionWith();
	}

	@Override
	public void notifyAvailabilityChanged(@NonNull String placement, boolean available) {
		availabilityChangedCallback.callFunctionWith(placement, available);
	}

	@Override
	public void addFunctions(@NonNull ArrayList<ModuleFunction> array) {
		array.add(new showInterstitialFunction());
		array.add(new cacheInterstitialFunction());
		array.add(new hasInterstitialReadyFunction());
		array.add(loadedCallback.asModuleFunction());
		array.add(closedCallback.asModuleFunction());
		array.add(clickedCallback.asModuleFunction());
		array.add(invalidatedCallback.asModuleFunction());
		array.add(availabilityChangedCallback.asModuleFunction());
	}

	@Override
	public void discardReferences() {
		loadedCallback.discard();
		closedCallback.discard();
		clickedCallback.discard();
		invalidatedCallback.discard();
		availabilityChangedCallback.discard();
	}

	private class showInterstitialFunction extends ModuleFunction {
		public showInterstitialFunction() {
			super ("showInterstitial", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					// An absent first argument gives a null placement; a present one is read with
					// checkString, so a value that is not a string raises a Lua error.
					String placement = L.isNone(1) ? null : L.checkString(1);
					network.showInterstitial(placement);
					return 0;
				}
			});
		}
	}

	private class cacheInterstitialFunction extends ModuleFunction {
		public cacheInterstitialFunction() {
			super ("cacheInterstitial", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					String placement = L.isNone(1) ? null : L.checkString(1);
					network.cacheInterstitial(placement);
					return 0;
				}
			});
		}
	}

	private class hasInterstitialReadyFunction extends ModuleFunction {
		public hasInterstitialReadyFunction() {
			super ("hasInterstitialReady", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					String placement = L.isNone(1) ? null : L.checkString(1);
					// Pushes the network's answer as the single boolean Lua result, hence the
					// return of 1.
					L.pushBoolean(network.hasInterstitialReady(placement));
					return 1;
				}
			});
		}
	}
}
