/*
 * Each test starts LoveActivity through Game with a short Lua script, drives the main looper or
 * the activity controller, and checks what Lua logged, what activity listeners recorded, or the
 * window state. Runtime events reach Lua only when the script calls _flushNativeCallbacks, so
 * event tests put FLUSH in love.update and run the looper before asserting.
 */
package br.com.draderex.love;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import br.com.draderex.shared.library.RuntimeEvent;
import br.com.draderex.shared.library.TPNActivityListener;
import br.com.draderex.shared.library.TPNEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoveActivityTest {
    /**
     * Each frame drains the event queue and logs name, type and url; a missing field prints as
     * nil, as in system applicationStart nil.
     */
    private static final String FLUSH = "function love.update() _flushNativeCallbacks(function(e) log(e.name, e.type, e.url) end) end\n";

    @Test
    public void startShowsSplashSetsOrientationAndTellsLua() throws Exception {
        ActivityController<LoveActivity> controller = Game.start(FLUSH);
        LoveActivity activity = controller.get();
        ImageView splash = (ImageView) activity.getContentView().getChildAt(0);
        assertEquals(R.drawable.splash_screen, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.getRequestedOrientation());
        // Lets frames run so love.update flushes the start event; a plain MAIN intent adds no
        // applicationOpen.
        Game.run(20);
        assertEquals("[system applicationStart nil]", Game.log.toString());
    }

    /** Records each listener call; on the trigger call it runs the action. */
    private static TPNActivityListener listener(final List<String> calls, final String trigger, final Runnable action) {
        return (TPNActivityListener) Proxy.newProxyInstance(TPNActivityListener.class.getClassLoader(),
                new Class<?>[]{TPNActivityListener.class}, (proxy, method, args) -> {
                    // Object methods are answered by identity, so the proxy can be compared and
                    // hashed like an ordinary listener.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "listener";
                    }
                    // The second argument is appended when present, so onActivityResult for
                    // request 7 is recorded as onActivityResult7.
                    calls.add(method.getName() + (args.length > 1 ? args[1] : ""));
                    if (method.getName().equals(trigger)) {
                        action.run();
                    }
                    return null;
                });
    }

    @Test
    public void lifecycleAndResultsReachListenersAndChangesDuringANotificationWaitForItsEnd() throws Exception {
        final List<String> first = new ArrayList<>();
        final List<String> second = new ArrayList<>();
        final TPNActivityListener late = listener(second, null, null);
        final TPNActivityListener[] early = new TPNActivityListener[1];
        // Inside its onPause this listener swaps itself for late; the asserts show the swap takes
        // effect only after that notification, so late starts at onStop.
        early[0] = listener(first, "onPause", () -> {
            TPNEnvironment.unregisterActivityListeners(early[0]);
            TPNEnvironment.registerActivityListeners(late);
        });
        // Registered before start so onCreate is recorded too.
        TPNEnvironment.registerActivityListeners(early[0]);

        ActivityController<LoveActivity> controller = Game.start("");
        LoveActivity activity = controller.get();
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, 0, null);
        activity.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        controller.pause().stop().destroy();
        TPNEnvironment.unregisterActivityListeners(late);

        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onActivityResult7", "onRequestPermissionsResult3", "onPause"), first);
        assertEquals(Arrays.asList("onStop", "onDestroy"), second);
    }

    @Test
    public void screenOffPausesTheGame() throws Exception {
        // Logs dt each frame, so an empty log means no update ran.
        LoveActivity activity = Game.start("function love.update(dt) log(dt) end").get();
        Game.run(50);
        assertFalse(Game.log.isEmpty());
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Gives the broadcast time to be handled before the log is cleared.
        Game.run(20);
        Game.log.clear();
        Game.run(100);
        assertTrue(Game.log.isEmpty());
    }

    @Test
    public void immersiveModeOnFocusAndWhenTheBarsComeBack() throws Exception {
        int immersive = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        LoveActivity activity = Game.start("").get();
        View decor = activity.getWindow().getDecorView();
        activity.onWindowFocusChanged(false);
        assertEquals(0, decor.getSystemUiVisibility());
        activity.onWindowFocusChanged(true);
        assertEquals(immersive, decor.getSystemUiVisibility());
        // Clearing the flags and dispatching the change acts as the bars coming back, which the
        // activity answers by setting immersive mode again.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(immersive, decor.getSystemUiVisibility());
    }

    @Test
    public void openedWithAUrlTellsLuaTheUrlAndNoNotification() throws Exception {
        // A VIEW intent with a data URI makes the game report applicationOpen with that URL.
        Game.start(FLUSH, new Intent(Intent.ACTION_VIEW, Uri.parse("love://level/3")));
        Game.run(20);
        assertEquals("[system applicationOpen love://level/3, system applicationStart nil]", Game.log.toString());
    }

    @Test
    public void openedFromAPushNotificationTellsLuaItsData() throws Exception {
        // google.message_id marks the launch as a push; from is dropped by DataNotification, level
        // is kept as data.
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("google.message_id", "0:1").putExtra("from", "42").putExtra("level", "3");
        Game.start("function love.update() _flushNativeCallbacks(function(e)"
                + " log(e.name, e.type, e.data and e.data.level, e.data and (e.data.from or e.data['google.message_id'])) end) end", push);
        Game.run(20);
        // e.data is nil for the system event, so both data fields log nil; in the launch event
        // only level survives.
        assertEquals("[notification launch 3 nil, system applicationStart nil nil]", Game.log.toString());
    }

    @Test
    public void queuedEventsReachLuaInOrderOnce() throws Exception {
        Game.start(FLUSH);
        // Dispatched before the looper runs, so both wait in the queue behind applicationStart.
        TPNEnvironment.dispatchRuntimeEvent(new RuntimeEvent("first"));
        RuntimeEvent second = new RuntimeEvent("second");
        second.put("type", "custom");
        TPNEnvironment.dispatchRuntimeEvent(second);
        Game.run(100);
        // Each event appears once and in dispatch order; first has no type, so it logs nil.
        assertEquals("[system applicationStart nil, first nil nil, second custom nil]", Game.log.toString());
    }

    @Test
    public void brokenLibrariesAreReportedAndTheStartStops() throws Exception {
        // A library name that cannot be loaded; the finally clears it so later tests load
        // normally.
        System.setProperty("love.libraries", "missing_love_library");
        ActivityController<LoveActivity> controller;
        try {
            controller = Game.start(FLUSH);
        } finally {
            System.clearProperty("love.libraries");
        }
        Game.run(100);
        // The failure stops the start before any Lua runs, and the UnsatisfiedLinkError is logged
        // under the Crashlytics tag.
        assertTrue(Game.log.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").get(0).throwable instanceof UnsatisfiedLinkError);
        controller.pause().stop().destroy();
    }
}
