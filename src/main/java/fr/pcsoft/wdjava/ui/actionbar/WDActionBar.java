package fr.pcsoft.wdjava.ui.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.runtime.Described;
import app.ui.Component;
import app.widget.activity.ActivityListener;
import app.ui.window.NativeWindow;
import engine.shared.base.ui.color.ColorFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Action bar of a window: styles the platform ActionBar of the window's activity when it is created.
 */
public class WDActionBar implements Component, ActivityListener {
  public NativeWindow parentWindow;
  public WDFenetre listener;
  public int hideOffset, titleMode, navigationMode, systemBarColor, disabledColor;
  public String name = "", subtitle = "", navigationLabel = "", searchHint = "", searchText = "";
  public boolean titleVisible = true, logoVisible, elevationEnabled = true, hideOnContentScroll;
  // WL colours (BGR)
  public int color, backgroundColor;
  public String image = "", backgroundImage = "";
  public int gpwState;

  public void setImage(String image) {
    this.image = image;
  }

  public void setImageFond(String image) {
    this.backgroundImage = image;
  }

  public void setCouleur(int color) {
    this.color = color;
  }

  public void setCouleurFond(int color) {
    this.backgroundColor = color;
  }

  // The bar is styled when its activity is created (onCreate)
  public void terminerInitialisation() {
  }

  public void setActionBarListener(WDFenetre window) {
    this.listener = window;
  }

  public void enableHideOnContentScroll() {
    hideOnContentScroll = true;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Described getElementProjet() {
    return (Described) parentWindow;
  }

  @Override
  public void setGPWState(int state) {
    gpwState = state;
  }

  @Override
  public void prendreFocus() {
  }

  @Override
  public Object getObjOrParentOfType(Class<?> type) {
    return type.isInstance(this) ? this : type.isInstance(parentWindow) ? parentWindow : null;
  }

  @Override
  public void onCreate(Activity activity, Bundle state) {
    ActionBar bar = activity.getActionBar();
    if (bar == null) {
      return;
    }
    bar.setBackgroundDrawable(new ColorDrawable(ColorFactory.colorOf(backgroundColor)));
    // The title is set on the activity, which gives it again to the bar after onCreate
    SpannableString title = new SpannableString(activity.getTitle());
    title.setSpan(new ForegroundColorSpan(ColorFactory.colorOf(color)), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    activity.setTitle(title);
    if (!subtitle.isEmpty()) {
      bar.setSubtitle(subtitle);
    }
    bar.setDisplayShowTitleEnabled(titleVisible);
    bar.setDisplayUseLogoEnabled(logoVisible);
    if (!elevationEnabled) {
      bar.setElevation(0);
    }
    activity.getWindow().setStatusBarColor(systemBarColor);
  }
}
