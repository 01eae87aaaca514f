/*
 * Adapts one native ad network to Lua: it exposes the network's operations as a list of Lua module
 * functions and routes the network's event callbacks back to Lua functions registered from
 * scripts. At construction it becomes the network's listener, builds one per-ad-type wrapper for
 * each ad interface the network implements, and registers itself for activity lifecycle callbacks.
 * Ad events are routed by ad type to the matching wrapper, while video and block-interface events
 * go to callbacks held here. When the activity is destroyed every Lua callback reference is
 * dropped, so later events call nothing until scripts register again.
 */
package br.com.draderex.tpads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import br.com.draderex.shared.ads.AdType;
import br.com.draderex.shared.ads.AdsListener;
import br.com.draderex.shared.ads.TPNAdNetwork;
import br.com.draderex.shared.ads.TPNBannerNetwork;
import br.com.draderex.shared.ads.TPNIncentivizedNetwork;
import br.com.draderex.shared.ads.TPNInterstitialNetwork;
import br.com.draderex.shared.library.TPNActivityListener;
import br.com.draderex.shared.library.TPNEnvironment;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.ModuleFunction;

import java.util.ArrayList;

import org.love2d.android.LuaCallback;

class AdNetworkLuaWrapper implements AdsListener, TPNActivityListener {
	private TPNAdNetwork network;
	@SuppressWarnings("FieldCanBeLocal") private CallbackFunction blockInterfaceCallback = new CallbackFunction("registerBlockInterface");
	private LuaCallback videoStartedCallback;
	private LuaCallback videoEndedCallback;
	/**
	 * Keyed by the AdType constants; a network implementing none of the three ad interfaces leaves
	 * it empty, and then only the shared functions are exposed to Lua.
	 */
	private SparseArray<WrapperBase> wrappersByAdType;

	public AdNetworkLuaWrapper(@NonNull TPNAdNetwork network) {
		this.network = network;
		network.setListener(this);
		wrappersByAdType = new SparseArray<>();
		tryAddInterstitialWrapper(network);
		tryAddIncentivizedWrapper(network);
		tryAddBannerWrapper(network);
		// The request-code offset returned by registration is not kept.
		TPNEnvironment.registerActivityListeners(this);
	}

	@Override
	public void availabilityChanged(int adType, @NonNull String placement, boolean availability) {
		// Ad type keys are the AdType constants, as the tryAdd methods put them; unknown types
		// are ignored.
		WrapperBase wrapper = wrappersByAdType.get(adType);
		if (wrapper != null) {
			wrapper.notifyAvailabilityChanged(placement, availability);
		}
	}

	@Override
	public void closed(int adType, @NonNull String placement, boolean finished) {
		WrapperBase wrapper = wrappersByAdType.get(adType);
		if (wrapper != null) {
			wrapper.notifyClosed(placement, finished);
		}
	}

	@Override
	public void clicked(int adType, @NonNull String placement) {
		WrapperBase wrapper = wrappersByAdType.get(adType);
		if (wrapper != null) {
			wrapper.notifyClicked(placement);
		}
	}

	/**
	 * Does nothing if Lua never called registerVideoCallbacks or after onDestroy cleared the
	 * callbacks.
	 */
	@Override
	public void videoStarted() {
		if (videoStartedCallback != null) {
			videoStartedCallback.invokeWith();
		}
	}

	@Override
	public void videoEnded() {
		if (videoEndedCallback != null) {
			videoEndedCallback.invokeWith();
		}
	}

	@Override
	public void blockInterface() {
		// Called with no arguments; nothing happens when no Lua function was registered through
		// registerBlockInterface.
		blockInterfaceCallback.callFunctionWith();
	}

	@Override
	public void onCreate(@NonNull Activity activity) {

	}

	@Override
	public void onStart(@NonNull Activity activity) {

	}

	@Override
	public void onResume(@NonNull Activity activity) {

	}

	@Override
	public void onPause(@NonNull Activity activity) {

	}

	@Override
	public void onStop(@NonNull Activity activity) {

	}

	@Override
	public void onDestroy(@NonNull Activity activity) {
		// Only Lua-side references are cleared; the wrapper keeps its network and stays registered
		// as an activity listener.
		blockInterfaceCallback.discard();
		videoStartedCallback = null;
		videoEndedCallback = null;
		for (int i = 0; i < wrappersByAdType.size(); i++) {
			WrapperBase wrapper = wrappersByAdType.valueAt(i);
			wrapper.discardReferences();
		}
	}

	@Override
	public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

	}

	private void tryAddIncentivizedWrapper(TPNAdNetwork network) {
		if (network instanceof TPNIncentivizedNetwork) {
			TPNIncentivizedNetwork incentivizedNetwork = (TPNIncentivizedNetwork) network;
			IncentivizedWrapper incentivizedWrapper = new IncentivizedWrapper(incentivizedNetwork);
			wrappersByAdType.put(AdType.INCENTIVIZED, incentivizedWrapper);
		}
	}

	private void tryAddInterstitialWrapper(TPNAdNetwork network) {
		if (network instanceof TPNInterstitialNetwork) {
			TPNInterstitialNetwork interstitialNetwork = (TPNInterstitialNetwork) network;
			InterstitialWrapper interstitialWrapper = new InterstitialWrapper(interstitialNetwork);
			wrappersByAdType.put(AdType.INTERSTITIAL, interstitialWrapper);
		}
	}

	private void tryAddBannerWrapper(TPNAdNetwork network) {
		if (network instanceof TPNBannerNetwork) {
			TPNBannerNetwork bannerNetwork = (TPNBannerNetwork) network;
			BannerWrapper bannerWrapper = new BannerWrapper(bannerNetwork);
			wrappersByAdType.put(AdType.BANNER, bannerWrapper);
		}
	}

	/**
	 * Builds a new list on every call: the four shared functions come first, then each wrapper's,
	 * in the SparseArray's ascending key order rather than the order the wrappers were added.
	 */
	public ArrayList<ModuleFunction> getLuaFunctions() {
		ArrayList<ModuleFunction> functions = new ArrayList<>();
		functions.add(new initFunction());
		functions.add(new registerVideoCallbacksFunction());
		functions.add(new backKeyPressedFunction());
		functions.add(blockInterfaceCallback.asModuleFunction());
		for (int i = 0; i < wrappersByAdType.size(); i++) {
			WrapperBase wrapper = wrappersByAdType.valueAt(i);
			wrapper.addFunctions(functions);
		}
		return functions;
	}

	private class registerVideoCallbacksFunction extends ModuleFunction {
		public registerVideoCallbacksFunction() {
			super("registerVideoCallbacks", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					// Forces exactly two stack slots: extra arguments are dropped and a missing
					// one becomes nil, so the checks below raise a Lua error unless both arguments
					// are functions.
					L.setTop(2);
					L.checkType(1, LuaType.FUNCTION);
					L.checkType(2, LuaType.FUNCTION);
					videoStartedCallback = LuaCallback.fromLua(L, 1);
					videoEndedCallback = LuaCallback.fromLua(L, 2);
					return 0;
				}
			});
		}
	}

	private class initFunction extends ModuleFunction {
		public initFunction() {
			super("init", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					// The argument must be a table; it is converted to a Bundle and handed to the
					// network's init.
					L.checkType(1, LuaType.TABLE);
					Bundle bundle = L.checkBundle(1);
					network.init(bundle);
					return 0;
				}
			});
		}
	}

	private class backKeyPressedFunction extends ModuleFunction {
		public backKeyPressedFunction() {
			super ("backKeyPressed", new JavaFunction() {
				@Override
				public int invoke(LuaState L) {
					network.backKeyPressed();
					return 0;
				}
			});
		}
	}
}
