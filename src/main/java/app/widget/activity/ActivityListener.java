/*
 * Groups Android activity callbacks, each taking the activity it concerns except onBackPressed;
 * since every method has a default body, an implementation overrides only the steps it uses.
 */
package app.widget.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Écouteur du cycle de vie d'une activité ; chaque étape est sans effet par défaut.
 */
public interface ActivityListener {
	default void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	default void onStart(Activity activity) {
	}

	default void onPause(Activity activity) {
	}

	default void onResume(Activity activity) {
	}

	default void onStop(Activity activity) {
	}

	default void onDestroy(Activity activity) {
	}

	default void onFinish(Activity activity) {
	}

	/**
	 * Receives the Bundle that Android passes when the activity saves its instance state.
	 */
	default void onSaveInstanceState(Activity activity, Bundle bundle) {
	}

	default void onConfigurationChanged(Activity activity, Configuration configuration) {
	}

	default void onSelectOption(Activity activity, MenuItem item) {
	}

	/**
	 * The only method that returns a value; callers get false unless an implementation overrides
	 * it.
	 */
	default boolean onBackPressed() {
		return false;
	}

	default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	default void onNewIntent(Activity activity, Intent intent) {
	}

	default void onLowMemory(Activity activity) {
	}
}
