/*
 * Holds at most one Lua function, set when scripts call the module function of the given name, and
 * calls it on demand with Java arguments; calls made before registration or after discard do
 * nothing.
 */
package br.com.draderex.tpads;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.ModuleFunction;

import org.love2d.android.LuaCallback;

public class CallbackFunction implements JavaFunction {
	private String name;
	private LuaCallback callback;

	public CallbackFunction(String name) {

		this.name = name;
	}

	@Override
	public int invoke(LuaState L) {
		// Extra arguments are dropped, and each registration replaces the previously held
		// function.
		L.setTop(1);
		L.checkType(1, LuaType.FUNCTION);
		callback = LuaCallback.fromLua(L, 1);
		return 0;
	}

	public ModuleFunction asModuleFunction() {
		return new ModuleFunction(name, this);
	}

	private void invokeWith(Object[] array) {
		if (callback != null) {
			callback.invokeWithArray(array);
		}
	}

	public void callFunctionWith(Object... params) {
		invokeWith(params);
	}

	public void discard() {
		callback = null;
	}
}
