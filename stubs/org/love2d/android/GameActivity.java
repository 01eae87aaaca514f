/*
 * Stand-in for the LÖVE engine's Android activity (org.love2d.android.GameActivity): no native
 * engine and no renderer. It runs the game file named by the system property love.game on LuaJ
 * through the jnlua stand-in, calls love.load, then love.update every 16 ms of main-looper time
 * while resumed.
 */
package org.love2d.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;

import java.io.File;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class GameActivity extends Activity {
    private static final double FRAME_SECONDS = 0.016;

    protected RelativeLayout mLayout;
    protected ImageView customSplash;
    protected boolean mBrokenLibraries;

    private LuaState L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            callLove("update", LuaValue.valueOf(FRAME_SECONDS));
            handler.postDelayed(this, (long) (FRAME_SECONDS * 1000));
        }
    };

    public RelativeLayout getContentView() {
        return mLayout;
    }

    /**
     * Loads the libraries named in love.libraries (comma-separated, none by default); one that
     * fails ends the set-up. Then the game runs, love.load is called and the intent handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new RelativeLayout(this);
        setContentView(mLayout);

        for (String library : System.getProperty("love.libraries", "").split(",")) {
            try {
                if (!library.isEmpty()) {
                    System.loadLibrary(library);
                }
            } catch (UnsatisfiedLinkError e) {
                mBrokenLibraries = true;
                logException(e);
                return;
            }
        }

        L = createLuaState();
        String game = System.getProperty("love.game");
        if (game != null) {
            File file = new File(game).getAbsoluteFile();
            LuaValue luaPackage = L.getGlobals().get("package");
            luaPackage.set("path", file.getParent() + "/?.lua;" + luaPackage.get("path"));
            L.getGlobals().loadfile(file.getPath()).call();
        }
        callLove("load");
        handleIntent(getIntent());
    }

    /**
     * The standard libraries, an empty love table, package.loaders as the searchers table, and a
     * searcher that loads the JavaFunction class a.b.LuaLoader for require "a.b".
     */
    public LuaState createLuaState() {
        final LuaState L = new LuaState();
        Globals globals = L.getGlobals();
        globals.set("love", new LuaTable());
        LuaValue luaPackage = globals.get("package");
        LuaValue searchers = luaPackage.get("searchers");
        luaPackage.set("loaders", searchers);
        searchers.set(searchers.length() + 1, new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue module) {
                String className = module.checkjstring() + ".LuaLoader";
                try {
                    return L.toLuaFunction((JavaFunction) Class.forName(className).newInstance());
                } catch (Exception e) {
                    return LuaValue.valueOf("\n\tno class '" + className + "'");
                }
            }
        });
        return L;
    }

    private void callLove(String name, LuaValue... arguments) {
        LuaValue function = L.getGlobals().get("love").get(name);
        if (function.isfunction()) {
            function.invoke(arguments);
        }
    }

    protected void logException(UnsatisfiedLinkError ule) {
        Log.e("GameActivity", "Native library failed to load", ule);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (L != null) {
            handler.removeCallbacks(frame);
            handler.postDelayed(frame, (long) (FRAME_SECONDS * 1000));
        }
    }

    /** Stops the game loop. */
    protected void handlePause() {
        handler.removeCallbacks(frame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handlePause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handlePause();
    }

    /** The engine's own fullscreen set-up; the stand-in has none. */
    public void enterImmersiveMode() {
    }

    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
}
