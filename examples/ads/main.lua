-- Example game: prints the runtime events it receives and plays one interstitial from the AppLovin
-- network, printing each callback.
local network = require("plugin.tpnapplovinfactory").get("example")

network.registerVideoCallbacks(
    function() print("video started") end,
    function() print("video ended") end)

network.registerInterstitialAvailabilityChanged(function(zone, available)
    print("interstitial availability", zone, available)
    if available and network.hasInterstitialReady(zone) then
        network.showInterstitial(zone)
    end
end)
network.registerInterstitialClickedCallback(function() print("interstitial clicked") end)
network.registerInterstitialClosedCallback(function(zone, finished) print("interstitial closed", zone, finished) end)

function love.load()
    network.init({ hasUserConsent = true })
    network.cacheInterstitial("main_menu")
end

function love.update(dt)
    _flushNativeCallbacks(function(event)
        print("event", event.name, event.type, event.url)
    end)
end
