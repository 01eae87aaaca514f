package br.com.draderex.love;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts LoveActivity on a game given as Lua source, as README's start does with a main.lua. The
 * game's log(...) calls are recorded here, their values joined by spaces.
 */
public final class Game {
    public static final List<String> log = new ArrayList<>();

    public static ActivityController<LoveActivity> start(String lua) throws IOException {
        return start(lua, new Intent(Intent.ACTION_MAIN));
    }

    /** Creates, starts and resumes the activity. */
    public static ActivityController<LoveActivity> start(String lua, Intent intent) throws IOException {
        log.clear();
        // LuaJ binds Java classes through the system class loader, so the log is handed over
        // through a class that every loader shares.
        System.getProperties().put("love.log", log);
        File main = File.createTempFile("main", ".lua");
        main.deleteOnExit();
        Files.writeString(main.toPath(), "local lines = luajava.bindClass('java.lang.System'):getProperties():get('love.log')\n"
                + "function log(...) local t = {} for i = 1, select('#', ...) do t[i] = tostring((select(i, ...))) end"
                + " lines:add(table.concat(t, ' ')) end\n" + lua);
        System.setProperty("love.game", main.getPath());
        return Robolectric.buildActivity(LoveActivity.class, intent).setup();
    }

    /** Runs the main looper for the given time: frames, ad loads, videos. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
