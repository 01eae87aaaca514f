/*
 * Stand-in for jnlua's JavaFunction (the Lua binding of the LÖVE engine), over LuaJ.
 */
package com.naef.jnlua;

/**
 * A Java function that Lua can call; its arguments are on the stack at 1..n and it returns how
 * many values it pushed as results.
 */
public interface JavaFunction {
    int invoke(LuaState L);
}
