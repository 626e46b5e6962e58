package fr.pcsoft.wdjava.ui.champs.html;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.activity.ActivityProvider;
import app.image.effects.DisplayUtils;
import app.platform.core.model.DataNode;
import app.platform.core.model.node.ComponentNode;
import app.runtime.Described;
import app.storage.PersistInfo;
import app.ui.Component;
import app.ui.UiThread;
import app.ui.html.ContentWebView;
import app.ui.html.DestroyWebViewTask;
import app.ui.html.DownloadHandler;
import app.ui.html.HtmlChromeClient;
import app.ui.html.HtmlWebViewClient;
import app.ui.html.JsInterfaceRunnable;
import app.ui.html.JsResultCallback;
import app.ui.html.WrapSizeTask;
import app.ui.window.NativeWindow;
import app.decor.BaseDecor;
import engine.shared.base.ui.fields.PositionedLayoutParams;
import engine.shared.base.ui.fields.container.ParentContainer;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * HTML field: a WebView showing the field's value, with its label, in a view placed in the window.
 */
public class WDChampHTML implements Component, View.OnTouchListener, ComponentNode, DataNode {
  public NativeWindow parentWindow;
  public ParentContainer parentContainer;
  public PersistInfo persistInfo;
  public String name = "", description = "", helpText = "", initialContent = "";
  public Object associatedObject;
  // 2 when logical display units are used, else 1 (DisplayUtils' dp and pixel units)
  public int displayUnitMode = 1;
  public int fieldType, borderMode, scrollLeft, scrollTop, nightModeType, altitude, contentAnchor;
  public boolean inputEnabled = true, focusEnabled = true, autoFit, labelVisible = true, labelColored;
  public final TextView labelView;
  public final WebView webView;
  // The field's view in the window: the WebView and the label over the frame
  public final AbsoluteLayout view;
  public final PositionedLayoutParams position = new PositionedLayoutParams(0, 0, 0, 0);
  public long quid;
  public String tooltip = "";
  public int state, plan;
  public boolean visible = true;
  public BaseDecor frame;
  public Method linkClickCallback;

  public WDChampHTML() {
    Activity activity = ActivityProvider.getCurrentActivity();
    view = new AbsoluteLayout(activity) {
      @Override
      protected void dispatchDraw(Canvas canvas) {
        if (frame != null) {
          frame.drawScrolledAndPath(canvas, this, null);
        }
        super.dispatchDraw(canvas);
        if (frame != null) {
          frame.drawScrolled(canvas, this);
        }
      }
    };
    webView = new ContentWebView(this, activity);
    // The view the clients take the window's activity from
    contentView = webView;
    webView.setWebViewClient(new HtmlWebViewClient(this));
    webView.setWebChromeClient(new HtmlChromeClient(this));
    webView.setDownloadListener(new DownloadHandler(this));
    webView.addJavascriptInterface(new JSInterface(this), JSInterface.class.getSimpleName());
    labelView = new TextView(activity);
    view.addView(webView, new PositionedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
    view.addView(labelView, new PositionedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
    view.setLayoutParams(position);
  }

  public boolean isChampFocusable() {
    return webView.isFocusable();
  }

  public View getCompPrincipal() {
    return webView;
  }

  public void activerEcouteurTouch() {
    webView.setOnTouchListener(this);
  }

  // A touch gives the field the focus, then goes on to the WebView
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN && focusEnabled && !v.hasFocus()) {
      v.requestFocus();
    }
    return false;
  }

  public void setQuid(long quid) {
    this.quid = quid;
  }

  public void setBulle(String tooltip) {
    this.tooltip = tooltip;
  }

  public void setLibelle(String label) {
    labelView.setText(label);
  }

  // 0: active; any other state takes no input
  public void setEtat(int state) {
    this.state = state;
    webView.setEnabled(state == 0);
  }

  public int getDisplayUnit() {
    return displayUnitMode;
  }

  public void setPositionInitiale(int x, int y) {
    position.x = position.initialX = DisplayUtils.unitToPixels(x, getDisplayUnit());
    position.y = position.initialY = DisplayUtils.unitToPixels(y, getDisplayUnit());
  }

  public void setTailleInitiale(int width, int height) {
    position.width = position.initialWidth = DisplayUtils.unitToPixels(width, getDisplayUnit());
    position.height = position.initialHeight = DisplayUtils.unitToPixels(height, getDisplayUnit());
  }

  public void setTailleMin(int width, int height) {
    position.minWidth = DisplayUtils.unitToPixels(width, getDisplayUnit());
    position.minHeight = DisplayUtils.unitToPixels(height, getDisplayUnit());
  }

  public void setTailleMax(int width, int height) {
    position.maxWidth = width == Integer.MAX_VALUE ? width : DisplayUtils.unitToPixels(width, getDisplayUnit());
    position.maxHeight = height == Integer.MAX_VALUE ? height : DisplayUtils.unitToPixels(height, getDisplayUnit());
  }

  public void setAncrage(int anchor) {
    position.anchor = anchor;
  }

  public void setTauxAncrage(int rateX, int rateWidth, int rateY, int rateHeight) {
    position.rateX = rateX;
    position.rateWidth = rateWidth;
    position.rateY = rateY;
    position.rateHeight = rateHeight;
  }

  public void setAncrageAuContenu(int anchor) {
    contentAnchor = anchor;
  }

  public void setAltitude(int altitude) {
    this.altitude = altitude;
  }

  // Loads the value: an address as a page, any other text as the page's HTML
  public void setValeur(String value) {
    if (URLUtil.isValidUrl(value)) {
      webView.loadUrl(value);
    } else {
      webView.loadDataWithBaseURL(null, value, "text/html", "UTF-8", null);
    }
  }

  public void setPlan(int plan) {
    this.plan = plan;
    majVisibilite();
  }

  public void setVisibleInitial(boolean visible) {
    this.visible = visible;
    majVisibilite();
  }

  // Shown when visible and on plane 0 or the window's plane
  public void majVisibilite() {
    int windowPlan = parentWindow instanceof WDFenetre ? ((WDFenetre) parentWindow).getPlan() : 0;
    view.setVisibility(visible && (plan == 0 || plan == windowPlan) ? View.VISIBLE : View.GONE);
  }

  public void setContentActive(boolean active) {
    webView.getSettings().setJavaScriptEnabled(active);
  }

  public void setAvecZoom(boolean zoom) {
    WebSettings settings = webView.getSettings();
    settings.setSupportZoom(zoom);
    settings.setBuiltInZoomControls(zoom);
    settings.setDisplayZoomControls(false);
  }

  public boolean isChangementAgencementEnCours() {
    return false;
  }

  public boolean isNightModeChangeInProgress() {
    return false;
  }

  public void setCadreExterieur(BaseDecor frame) {
    this.frame = frame;
    view.invalidate();
  }

  public void terminerInitialisation() {
    majVisibilite();
  }

  // Event of a link click: the generated field registers its procedure here
  public void trtClicLienHTML() {
  }

  // The procedure is a public method of the field taking one WDObjet
  public void setCallbackPCodeClicLienHTML(String methodName) {
    try {
      linkClickCallback = getClass().getMethod(methodName, WDObjet.class);
    } catch (NoSuchMethodException e) {
      WDErreurManager.fatal(e);
    }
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
    setEtat(state);
  }

  @Override
  public void prendreFocus() {
    webView.requestFocus();
  }

  @Override
  public Object getObjOrParentOfType(Class<?> type) {
    return type.isInstance(this) ? this : type.isInstance(parentWindow) ? parentWindow : null;
  }

  public View contentView;
  // The last JavaScript console error; a script run clears it
  public String lastScriptError;
  // When set, the end of a page load raises event 267
  public String pageFinishedCallback;
  // Options of the field (bit 7: a script runs at each page end)
  public int flags;

  public static int getFlags(WDChampHTML html) {
    return html.flags;
  }

  // Load progress, shown in the window's progress bar
  public static void setProgress(WDChampHTML html, int progress) {
    if (html.parentWindow instanceof WDFenetre window && window.progressBar != null) {
      window.progressBar.setProgress(progress);
    }
  }

  public static String getLastScriptError(WDChampHTML html) {
    return html.lastScriptError;
  }

  // Runs a script in the page; the callback, if any, gets its result
  public void executeJavascript(String script, WDCallback callback) {
    lastScriptError = null;
    webView.evaluateJavascript(script, callback != null ? new JsResultCallback(this, callback) : null);
  }

  public void appelPCode(int event) {
    appelPCode(event, null);
  }

  // Runs the procedure registered for the event (266: link click) with the parameter; its result
  public WDObjet appelPCode(int event, WDObjet param) {
    if (event != 266 || linkClickCallback == null) {
      return null;
    }
    try {
      return (WDObjet) linkClickCallback.invoke(this, param);
    } catch (InvocationTargetException e) {
      WDErreurManager.fatal(e.getCause());
    } catch (IllegalAccessException e) {
      WDErreurManager.fatal(e);
    }
    return null;
  }

  public Object getParentOfType(Class<?> type) {
    return type.isInstance(parentContainer) ? parentContainer : type.isInstance(parentWindow) ? parentWindow : null;
  }

  // The field takes the height of the page's content, from which the window's growth then counts
  public void wrapSizeToContent() {
    position.height = position.initialHeight = Math.round(webView.getContentHeight() * webView.getResources().getDisplayMetrics().density);
    view.setLayoutParams(position);
  }

  // The window releases its fields as it closes: the WebView is destroyed
  public void release() {
    UiThread.post(new DestroyWebViewTask(this, webView));
  }

  /** What the page's scripts call, under the name "JSInterface". */
  public static class JSInterface {
    public final WDChampHTML this$0;

    public JSInterface(WDChampHTML html) {
      this$0 = html;
    }

    // Runs the WL procedure with the parameter ("" when the page gives none), on the UI thread
    @JavascriptInterface
    public void appelProcedure(String procedure, String parametre) {
      UiThread.post(new JsInterfaceRunnable(this, procedure, parametre == null ? "" : parametre));
    }

    @JavascriptInterface
    public void wrapSizeToContent() {
      UiThread.post(new WrapSizeTask(this));
    }
  }

  // Kept value: the field is named after its window, the fields that hold it and itself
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
    return parentContainer instanceof ComponentNode ? (ComponentNode) parentContainer : null;
  }

  @Override
  public <T> T checkType(Class<T> type) {
    return type.isInstance(this) ? type.cast(this) : null;
  }

  @Override
  public int getDisplayUnitWL() {
    return displayUnitMode;
  }

  @Override
  public boolean isFenetre() {
    return false;
  }

  @Override
  public boolean isColonne() {
    return false;
  }

  @Override
  public boolean isChamp() {
    return true;
  }

  @Override
  public Object getPere() {
    return parentWindow;
  }

  @Override
  public NativeWindow getFenetreMere() {
    return parentWindow;
  }

  @Override
  public boolean isParentDoNotScrollOnFocusGained() {
    return false;
  }

  // The window changed plane: the field shows or hides
  @Override
  public void majPlan(int plan) {
    majVisibilite();
  }
}
