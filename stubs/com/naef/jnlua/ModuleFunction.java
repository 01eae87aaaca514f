/*
 * Stand-in for the binding's named module function (the Lua binding of the LÖVE engine), over LuaJ.
 */
package com.naef.jnlua;

/**
 * A JavaFunction under the name it takes in a module table.
 */
public class ModuleFunction {
    final String name;
    final JavaFunction function;

    public ModuleFunction(String name, JavaFunction function) {
        this.name = name;
        this.function = function;
    }
}
