/*
 * Drives the tpnadxfactory plugin from Lua and checks the order of the callbacks it logs. NET
 * builds a network by name and registers video start and end callbacks that log 'vs' and 've';
 * each test then adds its own callbacks. One test chains an interstitial into rewarded ads and
 * clicks the dialog; the other prepares a banner, checks where it is placed and clicks it.
 */
package plugin.tpnadxfactory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import br.com.draderex.love.Game;
import br.com.draderex.love.LoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkTest {
    private static final String NET = "local n = require('plugin.tpnadxfactory').get('%s')\n"
            + "n.registerVideoCallbacks(function() log('vs') end, function() log('ve') end)\n";

    @Test
    public void interstitialAndRewardedThroughStorage() throws Exception {
        // Caching i1 makes its availability callback show it, and its close caches r1. r1's
        // availability shows it, and the first rewarded close shows it again; there is no third
        // show because closes is then 2.
        Game.start(String.format(NET, "fullScreen")
                + "n.registerInterstitialAvailabilityChanged(function(id, b) log('ia', id, b, n.hasInterstitialReady(id)) n.showInterstitial(id) end)\n"
                + "n.registerInterstitialClickedCallback(function() log('iclick') end)\n"
                + "n.registerInterstitialClosedCallback(function(id) log('ic', id, n.hasInterstitialReady(id)) n.cacheIncentivized('r1') end)\n"
                + "n.registerIncentivizedAvailabilityChanged(function(id, b) log('ra', id, b) n.showIncentivized(id) end)\n"
                + "local closes = 0\n"
                + "n.registerIncentivizedClosed(function(id, r) log('rc', id, r) closes = closes + 1 if closes == 1 then n.showIncentivized(id) end end)\n"
                + "n.init({appId = 'app'})\n"
                + "log('ready', n.hasInterstitialReady('i1'))\n"
                + "n.cacheInterstitial('i1')\n");
        Game.run(50);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        Game.run(3000);
        Game.run(3100);
        // The second showIncentivized runs inside the first close callback, so 'rc r1 false' comes
        // before that ad's 've'.
        assertEquals("[ready false, ia i1 true true, vs, iclick, ic i1 false, ve, ra r1 true, vs, rc r1 true, rc r1 false, ve]",
                Game.log.toString());
    }

    @Test
    public void bannerPreparedShownClickedAndDestroyed() throws Exception {
        // prepareBanner('') reports 'ba  false' with an empty id. showBanner(id, 5) gives the
        // bottom-right rules checked below, and a click logs 'bc', destroys the banner, then logs
        // 'block'.
        LoveActivity activity = Game.start(String.format(NET, "banner")
                + "n.registerBlockInterface(function() log('block') end)\n"
                + "n.registerBannerAvailabilityChanged(function(id, b) log('ba', id, b) if b then n.showBanner(id, 5) end end)\n"
                + "n.registerBannerClicked(function(id) log('bc', id) n.destroyShownBanner() end)\n"
                + "n.init({appId = 'app'})\n"
                + "n.prepareBanner('b1')\n"
                + "n.prepareBanner('')\n").get();
        Game.run(50);
        RelativeLayout content = activity.getContentView();
        // The shown banner is taken as the content view's last child.
        View banner = content.getChildAt(content.getChildCount() - 1);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        banner.performClick();
        assertNull(banner.getParent());
        assertEquals("[ba b1 true, ba  false, bc b1, block]", Game.log.toString());
    }
}
