/*
 * Defines the activity lifecycle, activity-result and permission-result callbacks that
 * TPNEnvironment forwards to each registered listener. Every callback receives the activity it
 * concerns, and implementers must provide all eight methods, even as empty bodies.
 */
package br.com.draderex.shared.library;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

public interface TPNActivityListener {
    void onCreate(@NonNull Activity activity);
    void onStart(@NonNull Activity activity);
    void onResume(@NonNull Activity activity);
    void onPause(@NonNull Activity activity);
    void onStop(@NonNull Activity activity);
    void onDestroy(@NonNull Activity activity);
    void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
