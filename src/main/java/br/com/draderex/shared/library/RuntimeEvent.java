/*
 * Builds an event for the runtime as a string-keyed map whose "name" entry is set at construction;
 * put adds or overwrites fields, and asMap hands out the live map itself rather than a copy.
 */
package br.com.draderex.shared.library;

import android.support.annotation.NonNull;

import java.util.HashMap;

public class RuntimeEvent {
	private HashMap<String, Object> map;

	public RuntimeEvent(@NonNull String eventName) {
		map = new HashMap<>();
		map.put("name", eventName);
	}

	public void put(@NonNull String key, Object value) {
		map.put(key, value);
	}

	public HashMap<String, Object> asMap() {
	    return map;
    }
}
