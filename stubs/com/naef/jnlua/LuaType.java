/*
 * Stand-in for jnlua's LuaType (the Lua binding of the LÖVE engine), over LuaJ.
 */
package com.naef.jnlua;

import org.luaj.vm2.LuaValue;

public enum LuaType {
    FUNCTION(LuaValue.TFUNCTION),
    TABLE(LuaValue.TTABLE);

    final int type;

    LuaType(int type) {
        this.type = type;
    }
}
