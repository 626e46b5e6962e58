package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.activity.ActivityProvider;
import app.db.sql.dialect.SqlBackend;
import app.image.effects.DisplayUtils;
import app.runtime.AppRuntime;
import app.runtime.Described;
import app.storage.PersistInfo;
import app.platform.core.model.DataNode;
import app.platform.core.model.node.ComponentNode;
import app.text.font.AppTypeface;
import app.text.font.FontCache;
import app.ui.Component;
import app.ui.menu.OptionMenuItem;
import app.widget.activity.ActivityListener;
import app.ui.window.BaseWindow;
import app.ui.window.NativeWindow;
import app.ui.window.OpenMode;
import app.ui.window.ScrollableVerticalView;
import app.ui.window.WindowListener;
import engine.shared.base.ui.color.ColorFactory;
import engine.shared.base.ui.fields.PositionedLayoutParams;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import runtime.app.core.ui.scroll.ScrollContainer;
import runtime.app.core.ui.toolbar.Toolbar;

/**
 * A window: its state, set by the generated code, and its fields laid out in an absolute layout
 * that its activity (the nested WDActivite subclass) shows.
 */
public abstract class WDFenetre extends BaseWindow implements NativeWindow, Described, Component, ComponentNode, DataNode {
  public PersistInfo persistInfo;
  public String name = "", description = "", helpText = "";
  public Object associatedObject;
  public int fieldType, windowMode, animationType;
  public boolean inputEnabled = true, resizable;
  public WDActionBar actionBar;
  public long quid;
  public String tooltip = "", title = "", backgroundImage = "";
  // WL colours (BGR or system codes)
  public int cursor, color, backgroundColor = 16777215, autoTextColor, systemBarColor;
  public int x, y, width, height, minWidth, minHeight, maxWidth, maxHeight;
  public boolean initiallyVisible = true, nightMode, touchBlocked, shown;
  public int plan = 1, gpwState;
  public WDObjet[] params;
  public WDMenuPrincipal mainMenu;
  public final Map<String, Component> fields = new LinkedHashMap<>();
  public final List<OptionMenuItem> optionMenus = new ArrayList<>();
  public final List<ActivityListener> activityListeners = new ArrayList<>();
  public final List<WindowListener> windowListeners = new ArrayList<>();
  public Activity activity;
  public AbsoluteLayout root;
  // Load progress of the window's content, along its top edge
  public ProgressBar progressBar;

  public abstract void creerChamps();

  public abstract void initialiserObjet();

  public abstract void declarerGlobale(WDObjet[] parametres);

  public abstract void init();

  public abstract int getModeActionBar();

  public abstract int getModeBarreSysteme();

  public abstract String getNomGabarit();

  public abstract boolean isAvecAscenseurAuto();

  public abstract boolean isAvecBarreDeTitre();

  public abstract boolean isGabaritSombre();

  public abstract boolean isIgnoreModeNuit();

  public abstract boolean isMasquageAutomatiqueActionBar();

  public abstract boolean isMaximisee();

  public abstract int getGenerationVersion();

  // Starts the window's own activity with the parameters
  @Override
  public void ouvre(OpenMode mode, WDObjet[] params) {
    Class<?> activityClass = null;
    for (Class<?> nested : getClass().getDeclaredClasses()) {
      if (WDActivite.class.isAssignableFrom(nested)) {
        activityClass = nested;
      }
    }
    this.params = params;
    if (!AppRuntime.instance.windows.contains(this)) {
      AppRuntime.instance.windows.add(this);
    }
    ActivityProvider.startActivity(new Intent(AppRuntime.instance.context, activityClass), null);
  }

  // Builds the root and the fields in the activity; returns the root
  public View creerVue(Activity activity) {
    this.activity = activity;
    fields.clear();
    optionMenus.clear();
    activityListeners.clear();
    progressBar = null;
    root = new AbsoluteLayout(activity) {
      @Override
      protected void onMeasure(int widthSpec, int heightSpec) {
        // A maximised window fills the screen: anchored fields follow its growth
        if (isMaximisee() && MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED && MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
          int dx = MeasureSpec.getSize(widthSpec) - toPixels(width), dy = MeasureSpec.getSize(heightSpec) - toPixels(height);
          for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getLayoutParams() instanceof PositionedLayoutParams position) {
              position.anchor(dx, dy);
            }
          }
        }
        super.onMeasure(widthSpec, heightSpec);
      }

      @Override
      public boolean dispatchTouchEvent(MotionEvent event) {
        return touchBlocked || super.dispatchTouchEvent(event);
      }
    };
    creerChamps();
    initialiserObjet();
    declarerGlobale(params);
    init();
    released = false;
    if (!isAvecAscenseurAuto()) {
      return root;
    }
    // Automatic scrollbars: the content scrolls, and fills the screen when it is smaller
    ScrollableVerticalView scroll = new ScrollableVerticalView(this, activity);
    scroll.setFillViewport(true);
    scroll.addView(root);
    scrollContainer = scroll;
    return scroll;
  }

  // The window is shown: link events are registered, listeners told
  public void afficher() {
    shown = true;
    for (Component field : fields.values()) {
      if (field instanceof WDChampHTML html) {
        html.trtClicLienHTML();
      }
    }
    for (WindowListener listener : new ArrayList<>(windowListeners)) {
      listener.onWindowOpened(this);
    }
  }

  // Closes the window: its fields are released, its activity ends, listeners are told
  public void fermer() {
    if (activity == null) {
      return;
    }
    Activity closed = activity;
    activity = null;
    shown = false;
    AppRuntime.instance.windows.remove(this);
    released = true;
    if (scrollContainer != null) {
      scrollContainer.release();
    }
    for (Component field : fields.values()) {
      if (field instanceof WDChampHTML html) {
        html.release();
      }
    }
    if (!closed.isFinishing()) {
      closed.finish();
    }
    for (WindowListener listener : new ArrayList<>(windowListeners)) {
      listener.onWindowClosed(this);
    }
  }

  public int toPixels(int value) {
    return DisplayUtils.unitToPixels(value, isUniteAffichageLogique() ? 2 : 1);
  }

  public void ajouter(String fieldName, Component field) {
    fields.put(fieldName, field);
    if (field instanceof WDChampHTML html) {
      root.addView(html.view);
      html.majVisibilite();
    }
  }

  public void ajouterMenuPrincipal(WDMenuPrincipal menu) {
    mainMenu = menu;
  }

  public void ajouterOptionMenu(OptionMenuItem option) {
    optionMenus.add(option);
    if (activity != null) {
      activity.invalidateOptionsMenu();
    }
  }

  public void ajouterEcouteurActivite(ActivityListener listener) {
    activityListeners.add(listener);
  }

  @Override
  public void ajouterEcouteurFenetre(WindowListener listener) {
    windowListeners.add(listener);
  }

  public void terminerInitialisation() {
    setPlan(plan);
  }

  @Override
  public void setProp(EWDPropriete property, int value) {
    if (property == EWDPropriete.PROP_PLAN) {
      setPlan(value);
    } else {
      super.setProp(property, value);
    }
  }

  // Fields on plane 0 or on this plane are shown
  public void setPlan(int plan) {
    this.plan = plan;
    for (Component field : fields.values()) {
      if (field instanceof WDChampHTML html) {
        html.majVisibilite();
      }
    }
  }

  public int getPlan() {
    return plan;
  }

  public NativeWindow getWDFenetreThis() {
    return this;
  }

  // Generated sizes are negative: the magnitude is the size in points
  public AppTypeface creerPolice_GEN(String family, double size, int style) {
    return FontCache.obtain(family, FontCache.toPixelSize((int) Math.round(Math.abs(size)), null), style);
  }

  public void setQuid(long quid) {
    this.quid = quid;
  }

  public void setBulle(String tooltip) {
    this.tooltip = tooltip;
  }

  public void setTitre(String title) {
    this.title = title;
    if (activity != null) {
      activity.setTitle(title);
    }
  }

  public void setCurseurSouris(int cursor) {
    this.cursor = cursor;
  }

  public void setCouleur(int color) {
    this.color = color;
  }

  public void setCouleurFond(int color) {
    backgroundColor = color;
    root.setBackgroundColor(ColorFactory.colorOf(color));
  }

  public void setCouleurTexteAutomatique(int color) {
    autoTextColor = color;
  }

  public void setCouleurBarreSysteme(int color) {
    systemBarColor = color;
  }

  public void setPositionInitiale(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public void setTailleInitiale(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void setTailleMin(int width, int height) {
    minWidth = width;
    minHeight = height;
  }

  public void setTailleMax(int width, int height) {
    maxWidth = width;
    maxHeight = height;
  }

  public void setVisibleInitial(boolean visible) {
    initiallyVisible = visible;
  }

  public void setImageFond(String image, int mode, int x, int y) {
    backgroundImage = image;
  }

  public void setProgressBarVisible(boolean visible) {
    if (progressBar == null) {
      progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
      root.addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
    }
    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getNomFenetre() {
    return name;
  }

  @Override
  public String getTitreFenetre() {
    return title;
  }

  @Override
  public void setNightMode(boolean nightMode) {
    if (!isIgnoreModeNuit()) {
      this.nightMode = nightMode;
    }
  }

  @Override
  public boolean isFenetreCree() {
    return root != null;
  }

  @Override
  public boolean estOuverteEtAffichee() {
    return activity != null && shown;
  }

  @Override
  public Object getSupport() {
    return activity;
  }

  @Override
  public boolean isBloqueTouchEvent() {
    return touchBlocked;
  }

  @Override
  public void setBloqueTouchEvent(boolean blocked) {
    touchBlocked = blocked;
  }

  @Override
  public SqlBackend getHFContext() {
    return getEnsemble().getHFContext();
  }

  @Override
  public Described getElementProjet() {
    return this;
  }

  @Override
  public void setGPWState(int state) {
    gpwState = state;
  }

  @Override
  public void prendreFocus() {
    if (root != null) {
      root.requestFocus();
    }
  }

  @Override
  public Object getObjOrParentOfType(Class<?> type) {
    return type.isInstance(this) ? this : null;
  }

  // The value the window returns when it closes
  public final WDEntier4 valeurRenvoyee = new WDEntier4(0);

  @Override
  public WDObjet getValeurRenvoyee() {
    return valeurRenvoyee;
  }

  @Override
  public WDObjet getProp(EWDPropriete property) {
    return property == EWDPropriete.PROP_VALEURRENVOYEE ? valeurRenvoyee : super.getProp(property);
  }

  @Override
  public void supprimerEcouteurFenetre(WindowListener listener) {
    windowListeners.remove(listener);
  }

  // The window's activity, null while it is not shown
  public Context getActivite() {
    return activity;
  }

  public void supprimerEcouteurActivite(ActivityListener listener) {
    activityListeners.remove(listener);
  }

  // A window sits in no other node
  @Override
  public Object getParentOfType(Class<?> type) {
    return null;
  }

  @Override
  public int getDisplayUnitWL() {
    return isUniteAffichageLogique() ? 2 : 1;
  }

  // The view that scrolls the content, null without automatic scrollbars
  public ScrollContainer scrollContainer;
  // The bar that hides as the content scrolls; null unless the bar is in that mode
  public Toolbar hidingToolbar;
  // The window was closed and its fields released
  public boolean released;

  // Kept value: the window is the top node, named after itself
  @Override
  public String getNomNoeudPersistance() {
    return persistInfo.nodeName;
  }

  @Override
  public void setNomNoeudPersistance(String name, int storageType) {
    persistInfo.nodeName = name;
    persistInfo.storageType = storageType;
  }

  @Override
  public int getTypeSupportPersistance() {
    return persistInfo.storageType;
  }

  @Override
  public long getQUID() {
    return quid;
  }

  @Override
  public String getChecksum() {
    return persistInfo.checksum;
  }

  @Override
  public ComponentNode getSuperChamp() {
    return null;
  }

  @Override
  public boolean isFenetre() {
    return true;
  }

  @Override
  public boolean isColonne() {
    return false;
  }

  @Override
  public boolean isChamp() {
    return false;
  }

  @Override
  public Object getPere() {
    return null;
  }

  @Override
  public NativeWindow getFenetreMere() {
    return this;
  }

  @Override
  public boolean estOuverte() {
    return activity != null;
  }

  @Override
  public void checkOuverture() {
    if (!estOuverte()) {
      fr.pcsoft.wdjava.core.erreur.WDErreurManager.fatal(name);
    }
  }

  public boolean isReleased() {
    return released;
  }

  // Runs the window's code for the event; a window with code for it overrides this
  @Override
  public void appelPCode(int event) {
  }

  // Focus goes to the first field
  public void focusInitial() {
    if (root != null) {
      root.requestFocus(View.FOCUS_DOWN);
    }
  }

  @Override
  public boolean isParentDoNotScrollOnFocusGained() {
    return false;
  }

  @Override
  public void majPlan(int plan) {
    setPlan(plan);
  }
}
