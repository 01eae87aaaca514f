package br.com.draderex.tpads;

import br.com.draderex.shared.ads.TPNAdNetwork;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaRuntimeException;
import com.naef.jnlua.LuaState;

import java.util.HashMap;

/**
 * Lua-callable loader that resolves a theme name to an ad network factory; one shared instance
 * serves every call.
 */
public class LuaAdNetworkLoader implements JavaFunction
{
	private static LuaAdNetworkLoader instance;
	private HashMap<String, JavaFunction> loadedPlugins = new HashMap<>();

	private LuaAdNetworkLoader() { }

	public static LuaAdNetworkLoader getInstance()
	{
		// Lazy creation without synchronization, so the first call must come from a single thread.
		if (instance == null)
			instance = new LuaAdNetworkLoader();

		return instance;
	}

	/*
		Param: 1 => theme name. This method attempts to load the class <theme>.AdNetwork.
		If it succeeds, pushes the specialized AdNetworkLuaFactory (a JavaFunction) to the lua stack and returns.
		Factories are cached per theme name.
		If the class is not found, pushes an error message string instead.
		Throws LuaRuntimeException on any other problem.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int invoke(LuaState luaState)
	{
        String theme = luaState.checkString(1);

        // Cached themes return the same factory object, so repeated loads skip the class lookup.
        if (loadedPlugins.containsKey(theme))
        {
            luaState.pushJavaFunction(loadedPlugins.get(theme));

            return 1;
        }

		String className = theme + ".AdNetwork";

		try
		{
			Class<? extends TPNAdNetwork> themeClass = Class.forName(className).asSubclass(TPNAdNetwork.class);

			AdNetworkLuaFactory factory = new AdNetworkLuaFactory(themeClass);
            // Only successful loads are cached; a missing class is looked up again on the next
            // call.
            loadedPlugins.put(theme, factory);

			luaState.pushJavaFunction(factory);
		}
        catch(ClassNotFoundException e)
		{
			// Still returns 1, so the caller must check whether the pushed value is a string or a
			// function.
			luaState.pushString("\nClass " + className + " not found.");
		}
        catch (Exception e)
        {
            throw new LuaRuntimeException(e);
        }

		return 1;
	}
}
