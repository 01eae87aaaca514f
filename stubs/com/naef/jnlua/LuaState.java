/*
 * Stand-in for jnlua's LuaState (the Lua binding of the LÖVE engine): a Lua stack emulated over
 * LuaJ values, with only the members this project calls.
 */
package com.naef.jnlua;

import android.os.Bundle;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One Lua state: globals with the standard libraries, and the stack of the current call. A Java
 * function called from Lua gets a state of its own whose stack holds the call's arguments.
 */
public class LuaState {
    private final Globals globals;
    private final List<LuaValue> stack = new ArrayList<>();

    public LuaState() {
        this(JsePlatform.standardGlobals());
    }

    private LuaState(Globals globals) {
        this.globals = globals;
    }

    /** The LuaJ globals, for the engine stand-in that runs the game on them. */
    public Globals getGlobals() {
        return globals;
    }

    /** The value at a stack index (1..n from the bottom, -1.. from the top), none past the top. */
    public LuaValue get(int index) {
        int i = index > 0 ? index - 1 : stack.size() + index;
        return i >= 0 && i < stack.size() ? stack.get(i) : LuaValue.NONE;
    }

    /** Wraps a JavaFunction as a Lua function; a Java exception in it becomes a Lua error. */
    public LuaValue toLuaFunction(final JavaFunction function) {
        return new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                LuaState L = new LuaState(globals);
                for (int i = 1; i <= args.narg(); i++) {
                    L.stack.add(args.arg(i));
                }
                int results;
                try {
                    results = function.invoke(L);
                } catch (LuaError e) {
                    throw e;
                } catch (RuntimeException e) {
                    throw new LuaRuntimeException(e);
                }
                int top = L.stack.size();
                return LuaValue.varargsOf(L.stack.subList(top - results, top).toArray(new LuaValue[0]));
            }
        };
    }

    /** Converts a Java value: null, Boolean, Number, String, a Map as a table, else userdata. */
    public static LuaValue toLua(Object value) {
        if (value == null) {
            return LuaValue.NIL;
        } else if (value instanceof Boolean) {
            return LuaValue.valueOf((Boolean) value);
        } else if (value instanceof Number) {
            return LuaValue.valueOf(((Number) value).doubleValue());
        } else if (value instanceof String) {
            return LuaValue.valueOf((String) value);
        } else if (value instanceof Map) {
            LuaTable table = new LuaTable();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                table.set(toLua(entry.getKey()), toLua(entry.getValue()));
            }
            return table;
        }
        return LuaValue.userdataOf(value);
    }

    private static Object toJava(LuaValue value) {
        switch (value.type()) {
            case LuaValue.TBOOLEAN:
                return value.toboolean();
            case LuaValue.TNUMBER:
                return value.todouble();
            case LuaValue.TSTRING:
                return value.tojstring();
            case LuaValue.TTABLE:
                HashMap<Object, Object> map = new HashMap<>();
                for (Varargs entry = value.next(LuaValue.NIL); !entry.arg1().isnil(); entry = value.next(entry.arg1())) {
                    map.put(toJava(entry.arg1()), toJava(entry.arg(2)));
                }
                return map;
            default:
                return null;
        }
    }

    private LuaError badArgument(int index, String expected) {
        return new LuaRuntimeException("bad argument #" + index + " (" + expected + " expected, got " + get(index).typename() + ")");
    }

    private void push(LuaValue value) {
        stack.add(value);
    }

    private LuaValue pop() {
        return stack.remove(stack.size() - 1);
    }

    public void pushJavaFunction(JavaFunction function) {
        push(toLuaFunction(function));
    }

    public void pushJavaObject(Object value) {
        push(toLua(value));
    }

    public void pushString(String value) {
        push(LuaValue.valueOf(value));
    }

    public void pushBoolean(boolean value) {
        push(LuaValue.valueOf(value));
    }

    public void pushValue(int index) {
        push(get(index));
    }

    public void newTable() {
        push(new LuaTable());
    }

    /** Pushes a table of the functions under their names; returns 1, the values pushed. */
    public int pushModuleTable(ModuleFunction[] functions) {
        LuaTable table = new LuaTable();
        for (ModuleFunction function : functions) {
            table.set(function.name, toLuaFunction(function.function));
        }
        push(table);
        return 1;
    }

    public void getGlobal(String name) {
        push(globals.get(name));
    }

    public void setGlobal(String name) {
        globals.set(name, pop());
    }

    public void getField(int index, String key) {
        push(get(index).get(key));
    }

    public void setField(int index, String key) {
        LuaValue table = get(index);
        table.set(key, pop());
    }

    public void rawSet(int index, int key) {
        LuaValue table = get(index);
        table.rawset(key, pop());
    }

    public int length(int index) {
        return get(index).rawlen();
    }

    public void pop(int count) {
        setTop(stack.size() - count);
    }

    /** Cuts the stack to the given size, or pads it with nil. */
    public void setTop(int index) {
        while (stack.size() > index) {
            pop();
        }
        while (stack.size() < index) {
            push(LuaValue.NIL);
        }
    }

    public boolean isNone(int index) {
        return get(index) == LuaValue.NONE;
    }

    /** Calls the function below the arguments on the top, leaving the given number of results. */
    public void call(int argumentCount, int resultCount) {
        LuaValue[] arguments = new LuaValue[argumentCount];
        for (int i = argumentCount - 1; i >= 0; i--) {
            arguments[i] = pop();
        }
        Varargs results = pop().invoke(arguments);
        for (int i = 1; i <= resultCount; i++) {
            push(results.arg(i));
        }
    }

    public void checkType(int index, LuaType type) {
        if (get(index).type() != type.type) {
            throw badArgument(index, type.name().toLowerCase());
        }
    }

    public String checkString(int index) {
        if (!get(index).isstring()) {
            throw badArgument(index, "string");
        }
        return get(index).tojstring();
    }

    public double checkNumber(int index) {
        if (!get(index).isnumber()) {
            throw badArgument(index, "number");
        }
        return get(index).todouble();
    }

    public int checkInteger(int index) {
        return (int) checkNumber(index);
    }

    /** Strings, booleans and numbers (as doubles) go in as they are, tables as HashMaps. */
    public Bundle checkBundle(int index) {
        checkType(index, LuaType.TABLE);
        Bundle bundle = new Bundle();
        for (Map.Entry<Object, Object> entry : ((HashMap<Object, Object>) toJava(get(index))).entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof HashMap) {
                bundle.putSerializable(key, (Serializable) value);
            }
        }
        return bundle;
    }
}
