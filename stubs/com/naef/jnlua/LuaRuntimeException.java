/*
 * Stand-in for jnlua's LuaRuntimeException (the Lua binding of the LÖVE engine), over LuaJ: it is
 * a LuaJ error, so Lua's pcall catches it.
 */
package com.naef.jnlua;

import org.luaj.vm2.LuaError;

public class LuaRuntimeException extends LuaError {
    public LuaRuntimeException(String message) {
        super(message);
    }

    public LuaRuntimeException(Throwable cause) {
        super(cause);
    }
}
