/*
 * Exposes a Lua module whose single function, get, returns a table of Lua functions for one native
 * ad network of the class given at construction. Networks are created lazily through their
 * no-argument constructor and cached per bundle ID string, so repeated get calls with the same ID
 * share one network and the same registered callbacks.
 */
package br.com.draderex.tpads;

import android.support.annotation.NonNull;

import br.com.draderex.shared.ads.TPNAdNetwork;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.ModuleFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdNetworkLuaFactory implements JavaFunction {
	private Class<? extends TPNAdNetwork> adNetworkClass;
	private Map<String, AdNetworkLuaWrapper> cachedWrappers = new HashMap<>();

	public AdNetworkLuaFactory(@NonNull Class<? extends TPNAdNetwork> adNetworkType) {
		adNetworkClass = adNetworkType;
	}

	@Override
	public int invoke(LuaState L) {
		return L.pushModuleTable(new ModuleFunction[]{new ModuleFunction("get", new JavaFunction() {
			@Override
			public int invoke(LuaState L) {
				return getInstance(L);
			}
		})});
	}

	private int getInstance(LuaState L) {
		// A non-string first argument raises a Lua error. Each new ID creates and caches a
		// separate network instance.
		String bundleID = L.checkString(1);
		AdNetworkLuaWrapper instance = cachedWrappers.get(bundleID);
		if (instance == null) {
			try {
				TPNAdNetwork nativeAdNetwork = adNetworkClass.newInstance();
				instance = new AdNetworkLuaWrapper(nativeAdNetwork);
				cachedWrappers.put(bundleID, instance);
			} catch (InstantiationException e) {
				throw new RuntimeException("Problem when instantiating native ad network.", e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException("Empty constructor not found in native ad network.", e);
			}
		}
		// A fresh table is built on every call, but its functions act on the cached wrapper;
		// returning 1 leaves that table as the single Lua result.
		pushNetworkAsTable(L, instance);
		return 1;
	}

	private void pushNetworkAsTable(LuaState L, AdNetworkLuaWrapper instance) {
		ArrayList<ModuleFunction> luaFunctions = instance.getLuaFunctions();
		ModuleFunction[] array = new ModuleFunction[luaFunctions.size()];
		luaFunctions.toArray(array);
		L.pushModuleTable(array);
	}
}
