package br.com.draderex.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;

/**
 * The data of a push message that opened the app.
 */
public class DataNotification {
	private HashMap<String, String> data;

	private DataNotification(@NonNull HashMap<String, String> data) {
		this.data = data;
	}

	/**
	 * A tapped push message launches the app with its data entries as extras, beside the
	 * google.message_id and the other entries that the push service adds; other intents give null.
	 */
	@Nullable
	public static DataNotification fromIntent(@NonNull Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null || !extras.containsKey("google.message_id")) {
			return null;
		}
		HashMap<String, String> data = new HashMap<>();
		for (String key : extras.keySet()) {
			Object value = extras.get(key);
			if (value instanceof String && !key.startsWith("google.") && !key.equals("from") && !key.equals("collapse_key")) {
				data.put(key, (String) value);
			}
		}
		return new DataNotification(data);
	}

	public HashMap<String, String> getData() {
		return data;
	}
}
