package fr.pcsoft.wdjava.ui.champs.slidingmenu.uncover;

import android.os.Parcel;
import android.view.View;

// Saved state of the sliding menu
public class o extends View.BaseSavedState {
  public o(Parcel source, ClassLoader loader) {
    super(source, loader);
  }
}
