/*
 * Stand-in for the LÖVE engine's LuaCallback (org.love2d.android): holds a Lua function and calls
 * it directly through the jnlua stand-in.
 */
package org.love2d.android;

import com.naef.jnlua.LuaState;

import org.luaj.vm2.LuaValue;

public class LuaCallback {
    private final LuaValue function;

    private LuaCallback(LuaValue function) {
        this.function = function;
    }

    /** The Lua value at the given stack index of the call. */
    public static LuaCallback fromLua(LuaState L, int index) {
        return new LuaCallback(L.get(index));
    }

    public void invokeWith(Object... arguments) {
        invokeWithArray(arguments);
    }

    /** Calls the function with the Java values converted: String, Boolean, Number, null. */
    public void invokeWithArray(Object[] arguments) {
        LuaValue[] values = new LuaValue[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            values[i] = LuaState.toLua(arguments[i]);
        }
        function.invoke(values);
    }
}
