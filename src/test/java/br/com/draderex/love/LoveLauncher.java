package br.com.draderex.love;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the game named by -Dlove.game (and the optional -Dlove.intent URI) for about
 * ten seconds of main-looper time, then closes it. Log lines and Lua's print go to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoveLauncher {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        String uri = System.getProperty("love.intent");
        Intent intent = uri == null ? new Intent(Intent.ACTION_MAIN) : Intent.parseUri(uri, 0);
        ActivityController<LoveActivity> controller = Robolectric.buildActivity(LoveActivity.class, intent).setup();
        for (int frame = 0; frame < 625; frame++) {
            Game.run(16);
        }
        controller.pause().stop().destroy();
    }
}
