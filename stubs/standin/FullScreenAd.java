/*
 * Shared by the ad SDK stand-ins in stubs/ (AppLovin, AdZone, Google Mobile Ads, Facebook); no SDK
 * has this class. It plays a full-screen ad without a network: a Dialog naming the ad's id, whose
 * tap is the click and whose video runs 3 s of main-looper time.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class FullScreenAd {
    public static final long VIDEO_MILLIS = 3000;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface Listener {
        /** The ad is on screen and its video started. */
        void opened();

        void clicked();

        /** The ad closed: watched when its video ran to the end, not when it was cancelled. */
        void closed(boolean watched);
    }

    private FullScreenAd() {
    }

    /** Reports later on the main looper, never inside the call: a non-empty id loads. */
    public static void load(String id, Runnable loaded, Runnable failed) {
        handler.post(id == null || id.isEmpty() ? failed : loaded);
    }

    /** Shows the ad at once; it closes by itself when its video ends. */
    public static void show(Activity activity, String id, final Listener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("Ad " + id);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clicked();
            }
        });
        dialog.setContentView(view);

        final Runnable videoEnded = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                listener.closed(true);
            }
        };
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                handler.removeCallbacks(videoEnded);
                listener.closed(false);
            }
        });
        dialog.show();
        listener.opened();
        handler.postDelayed(videoEnded, VIDEO_MILLIS);
    }
}
