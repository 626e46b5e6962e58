/*
 * Activity listener that plays the finish animation chosen by ActivityTransitions.applyTransition.
 * Only onFinish acts: it resolves enter and exit animation ids for transitionType, overrides the
 * pending transition, then unregisters itself from the host. Every other callback does nothing,
 * and onBackPressed returns false.
 */
package app.ui.transition;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import app.widget.activity.ActivityListener;
import app.runtime.core.ui.activity.ScreenElement;

public final class TransitionFinishListener implements ActivityListener {
	/**
	 * Transition code passed to getTransitionId when the activity finishes; -1 means no animation.
	 */
	public final int transitionType;

	public final ScreenElement activityHost;

	public TransitionFinishListener( final int transitionType, final ScreenElement activityHost ) {
		super();
		this.transitionType = transitionType;
		this.activityHost = activityHost;
	}

	@Override
	public void onCreate(Activity act, Bundle savedInstanceState) {
	}

	@Override
	public void onStart(Activity act) {
	}

	@Override
	public void onPause(Activity act) {
	}

	@Override
	public void onResume(Activity act) {
	}

	@Override
	public void onStop(Activity act) {
	}

	@Override
	public void onDestroy(Activity act) {
	}

	@Override
	public void onFinish( Activity act ) {
		try {
			Resources ressources = act.getResources();
			int transitionEntree = 0;
			int transitionSortie = 0;
			// For -1 both ids stay 0, which overridePendingTransition treats as no animation.
			if( this.transitionType != -1 ) {
				transitionEntree = ActivityTransitions.getTransitionId(ressources, this.transitionType, true);
				transitionSortie = ActivityTransitions.getTransitionId(ressources,  this.transitionType, false);
			}
			if ((transitionEntree >= 0) && (transitionSortie >= 0)) {
				act.overridePendingTransition(transitionEntree, transitionSortie);
			}
		} finally {
			// Runs even if the resource lookup throws, so the listener unregisters itself after
			// handling one finish.
			if( activityHost != null && activityHost.getHost() != null ) {
				activityHost.getHost().supprimerEcouteurActivite( this );
			}
		}
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration configuration) {
	}

	@Override
	public void onSelectOption(Activity act, MenuItem item) {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
	}

	@Override
	public void onLowMemory(Activity activity) {
	}
}
