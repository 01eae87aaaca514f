/*
 * Drives the tpnadzone plugin from Lua. It checks that init rejects ids without
 * incentivizedScreen. It also checks that rewarded events carry that screen name rather than the
 * zone passed to cache or show, and how a show right after a cache ends the video. Game.run moves
 * main-looper time forward in milliseconds between checks.
 */
package plugin.tpnadzone;

import android.view.ViewGroup;

import br.com.draderex.love.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkTest {
    @Test
    public void settingsQueuedCacheInterstitialAndRewarded() throws Exception {
        // The first init fails inside pcall because incentivizedScreen is missing; after it is
        // set, init succeeds. love.update polls readiness each frame and shows z1 once it is
        // ready.
        Game.start("a = require('plugin.tpnadzone').get('settings')\n"
                + "a.registerVideoCallbacks(function() log('start') end, function() log('end') end)\n"
                + "a.registerInterstitialAvailabilityChanged(function(...) log('avail', ...) end)\n"
                + "a.registerInterstitialClickedCallback(function() log('click') end)\n"
                + "a.registerInterstitialClosedCallback(function(...) log('closed', ...) a.cacheIncentivized('x') end)\n"
                + "a.registerIncentivizedAvailabilityChanged(function(...) log('ravail', ...) a.showIncentivized('y') end)\n"
                + "a.registerIncentivizedClosed(function(...) log('rclosed', ...) end)\n"
                + "ids = {interstitialIds = {main = 'z1'}, incentivizedIds = {}}\n"
                + "log(pcall(a.init, ids))\n"
                + "a.cacheInterstitial('z1')\n"
                + "ids.incentivizedScreen = 'scr' a.init(ids) log('ready', a.hasInterstitialReady('z1'))\n"
                + "function love.update() if a.hasInterstitialReady('z1') then log('ready', true) a.showInterstitial('z1') end end\n");
        // The pcall failure and 'ready false' are logged while the script loads, so the later
        // check skips these two entries with subList(2, ...).
        assertEquals("ready false", Game.log.get(1));
        assertTrue(Game.log.get(0), Game.log.get(0).matches("false .*Missing incentivizedScreen"));
        Game.run(20);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        Game.run(3000);
        // After 3000 ms the rewarded dialog is still open, and the next 3000 ms lets it finish.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Game.run(3000);
        assertEquals("[avail z1 true, ready true, start, click, closed z1 true, end, ravail scr true, start, rclosed scr true true, end]",
                Game.log.subList(2, Game.log.size()).toString());
    }

    @Test
    public void showFailureEndsTheVideo() throws Exception {
        // love.update clears itself, so it caches and shows each ad only once, within the same
        // frame.
        Game.start("a = require('plugin.tpnadzone').get('showFailure')\n"
                + "a.registerVideoCallbacks(function() log('start') end, function() log('end') end)\n"
                + "a.registerInterstitialClosedCallback(function(...) log('closed', ...) end)\n"
                + "a.registerIncentivizedClosed(function(...) log('rclosed', ...) end)\n"
                + "a.init({interstitialIds = {}, incentivizedIds = {}, incentivizedScreen = 'scr'})\n"
                + "function love.update() love.update = nil a.cacheInterstitial('z') a.showInterstitial('z')"
                + " a.cacheIncentivized('y') a.showIncentivized('y') end\n");
        Game.run(100);
        // Both videos start first. Then the interstitial closes and ends, followed by the rewarded
        // one, whose first flag is false.
        assertEquals("[start, start, closed z true, end, rclosed scr false true, end]", Game.log.toString());
    }
}
