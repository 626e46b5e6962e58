/*
 * Shows a progress dialog with a message over the current activity and keeps it tied to one
 * activity at a time. show rebuilds the dialog whenever the current activity differs from
 * ownerActivity, first tearing down the old one through destroy. When the activity is a WDActivite
 * with a window, a SablierAdapter is registered on that window, and destroy unregisters it later.
 * hide only hides the dialog, keeping both the dialog and the activity for the next show.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.app.Activity;

import app.activity.ActivityProvider;
import app.image.effects.ProgressDialog;
import app.image.effects.SablierAdapter;
import app.image.effects.ViewHandler;

import fr.pcsoft.wdjava.ui.activite.WDActivite;

// The hourglass: a spinner with a message over the current activity while a task waits
public class WDSablierImpl implements ViewHandler {
	// The activity the hourglass is shown over
	public Activity ownerActivity;
	private ProgressDialog dialog;
	private SablierAdapter adapter;
	private boolean destroyed;

	@Override
	public boolean isShown() {
		return dialog != null && dialog.isShowing();
	}

	@Override
	public boolean isDestroyed() {
		return destroyed;
	}

	@Override
	public void show(String message) {
		Activity activity = ActivityProvider.getCurrentActivity();
		if (activity == null) {
			return;
		}
		// After destroy, ownerActivity is null, so the next show always builds a new dialog.
		if (activity != ownerActivity) {
			destroy();
			ownerActivity = activity;
			dialog = new ProgressDialog(activity);
			if (activity instanceof WDActivite a && a.getFenetre() != null) {
				adapter = new SablierAdapter(this);
				a.getFenetre().ajouterEcouteurActivite(adapter);
			}
		}
		destroyed = false;
		dialog.show();
		dialog.setMessage(message);
	}

	@Override
	public void hide() {
		if (dialog != null) {
			dialog.hide();
		}
	}

	// Closes the dialog and forgets the activity
	public void destroy() {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (adapter != null && ownerActivity instanceof WDActivite a && a.getFenetre() != null) {
			a.getFenetre().supprimerEcouteurActivite(adapter);
		}
		dialog = null;
		adapter = null;
		ownerActivity = null;
		destroyed = true;
	}
}
