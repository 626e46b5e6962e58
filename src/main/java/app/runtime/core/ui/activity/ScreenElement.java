package app.runtime.core.ui.activity;

import android.app.Activity;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * A window's activity: the window it shows and the Android activity.
 */
public interface ScreenElement {
  WDFenetre getHost();

  Activity getActivity();
}
