/*
 * Runs the LÖVE game inside an Android activity and adds crash reporting, a fixed orientation, a
 * splash image, a screen-off pause and immersive mode on top of the base class. onCreate registers
 * the activity and the Lua dispatcher with TPNEnvironment before super.onCreate, and stops right
 * after it if mBrokenLibraries is set. The other lifecycle callbacks call super first and then
 * pass the event to the matching TPNEnvironment notify method. createLuaState adds a
 * callback-flush global and an ad network module loader to the base Lua state, and handleIntent
 * turns a launch URL or a DataNotification into runtime events.
 */
package br.com.draderex.love;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.draderex.notifications.DataNotification;
import br.com.draderex.shared.library.RuntimeEvent;
import br.com.draderex.shared.library.TPFirebase;
import br.com.draderex.shared.library.TPNEnvironment;
import br.com.draderex.tpads.LuaAdNetworkLoader;

import com.crashlytics.android.Crashlytics;
import com.naef.jnlua.LuaState;

import io.fabric.sdk.android.Fabric;

import org.love2d.android.GameActivity;

public class LoveActivity extends GameActivity {
    /**
     * One instance, built in the constructor, serves as TPNEnvironment's runtime task dispatcher
     * and also supplies the Lua function bound to _flushNativeCallbacks, so both sides share it.
     */
    private LuaTPNRuntimeDispatcher luaRuntimeDispatcher;
    /**
     * Stays null when onCreate returns early for broken libraries, which is why onDestroy checks
     * it before unregistering.
     */
    private BroadcastReceiver receiver;

    /**
     * Constructor
     */
    public LoveActivity() {
        luaRuntimeDispatcher = new LuaTPNRuntimeDispatcher();
    }

    @Override
    protected void logException(UnsatisfiedLinkError ule) {
        Log.d("TPLove", "Logging exception to Crashlytics: " + ule);
        // Crashlytics is set up by initializeFabric, the first step of onCreate.
        Crashlytics.logException(ule);
    }

    @Override
    public LuaState createLuaState() {
        LuaState L = super.createLuaState();

        // Exposes the dispatcher's flush function to Lua under the global name
        // _flushNativeCallbacks.
        L.pushJavaFunction(luaRuntimeDispatcher.getLuaFlushNativeCallbacks());
        L.setGlobal("_flushNativeCallbacks");

        // Lets require find ad networks by module name.
        L.getGlobal("package");
        // Stack is now [package, loaders].
        L.getField(-1, "loaders");
        // Stack is now [package, loaders, adLoader], so index -2 refers to loaders.
        L.pushJavaFunction(LuaAdNetworkLoader.getInstance());
        // Appends the loader after the existing entries so require tries it last: for example, if
        // loaders holds 4 entries, length(-2) is 4 and the loader goes into slot 5. rawSet pops
        // the value, leaving [package, loaders].
        L.rawSet(-2, L.length(-2) + 1);
        // Pops loaders and package so the stack is back to how it was on entry.
        L.pop(2);

        return L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initializeFabric();

        TPFirebase.initialized(this);

        forceOrientation();

        // These are set before super.onCreate, and so before the splash, notifyOnCreate and the
        // applicationStart event.
        TPNEnvironment.setCurrentActivity(this);
        TPNEnvironment.setRuntimeTaskDispatcher(luaRuntimeDispatcher);

        super.onCreate(savedInstanceState);

        // The inherited flag makes onCreate skip the splash, the start event, the screen-off
        // receiver and the visibility listener.
        if (mBrokenLibraries) {
            return;
        }

        createSplash();

        TPNEnvironment.notifyOnCreate(this);

        // Sends a "system" event whose type field is "applicationStart".
        TPNEnvironment.dispatchRuntimeEvent(createSystemEvent("applicationStart"));

        registerScreenLockListener();

        addImmersiveModeVisibilityChangeListener();
    }

    public void addImmersiveModeVisibilityChangeListener() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Re-hides the bars once the fullscreen bit drops out. For example, a visibility
                // value of 0 gives 0 & FULLSCREEN == 0, so immersive mode is entered again.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    enterImmersiveMode();
                }
            }
        });
    }

    private void initializeFabric() {
        final Fabric fabric = new Fabric.Builder(this)
                .kits(new Crashlytics())
                .build();
        Fabric.with(fabric);
    }

    /**
     * Enforces the orientation set in the screen_orientation resource.
     */
    private void forceOrientation() {
        final int requestedOrientation = getResources().getInteger(R.integer.screen_orientation);

        // Only asks for a new orientation when the current request differs from the resource
        // value.
        if (getRequestedOrientation() != requestedOrientation) {
            setRequestedOrientation(requestedOrientation);
        }

        // Below API 18, a requested user landscape is replaced with landscape, which overrides
        // the call above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void createSplash() {
        customSplash = new ImageView(this);
        // Fills the whole parent, and CENTER_CROP scales the image to cover it without changing
        // its aspect ratio.
        customSplash.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        customSplash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        customSplash.setImageResource(R.drawable.splash_screen);
        // Uses the inherited customSplash and mLayout fields, so it has to run after
        // super.onCreate.
        mLayout.addView(customSplash);
    }

    private void registerScreenLockListener() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    // Turning the screen off pauses the game through the inherited handlePause.
                    handlePause();
                }
            }
        };

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(receiver, filter);
    }

    @NonNull
    private RuntimeEvent createSystemEvent(String type) {
        RuntimeEvent event = new RuntimeEvent("system");
        event.put("type", type);
        return event;
    }

    @Override
    protected void onStart() {
        super.onStart();
        TPNEnvironment.notifyOnStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TPNEnvironment.notifyOnPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TPNEnvironment.notifyOnResume(this);
        // The visibility listener is attached again on every resume.
        addImmersiveModeVisibilityChangeListener();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        TPNEnvironment.notifyOnStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TPNEnvironment.notifyOnDestroy(this);
        // Cleared after notifyOnDestroy so the environment no longer holds a destroyed activity.
        TPNEnvironment.setCurrentActivity(null);
        // With broken libraries onCreate returned before registering the receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TPNEnvironment.notifyActivityResult(this, requestCode, resultCode, data);
    }
    
    //Disables soft keys
    @Override
    public void enterImmersiveMode() {
        super.enterImmersiveMode();
        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // immersive flags need API 19
            return;
        }
        
        // The LAYOUT_* flags lay the content out as if the bars were hidden, so the game surface
        // keeps its size when the bars appear. IMMERSIVE_STICKY lets a swipe show the bars only
        // briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                                                         View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                         | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                                         | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                         | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                         | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                         | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog closes, applies the immersive flags again.
        if (hasFocus) {
            enterImmersiveMode();
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        TPNEnvironment.notifyPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void handleIntent(Intent intent) {

        // The URL check and the notification check are independent, so one intent can send both
        // events.
        final String url = intent.getDataString();
        if (url != null) {
            final RuntimeEvent event = createSystemEvent("applicationOpen");
            event.put("url", url);
            TPNEnvironment.dispatchRuntimeEvent(event);
        }

        final DataNotification notification = DataNotification.fromIntent(intent);
        if (notification != null) {
            TPNEnvironment.dispatchLaunchNotificationEvent(notification);
        }
        else {
            // This is logged whenever no notification is found, even if a URL event was sent.
            Log.i("TPLove", "App was opened via an intent, but didn't have a DataNotification.");
        }
    }
}
