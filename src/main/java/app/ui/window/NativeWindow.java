package app.ui.window;

import fr.pcsoft.wdjava.core.WDObjet;

public interface NativeWindow {
  void ajouterEcouteurFenetre(WindowListener listener);

  void ouvre(OpenMode mode, WDObjet[] params);

  String getNomFenetre();

  String getTitreFenetre();

  void setNightMode(boolean nightMode);

  boolean isUniteAffichageLogique();

  boolean isFenetreCree();

  boolean estOuverteEtAffichee();

  // The window's Activity, null while it is not shown
  Object getSupport();

  boolean isBloqueTouchEvent();

  void setBloqueTouchEvent(boolean blocked);

  // The value the window returns when it closes
  WDObjet getValeurRenvoyee();

  void supprimerEcouteurFenetre(WindowListener listener);

  // The window has an activity
  boolean estOuverte();

  // A fatal WL error when the window is not open
  void checkOuverture();
}
