package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import android.os.Parcel;
import android.view.View;

// Saved state of an internal window
public class InternalWindowState extends View.BaseSavedState {
  public InternalWindowState(Parcel source, ClassLoader loader) {
    super(source, loader);
  }
}
