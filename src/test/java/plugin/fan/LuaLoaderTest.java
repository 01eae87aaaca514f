/*
 * Runs a Lua script through Game that sets up the fan plugin, prepares native ads and shows one
 * twice. It then checks the native container's margins and size, the ad view's scale and text
 * colours, and that destroying the placement detaches every native container. Game.run moves
 * main-looper time forward in milliseconds, so each assertion depends on how much time has passed
 * before it.
 */
package plugin.fan;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.draderex.love.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LuaLoaderTest {
    /**
     * Preparing with an empty placement reports false, while 'p1' reports true and then shows
     * twice. The second show (10, 20, 500x100, colour 0, 0.5, 1) is the one the assertions read.
     * love.update adds up dt and destroys 'p1' once, after 1 second; setting t to 9 keeps it from
     * firing again.
     */
    private static final String LUA = "local fan = require 'plugin.fan'\nfan.init()\n"
            + "fan.prepareNative('', function(ok) log('empty', ok) end)\n"
            + "fan.prepareNative('p1', function(ok) log('p1', ok)\n"
            + "  fan.showNative('p1', 0, 0, 300, 50, 'native_banner_ad', 1, 1, 1, 1)\n"
            + "  fan.showNative('p1', 10, 20, 500, 100, 'native_banner_ad', 0, 0.5, 1, 1) end)\n"
            + "local t = 0\nfunction love.update(dt) t = t + dt if t > 1 and t < 9 then t = 9 fan.destroyNative('p1') end end\n";

    @Test
    public void preparesShowsScaledAndDestroys() throws Exception {
        RelativeLayout content = Game.start(LUA).get().getContentView();
        // 100 ms is enough for both prepare callbacks to have logged.
        Game.run(100);
        assertEquals("[empty false, p1 true]", Game.log.toString());
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        assertEquals("10 20 500 100", params.leftMargin + " " + params.topMargin + " " + params.width + " " + params.height);
        View ad = container.getChildAt(0);
        // The ad is laid out at 250x50 and scaled by 2, so it fills the 500x100 container
        // (250*2=500, 50*2=100).
        assertEquals(2f, ad.getScaleX(), 0);
        assertEquals(2f, ad.getScaleY(), 0);
        assertEquals(250, ad.getLayoutParams().width);
        assertEquals(50, ad.getLayoutParams().height);
        // The test expects the components 0, 0.5 and 1 to become 0, 128 and 255, with full alpha.
        int color = Color.argb(255, 0, 128, 255);
        assertEquals(color, ((TextView) ad.findViewById(R.id.native_ad_title)).getCurrentTextColor());
        assertEquals(color, ((TextView) ad.findViewById(R.id.native_ad_company)).getCurrentTextColor());
        // 1500 ms takes the script's clock past 1 second, so 'p1' is destroyed.
        Game.run(1500);
        assertNull(container.getParent());
        // The first show's container went with the second show.
        for (int i = 0; i < content.getChildCount(); i++) {
            assertFalse(content.getChildAt(i) instanceof FrameLayout);
        }
    }
}
