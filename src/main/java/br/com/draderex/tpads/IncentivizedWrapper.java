/*
 * Exposes an incentivized-ad network to Lua through cacheIncentivized and showIncentivized, each
 * taking a placement string. Closed, clicked and availability events from the network are
 * forwarded to Lua functions registered under the matching register names, and clicks are also
 * recorded in the activity's preferences.
 */
package br.com.draderex.tpads;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import br.com.draderex.shared.ads.TPNIncentivizedNetwork;
import br.com.draderex.shared.library.TPNEnvironment;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.ModuleFunction;

import java.util.ArrayList;

public final class IncentivizedWrapper implements WrapperBase {
	private TPNIncentivizedNetwork network;
	private CallbackFunction availabilityChangedCallback;
	private CallbackFunction closedCallback;
	private CallbackFunction clickedCallback;

	public IncentivizedWrapper(@NonNull TPNIncentivizedNetwork network) {
		this.network = network;
		closedCallback = new CallbackFunction("registerIncentivizedClosed");
		clickedCallback = new CallbackFunction("registerIncentivizedClicked");
		availabilityChangedCallback = new CallbackFunction("registerIncentivizedAvailabilityChanged");
	}

	@Override
	public void notifyClosed(@NonNull String placement, boolean success) {
		// Lua receives three arguments: the placement, the success flag and a constant true.
		closedCallback.callFunctionWith(placement, success, true);
	}

	@Override
	public void notifyClicked(@NonNull String placement) {
		// Needs a current activity, since the preferences come from it. The flag is written with
		// apply, which does not wait for the disk write, before the Lua callback runs;
		// interstitial clicks set the same key.
		SharedPreferences preferences = TPNEnvironment.getPreferences();
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean("impressionClicked", true);
		edit.apply();
		clickedCallback.callFunctionWith(placement);
	}

	@Override
	public void notifyAvailabilityChanged(@NonNull String placement, boolean available) {
		availabilityChangedCallback.callFunctionWith(placement, available);
	}

	@Override
	public void addFunctions(@NonNull ArrayList<ModuleFunction> array) {
		array.add(new cacheIncentivizedFunction());
		array.add(new showIncentivizedFunction());
		array.add(closedCallback.asModuleFunction());
		array.add(clickedCallback.asModuleFunction());
		array.add(availabilityChangedCallback.asModuleFunction());
	}

	@Override
	public void discardReferences() {
		closedCallback.discard();
		clickedCallback.discard();
		availabilityChangedCallback.discard();
	}

	private class cacheIncentivizedFunction extends ModuleFunction {
		public cacheIncentivizedFunction() {
			super ("cacheIncentivized", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					// A non-string placement raises a Lua error before the network is called.
					String placement = L.checkString(1);
					network.cacheIncentivized(placement);
					return 0;
				}
			});
		}
	}

	private class showIncentivizedFunction extends ModuleFunction {
		public showIncentivizedFunction() {
			super ("showIncentivized", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					String placement = L.checkString(1);
					network.showIncentivized(placement);
					return 0;
				}
			});
		}
	}
}
