package app.widget.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Écouteur du cycle de vie d'une activité.
 */
public interface ActivityListener {
	void onCreate(Activity activity, Bundle savedInstanceState);

	void onStart(Activity activity);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onFinish(Activity activity);

	void onSaveInstanceState(Activity activity, Bundle bundle);

	void onConfigurationChanged(Activity activity, Configuration configuration);

	void onSelectOption(Activity activity, MenuItem item);

	boolean onBackPressed();

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onNewIntent(Activity activity, Intent intent);

	void onLowMemory(Activity activity);
}
