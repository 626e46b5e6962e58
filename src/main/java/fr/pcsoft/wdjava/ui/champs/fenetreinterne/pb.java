package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import android.os.Parcel;
import android.view.View;

// Saved state of an internal window
public class pb extends View.BaseSavedState {
  public pb(Parcel source, ClassLoader loader) {
    super(source, loader);
  }
}
