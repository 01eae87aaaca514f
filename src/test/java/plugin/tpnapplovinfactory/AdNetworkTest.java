/*
 * Drives the tpnapplovinfactory plugin from Lua against the AppLovin stubs and checks the order of
 * logged callbacks. Tests cover a missing plugin, networks kept per name, consent passed at init,
 * and callbacks dropped with the activity. They also cover interstitial clicks saved to
 * preferences, rewarded shows that fail, are cancelled or are watched, and errors for caching a
 * zone that already holds an ad.
 */
package plugin.tpnapplovinfactory;

import android.content.Context;
import android.view.ViewGroup;

import br.com.draderex.love.Game;
import br.com.draderex.love.LoveActivity;

import com.applovin.sdk.AppLovinPrivacySettings;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The AppLovin network run from Lua through LoveActivity and the tpads bridge. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkTest {
    /**
     * Builds the network named id and registers video callbacks that log 'vs' and 've'.
     */
    private static String net(String id) {
        return "n = require('plugin.tpnapplovinfactory').get('" + id + "')\n"
                + "n.registerVideoCallbacks(function() log('vs') end, function() log('ve') end)\n";
    }

    @Test
    public void requireByNameMissingNetworkAndOneNetworkPerBundle() throws Exception {
        // Only 'bundle' is initialised and cached, so 'otherBundle' reports false for the same
        // zone. The missing-plugin error is matched with a plain find.
        Game.start("m = require 'plugin.tpnapplovinfactory' m.get('bundle').init({}) m.get('bundle').cacheInterstitial('z')\n"
                + "log(select(2, pcall(require, 'plugin.none')):find('\\nClass plugin.none.AdNetwork not found.', 1, true) ~= nil)\n"
                + "function love.update() log(m.get('bundle').hasInterstitialReady('z'), m.get('otherBundle').hasInterstitialReady('z')) love.update = nil end");
        Game.run(20);
        assertEquals("[true, true false]", Game.log.toString());
    }

    @Test
    public void initVideoCallbacksAndDroppedOnDestroy() throws Exception {
        ActivityController<LoveActivity> game = Game.start(net("callbacks") + "n.init({hasUserConsent = true})\n"
                + "n.registerInterstitialAvailabilityChanged(function(z) log('avail', z) n.showInterstitial(z) end)\n"
                + "n.registerInterstitialClosedCallback(function(z) log('closed', z) end) n.cacheInterstitial('z')");
        // init's hasUserConsent reaches the privacy settings.
        assertTrue(AppLovinPrivacySettings.hasUserConsent(game.get()));
        Game.run(3100);
        assertEquals("[avail z, vs, ve, closed z]", Game.log.toString());
        // After the activity is destroyed, a fresh game reusing the name 'callbacks' logs nothing,
        // so callbacks registered earlier do not carry over.
        game.pause().stop().destroy();
        Game.start("m = require('plugin.tpnapplovinfactory').get('callbacks') m.showInterstitial('z') m.cacheInterstitial('y')");
        Game.run(3100);
        assertEquals("[]", Game.log.toString());
    }

    @Test
    public void videoWithoutVideoCallbacks() throws Exception {
        Game.start("n = require('plugin.tpnapplovinfactory').get('noVideoCallbacks') n.init({})\n"
                + "n.registerInterstitialAvailabilityChanged(function(z) n.showInterstitial(z) end)\n"
                + "n.registerInterstitialClosedCallback(function(z) log('closed', z) end) n.cacheInterstitial('z')");
        // With no video callbacks registered, only the close is logged.
        Game.run(3100);
        assertEquals("[closed z]", Game.log.toString());
    }

    @Test
    public void interstitial() throws Exception {
        LoveActivity activity = Game.start(net("interstitial") + "n.init({})\n"
                + "n.registerInterstitialAvailabilityChanged(function(z, v) log('avail', z, v, n.hasInterstitialReady(z)) if v then n.showInterstitial(z) end end)\n"
                + "n.registerInterstitialClosedCallback(function(...) log('closed', ...) end)\n"
                + "n.registerInterstitialClickedCallback(function() log('clicked') end) n.cacheInterstitial('z') n.cacheInterstitial('')").get();
        Game.run(20);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        Game.run(3000);
        // The empty zone's failure ('avail  false false') arrives while z is showing, between 'vs'
        // and 'clicked'.
        assertEquals("[avail z true true, vs, avail  false false, clicked, ve, closed z true]", Game.log.toString());
        // The click is persisted in the activity's preferences.
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("impressionClicked", false));
    }

    @Test
    public void incentivized() throws Exception {
        // 'none' was never cached, so showing it closes at once with reward false. 'w' and 'c'
        // each show when available (two 'vs'). Cancelling the latest dialog, c, closes it
        // unwatched, and w plays to the end.
        Game.start(net("incentivized") + "n.init({}) n.registerIncentivizedAvailabilityChanged(function(z) n.showIncentivized(z) end)\n"
                + "n.registerIncentivizedClosed(function(...) log('closed', ...) end) n.showIncentivized('none') n.cacheIncentivized('w') n.cacheIncentivized('c')");
        Game.run(20);
        ShadowDialog.getLatestDialog().cancel();
        Game.run(3000);
        assertEquals("[closed none false true, vs, vs, ve, closed c false true, ve, closed w true true]", Game.log.toString());
    }

    @Test
    public void cachingAZoneThatHoldsAnAdThrows() throws Exception {
        // Caching again from inside the availability callback, while the zone still holds its ad,
        // throws, and pcall logs the message.
        Game.start(net("occupied") + "n.init({}) n.registerInterstitialAvailabilityChanged(function(z) log(pcall(n.cacheInterstitial, z)) end)\n"
                + "n.registerIncentivizedAvailabilityChanged(function(z) log(pcall(n.cacheIncentivized, z)) end) n.cacheInterstitial('z') n.cacheIncentivized('z')");
        Game.run(20);
        // %s is the ad kind, interstitial or incentivized.
        String error = "false vm error: java.lang.RuntimeException: Trying to cache an %s Ad for zoneId z, but already had one.";
        assertEquals(Arrays.asList(String.format(error, "interstitial"), String.format(error, "incentivized")), Game.log);
    }
}
