package fr.pcsoft.wdjava.ui.champs.slidingmenu.uncover;

import android.os.Parcel;
import android.view.View;

// Saved state of the sliding menu
public class UncoverState extends View.BaseSavedState {
  public UncoverState(Parcel source, ClassLoader loader) {
    super(source, loader);
  }
}
