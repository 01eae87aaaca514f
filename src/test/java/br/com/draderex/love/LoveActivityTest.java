package br.com.draderex.love;

import android.content.pm.ActivityInfo;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoveActivityTest {
    private static final String FLUSH = "function love.update() _flushNativeCallbacks(function(e) log(e.name, e.type, e.url) end) end\n";

    @Test
    public void startShowsSplashSetsOrientationAndTellsLua() throws Exception {
        ActivityController<LoveActivity> controller = Game.start(FLUSH);
        LoveActivity activity = controller.get();
        ImageView splash = (ImageView) activity.getContentView().getChildAt(0);
        assertEquals(R.drawable.splash_screen, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.getRequestedOrientation());
        Game.run(20);
        assertEquals("[system applicationStart nil]", Game.log.toString());
    }
}
