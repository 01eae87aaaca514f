/*
 * Exposes native banner ads to Lua as a module with init, prepareNative, showNative and
 * destroyNative functions. Each Lua-facing method reads its arguments from the Lua stack, converts
 * them (integers into layout params, 0–1 color channels into one ARGB int) and passes them to a
 * private overload that does the ad and view work inside a TPNEnvironment.runOnUiThread runnable.
 * showNative looks the banner up in the nativeBanners map that prepareNative fills, so prepare
 * must come first for the same placement ID. The adContainer field is shared by show and destroy:
 * show replaces the previous container, and destroy removes the current one.
 */
package plugin.fan;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.draderex.shared.library.TPNEnvironment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.ModuleFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.love2d.android.LuaCallback;

// Facebook Banner
public class LuaLoader implements JavaFunction {

    private static final String TAG = "TPNFacebookNative";

    // Store all native banner objects in a map, indexed by its placement ID
    private HashMap<String, NativeBannerAd> nativeBanners = new HashMap<String, NativeBannerAd>();

    // Container of the currently displayed ad
    private FrameLayout adContainer;

    /**
     * Runs when Lua loads the module; it pushes a table of four functions, each forwarding its
     * LuaState to the private method of the same name, and returns what pushModuleTable returns.
     */
    @Override
    public int invoke(LuaState L) {

        return L.pushModuleTable(new ModuleFunction[] {
                new ModuleFunction("init", new JavaFunction() {
                    @Override
                    public int invoke(LuaState L) {
                        return init(L);
                    }
                }),
                new ModuleFunction("prepareNative", new JavaFunction() {
                    @Override
                    public int invoke(LuaState luaState) {
                        return prepareNative(luaState);
                    }
                }),
                new ModuleFunction("showNative", new JavaFunction() {
                    @Override
                    public int invoke(LuaState L) {
                        return showNative(L);
                    }
                }),
                new ModuleFunction("destroyNative", new JavaFunction() {
                    @Override
                    public int invoke(LuaState L) {
                        return destroyNative(L);
                    }
                })
        });
    }

    /**
     * Registers the listed device IDs for test ads; returning 0 gives Lua no result values.
     */
    private int init(LuaState L) {
        // Devices that receive test ads
        AdSettings.addTestDevices(Arrays.asList(
                "4ce8019c-e67a-4537-aa0c-bd8952908b25",
                "3c12f2c6-0861-4201-9148-55f1c0d90376",
                "60f383b8-33fc-4500-9d24-ca5a6e1566ba",
                "ab350d16-d7a8-44c6-b0e6-19a8628b196d",
                "057922b1-b4fe-48e8-91fc-f48c86e3e60a"
        ));
        return 0;
    }

    // Downloads and caches native ads in a <placementId, NativeAd> map
    private int prepareNative(LuaState L) {

        // Argument 1 is the placement ID, which is also the key into nativeBanners; argument 2 is
        // the Lua function that later receives true on load or false on error.
        String placementId = L.checkString(1);
        LuaCallback prepareCallback = LuaCallback.fromLua(L, 2);

        // The load finishes asynchronously, so Lua gets nothing back here and must wait for the
        // callback.
        prepareNative(placementId, prepareCallback);
        return 0;
    }

    // Displays a native ad
    // Ads render on top of everything.
    private int showNative(LuaState L) {

        // Expected Lua arguments are placement ID, x, y, width, height, layout resource name, then
        // red, green, blue and alpha text color channels in the 0–1 range.
        String placementId = L.checkString(1);
        Integer x = L.checkInteger(2);
        Integer y = L.checkInteger(3);
        Integer width = L.checkInteger(4);
        Integer height = L.checkInteger(5);
        String layoutName = L.checkString(6);
        float textColorR = (float)L.checkNumber(7);
        float textColorG = (float)L.checkNumber(8);
        float textColorB = (float)L.checkNumber(9);
        float textColorA = (float)L.checkNumber(10);

        // Width and height are used as given, and x and y become the left and top margins of the
        // container added to the content view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;

        // Each channel is scaled from 0–1 to 0–255 and rounded, so 1.0 gives 255 and 0.5 gives
        // round(127.5) = 128.
        int textColor = Color.argb(
                Math.round(textColorA*255),
                Math.round(textColorR*255),
                Math.round(textColorG*255),
                Math.round(textColorB*255)
        );

        showNative(placementId, layoutParams, layoutName, textColor);

        return 0;
    }

    // Removes the displayed native ad from the content view
    private int destroyNative(LuaState L) {

        String placementId = L.checkString(1);

        destroyNative(placementId);

        return 0;
    }

    private void prepareNative(final String placementId, final LuaCallback loadedCallback) {
        // The banner is created, its listener set and the map updated inside the runnable, so the
        // map is only touched from that runnable path.
        TPNEnvironment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Instantiate a NativeBannerAd object.
                final NativeBannerAd nativeBanner = new NativeBannerAd(TPNEnvironment.getActivity(), placementId);
                nativeBanner.setAdListener(new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        Log.e(TAG, "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(Ad ad, AdError e) {
                        // Lua receives false here, but the banner stays stored under its placement
                        // ID.
                        loadedCallback.invokeWith(false);
                        Log.e(TAG, "Native ad failed to load: " + e.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Lua receives true once the ad data is available to the show path.
                        loadedCallback.invokeWith(true);
                        Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                        Log.d(TAG, "Native ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                        Log.d(TAG, "Native ad impression logged!");
                    }
                });
                // Request an ad
                nativeBanner.loadAd();
                // The entry is stored right after the load request, before the ad has arrived. A
                // second prepare with the same placement ID replaces and destroys the earlier
                // banner.
                NativeBannerAd earlierBanner = nativeBanners.put(placementId, nativeBanner);
                if (earlierBanner != null) {
                    earlierBanner.destroy();
                }
            }
        });
    }

    private void showNative(final String placementId, final RelativeLayout.LayoutParams layoutParams, final String layoutName, final int textColor) {
        TPNEnvironment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the banner stored by prepareNative for this ID; its headline, call to
                // action and other texts come from the loaded ad.
                NativeBannerAd nativeBanner = nativeBanners.get(placementId);

                // Clears any earlier registration so the banner can be registered with the freshly
                // inflated view further down.
                nativeBanner.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(TPNEnvironment.getActivity());
                ViewGroup contentView = TPNEnvironment.getActivity().getContentView();
                // Inflating with the content view as parent but attachToRoot false gives adView
                // the layout params of the XML root, which calculateScale reads; the view is
                // attached later inside adContainer instead.
                View adView = inflater.inflate(getResourcesByName("layout", layoutName), contentView, false);

                // Add the AdChoices icon
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The named layout must contain views with these ids, with ad_choices_container
                // being a RelativeLayout; the AdChoices view is inserted at index 0 of it.
                AdChoicesView adChoicesView = new AdChoicesView(TPNEnvironment.getActivity(), nativeBanner, true);
                adChoicesContainer.addView(adChoicesView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                TextView nativeAdCompany = adView.findViewById(R.id.native_ad_company);
                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // The Lua color is applied to the four text views only; the call-to-action button
                // keeps the color from the layout.
                nativeAdTitle.setTextColor(textColor);
                nativeAdSocialContext.setTextColor(textColor);
                sponsoredLabel.setTextColor(textColor);
                nativeAdCompany.setTextColor(textColor);

                // Setting the Text
                nativeAdCallToAction.setText(nativeBanner.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout
                // does not shift when there is no call to action.
                nativeAdCallToAction.setVisibility(nativeBanner.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBanner.getAdHeadline());
                nativeAdSocialContext.setText(nativeBanner.getAdSocialContext());
                sponsoredLabel.setText(nativeBanner.getSponsoredTranslation());
                nativeAdCompany.setText(nativeBanner.getAdvertiserName());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The icon view is passed separately, and only the title and the call-to-action
                // button are made clickable.
                nativeBanner.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

                // The scale maps the layout's xml size to the requested size:
                // (layoutParams.height / adView.layoutParams.height) == desired scale
                // Height is used for the calculation

                float scale = calculateScale(layoutParams, adView.getLayoutParams());

                // Scale around the top left corner
                adView.setPivotX(0);
                adView.setPivotY(0);

                // With a requested height of 100 and an XML height of 50, the scale is 2, so the
                // view is drawn at twice its laid-out size, growing right and down from the
                // top-left pivot.
                adView.setScaleY(scale);
                adView.setScaleX(scale);

                // Only the most recent container is kept: the one shown before is removed, and
                // destroyNative removes this one.
                TPNEnvironment.getActivity().getContentView().removeView(adContainer);
                // A new container is created on each show so it can carry the requested layout
                // params without touching adView's own.
                adContainer = new FrameLayout(TPNEnvironment.getActivity());

                // To compensate the scaling we need force the scaled layout's width and height to match the desired size
                FrameLayout.LayoutParams fixedScaleParams = getFixedScaleLayoutParams(layoutParams, scale);
                // adView is laid out at the requested size divided by the scale, so after scaling
                // it fills exactly the requested box; for 320x100 with scale 2, it is laid out at
                // 160x50 and drawn at 320x100.
                adContainer.addView(adView, fixedScaleParams);

                // The ad container uses the requested layout params as they are
                TPNEnvironment.getActivity().getContentView().addView(adContainer, layoutParams);
            }
        });
    }

    private void destroyNative(final String placementId) {
        TPNEnvironment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes whichever container showNative added last; the banner object itself is
                // left in nativeBanners.
                TPNEnvironment.getActivity().getContentView().removeView(adContainer);
            }
        });
    }

    private float calculateScale(ViewGroup.LayoutParams requestedParams, ViewGroup.LayoutParams xmlParams) {

        Log.d(TAG, String.format(
                "requestedParams: (%d, %d), xmlParams: (%d, %d)",
                requestedParams.width, requestedParams.height,
                xmlParams.width, xmlParams.height
        ));

        // The scale is the requested height over the XML root height, with the division done in
        // float; for example, 100 / 50f gives 2.0, and width plays no part.
        return requestedParams.height / (float)xmlParams.height;
    }

    private FrameLayout.LayoutParams getFixedScaleLayoutParams(RelativeLayout.LayoutParams requestedParams, float scale) {

        // Each dimension is divided by the scale and rounded; with scale 2, a requested 320x100
        // becomes 160x50.
        int newWidth = Math.round(requestedParams.width / scale);
        int newHeight = Math.round(requestedParams.height / scale);

        // The constructor's size is overwritten right after, so only newWidth and newHeight take
        // effect.
        FrameLayout.LayoutParams fixedScaleParams = new FrameLayout.LayoutParams(requestedParams.width, requestedParams.height);
        fixedScaleParams.width = newWidth;
        fixedScaleParams.height = newHeight;

        return fixedScaleParams;
    }

    private int getResourcesByName(String resourceType, String resourceName) {
        Activity activity = TPNEnvironment.getActivity();
        // Resolves a resource name such as a layout name passed from Lua to its id in the
        // activity's package; getIdentifier returns 0 when no such resource exists.
        return activity.getResources().getIdentifier(resourceName, resourceType, activity.getPackageName());
    }
}
