/*
 * Holds process-wide static state: the current game activity, the dispatcher that forwards runtime
 * events, and the set of activity lifecycle listeners. Each notify method fans one callback out to
 * every registered listener. Registrations and removals made while a notify loop runs are queued
 * and applied when the outermost loop ends, so the set is never changed mid-iteration.
 * setCurrentActivity must be called before getPreferences, runOnUiThread or
 * notifyPermissionResult, and setRuntimeTaskDispatcher before any event is dispatched.
 */
package br.com.draderex.shared.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import br.com.draderex.notifications.DataNotification;

import java.util.HashSet;

import org.love2d.android.GameActivity;

public class TPNEnvironment {
	private static GameActivity currentActivity;
	private static RuntimeTaskDispatcher runtimeTaskDispatcher;
	/**
	 * Iterated by every notify method, so it must not be changed directly during a loop; a HashSet
	 * changed mid-iteration throws ConcurrentModificationException, which is why the two pending
	 * sets exist.
	 */
	private static HashSet<TPNActivityListener> activityListeners = new HashSet<>();
	private static HashSet<TPNActivityListener> pendingUnregisterActivityListeners = new HashSet<>();
	private static HashSet<TPNActivityListener> pendingRegisterActivityListeners = new HashSet<>();
	/**
	 * Never reset, so each registration gets a distinct value: the first call returns 0, the next
	 * 1, and so on.
	 */
	private static int requestCodeOffset;
	/** How many notify loops are running, nested ones included. */
	private static int processingActivityListeners;
	private static boolean isInForeground;

	public static void setCurrentActivity(GameActivity activity) {
		currentActivity = activity;
	}

	public static GameActivity getActivity() {
		return currentActivity;
	}

	public static void setRuntimeTaskDispatcher(RuntimeTaskDispatcher dispatcher) {
		runtimeTaskDispatcher = dispatcher;
	}

	public static void dispatchRuntimeEvent(@NonNull RuntimeEvent event) {
		// Throws NullPointerException if no dispatcher has been set yet.
		runtimeTaskDispatcher.dispatch(event);
	}

	/**
	 * The push message's data goes to the runtime as the "data" entry of a launch notification
	 * event.
	 */
	public static void dispatchLaunchNotificationEvent(@NonNull DataNotification notification) {
		RuntimeEvent event = new RuntimeEvent("notification");
		event.put("type", "launch");
		event.put("data", notification.getData());
		dispatchRuntimeEvent(event);
	}

	public static SharedPreferences getPreferences() {
		return getActivity().getPreferences(Context.MODE_PRIVATE);
	}

	public static void runOnUiThread(Runnable runnable) {
		getActivity().runOnUiThread(runnable);
	}

	/**
	 * Returns a fresh offset even when the listener is already present, since the HashSet ignores
	 * the duplicate but the counter still advances. During a notify loop the listener is only
	 * queued, so it does not receive the callback currently being delivered.
	 */
	public static int registerActivityListeners(TPNActivityListener activityListener) {
		if (processingActivityListeners == 0) {
			activityListeners.add(activityListener);
		} else {
			pendingRegisterActivityListeners.add(activityListener);
		}
		return requestCodeOffset++;
	}

	public static void unregisterActivityListeners(TPNActivityListener activityListener) {
		// Inside a loop the listener is also dropped from pending additions, so registering then
		// unregistering in one pass leaves it out; it still receives the rest of the current loop,
		// because the live set is untouched until the loop ends.
		if (processingActivityListeners == 0) {
			activityListeners.remove(activityListener);
		} else {
			pendingRegisterActivityListeners.remove(activityListener);
			pendingUnregisterActivityListeners.add(activityListener);
		}
	}

	public static void notifyOnCreate(@NonNull Activity activity) {
		iteratingOverActivityListeners(true);
		for (TPNActivityListener listener : activityListeners) {
			listener.onCreate(activity);
		}
		iteratingOverActivityListeners(false);
	}

	public static void notifyOnStart(@NonNull Activity activity) {
		iteratingOverActivityListeners(true);
		for (TPNActivityListener listener : activityListeners) {
			listener.onStart(activity);
		}
		iteratingOverActivityListeners(false);
	}

	public static void notifyOnResume(@NonNull Activity activity) {
		iteratingOverActivityListeners(true);
		// Set before the listeners run, so each listener already sees the new foreground state.
		isInForeground = true;
		for (TPNActivityListener listener : activityListeners) {
			listener.onResume(activity);
		}
		iteratingOverActivityListeners(false);
	}

	public static void notifyOnPause(@NonNull Activity activity) {
		iteratingOverActivityListeners(true);
		isInForeground = false;
		for (TPNActivityListener listener : activityListeners) {
			listener.onPause(activity);
		}
		iteratingOverActivityListeners(false);
	}

	public static void notifyOnStop(@NonNull Activity activity) {
		iteratingOverActivityListeners(true);
		for (TPNActivityListener listener : activityListeners) {
			listener.onStop(activity);
		}
		iteratingOverActivityListeners(false);
	}

	public static void notifyOnDestroy(@NonNull Activity activity) {
		iteratingOverActivityListeners(true);
		for (TPNActivityListener listener : activityListeners) {
			listener.onDestroy(activity);
		}
		iteratingOverActivityListeners(false);
	}

	public static void notifyActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
		iteratingOverActivityListeners(true);
		for (TPNActivityListener listener : activityListeners) {
			listener.onActivityResult(activity, requestCode, resultCode, data);
		}
		iteratingOverActivityListeners(false);
	}

	public static void notifyPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		iteratingOverActivityListeners(true);
		for (TPNActivityListener listener : activityListeners) {
			// No activity is passed in, so listeners receive the stored current activity instead.
			listener.onRequestPermissionsResult(currentActivity, requestCode, permissions, grantResults);
		}
		iteratingOverActivityListeners(false);
	}

	/**
	 * Pending removals run before pending additions, so a listener unregistered and then
	 * re-registered in one pass ends up registered; one registered and then unregistered was
	 * taken off the pending additions. The pending changes run when the outermost loop ends.
	 */
	private static void iteratingOverActivityListeners(boolean isIterating) {
		processingActivityListeners += isIterating ? 1 : -1;
		if (processingActivityListeners == 0) {
			if (!pendingUnregisterActivityListeners.isEmpty()) {
				activityListeners.removeAll(pendingUnregisterActivityListeners);
				pendingUnregisterActivityListeners.clear();
			}
			if (!pendingRegisterActivityListeners.isEmpty()) {
				activityListeners.addAll(pendingRegisterActivityListeners);
				pendingRegisterActivityListeners.clear();
			}
		}
	}

	/**
	 * True only while an activity is set and the latest of resume or pause to be notified was a
	 * resume.
	 */
	private static boolean isGameRunning() {
		return currentActivity != null && isInForeground;
	}
}
