package br.com.draderex.shared.library;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Firebase set-up for the app.
 */
public class TPFirebase {
	public static void initialized(Context context) {
		FirebaseApp.initializeApp(context);
	}
}
