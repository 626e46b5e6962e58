/*
 * Drives the generated menu window and its HTML field through the runtime and a shadowed WebView.
 * It covers content loading, handing links and downloads to other apps, script results and console
 * errors, the page-to-app script interface, progress, geolocation prompts, full-screen video,
 * teardown and the quit option. Each test first calls open(), which starts the application, opens
 * the first window, builds its activity from the started Intent and keeps the controller, the
 * window and the field's WebView in fields. WebView client callbacks are then called directly on
 * the shadow instead of loading real pages.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.context.ExecutionContext;
import app.runtime.AppRuntime;
import app.ui.html.ContentWebView;
import app.ui.html.HtmlWebViewClient;
import com.alravio.BoscoBiblioMali.wdgen.GWDFFEN_Menu;
import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProc;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

public class HtmlMenuTest extends AppTestBase {
   /**
    * Kept so closingWindowDestroysWebView can move the activity through pause, stop and destroy.
    */
   private ActivityController<GWDFFEN_Menu.WDActiviteFenetre> controller;
   private GWDFFEN_Menu window;
   private WebView web;

   /** FEN_Menu opened by the runtime's open-first-window call, its activity built from the started Intent. */
   private Activity open() {
      AppRuntime.instance.startApplication(false);
      // The window opens through a started Intent, so its activity is built from nextStarted()
      // rather than created directly.
      AppRuntime.instance.runProcedure(null, new WDObjet[0]);
      controller = Robolectric.buildActivity(GWDFFEN_Menu.WDActiviteFenetre.class, nextStarted()).setup();
      // Lets work queued during setup finish before the window's fields are read.
      idle();
      window = GWDPBN_BOSCO.instance.mWD_FEN_Menu;
      // The HTML field's main component is its WebView.
      web = (WebView) window.mWD_HTM_GBN.getCompPrincipal();
      return controller.get();
   }

   private static Intent nextStarted() {
      return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
   }

   private static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   private WebChromeClient chrome() {
      return shadowOf(web).getWebChromeClient();
   }

   /** Procedures a callback can name: the result of a script lands here. */
   public static class Results extends WDCollProc {
      /**
       * Filled by recu with the success flag first, then the result.
       */
      public WDObjet[] got;

      public void recu(WDObjet ok, WDObjet result) {
         got = new WDObjet[]{ok, result};
      }

      public WDProjet getProjet() {
         return null;
      }

      public String getName() {
         return "Results";
      }
   }

   @Test
   public void fieldShowsItsValueInContentWebView() {
      open();
      assertTrue(web instanceof ContentWebView);
      assertTrue(shadowOf(web).getWebViewClient() instanceof HtmlWebViewClient);
      // The initial content goes through loadDataWithBaseURL as exactly this string, and no URL
      // has been loaded yet.
      assertEquals("CD4F9C7F67005856090E55B6870E3ADE576A103534714FFBEF3A797EB9D378FC89DF82BFD8E309D57E5995F9EB701B7B",
            shadowOf(web).getLastLoadDataWithBaseURL().data);
      assertNull(shadowOf(web).getLastLoadedUrl());
      // Setting a URL as the field's value loads it as a URL instead of as data.
      window.mWD_HTM_GBN.setValeur("https://example.org/");
      assertEquals("https://example.org/", shadowOf(web).getLastLoadedUrl());
   }

   @Test
   public void tappedLinkRunsProcedureThenGoesToAnotherApp() {
      open();
      // Event 266 with a URL returns a WDVoid named after the field's link-click procedure.
      assertEquals("fWD_trtClicLienHTML", ((WDVoid) window.mWD_HTM_GBN.appelPCode(266, new WDChaine("https://example.org/"))).nom);
      // A main-frame GET with a user gesture, the kind of request a tapped link produces.
      WebResourceRequest tap = new WebResourceRequest() {
         public Uri getUrl() {
            return Uri.parse("https://example.org/a");
         }

         public boolean isForMainFrame() {
            return true;
         }

         public boolean isRedirect() {
            return false;
         }

         public boolean hasGesture() {
            return true;
         }

         public String getMethod() {
            return "GET";
         }

         public Map<String, String> getRequestHeaders() {
            return null;
         }
      };
      // The client takes over the navigation and hands the URL to another app through a started
      // Intent.
      assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap));
      assertEquals("https://example.org/a", nextStarted().getDataString());
   }

   @Test
   public void scriptResultGoesToCallbackUnlessConsoleError() {
      open();
      Results results = new Results();
      // Looks up recu on Results by its name and a parameter count of 2.
      WDCallback cb = WDCallback.find(results, "recu", 2);
      WDChampHTML field = window.mWD_HTM_GBN;
      field.executeJavascript("'abc'", cb);
      // The script value arrives JSON-encoded, with quotes; the callback gets it without quotes
      // and with success true.
      shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"abc\"");
      assertTrue(results.got[0].getBoolean());
      assertEquals("abc", results.got[1].getString());
      // A console error makes the next result fail, with success false and an empty result.
      chrome().onConsoleMessage(new ConsoleMessage("e", "", 1, ConsoleMessage.MessageLevel.ERROR));
      shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"abc\"");
      assertFalse(results.got[0].getBoolean());
      assertEquals("", results.got[1].getString());
      // A new script starts with no error
      field.executeJavascript("'x'", cb);
      shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"x\"");
      assertTrue(results.got[0].getBoolean());
   }

   @Test
   public void pageScriptRunsFieldProcedureWithItsParameter() {
      open();
      // The object that page scripts reach under the name JSInterface.
      WDChampHTML.JSInterface js = (WDChampHTML.JSInterface) shadowOf(web).getJavascriptInterface("JSInterface");
      // The procedure takes one parameter and is the field's: found only with both
      js.appelProcedure("fWD_trtClicLienHTML", "p");
      idle();
      // No current objects remain on the execution context after the procedure has run.
      assertTrue(ExecutionContext.getContexte().objetsCourants.isEmpty());
      // The field leaves its own height for the page's (none in this WebView)
      assertTrue(window.mWD_HTM_GBN.position.initialHeight > 0);
      // Sets the field's height to the page's content height; the idle lets that change apply.
      js.wrapSizeToContent();
      idle();
      assertEquals(web.getContentHeight(), window.mWD_HTM_GBN.position.initialHeight);
   }

   @Test
   public void downloadGoesToAnotherApp() {
      open();
      // Starting a download of a PDF URL opens that URL in another app.
      shadowOf(web).getDownloadListener().onDownloadStart("https://example.org/f.pdf", "", "", "application/pdf", 1);
      assertEquals("https://example.org/f.pdf", nextStarted().getDataString());
   }

   @Test
   public void loadErrorShowsToast() {
      open();
      // Error code -2, with a description and the failing URL, through the older onReceivedError
      // overload.
      shadowOf(web).getWebViewClient().onReceivedError(web, -2, "d", "https://example.org/");
      // The error shows exactly one toast.
      assertEquals(1, ShadowToast.shownToastCount());
   }

   @Test
   public void progressGoesToWindowProgressBar() {
      open();
      // The progress value goes straight to the window's progress bar.
      chrome().onProgressChanged(web, 40);
      assertEquals(40, window.progressBar.getProgress());
   }

   @Test
   public void locationPromptAsksAndGrantsOnOk() {
      Activity activity = open();
      // A Boolean slot starting at null, so each prompt's answer is seen as written.
      Boolean[] granted = {null};
      chrome().onGeolocationPermissionsShowPrompt("https://example.org", (origin, allow, retain) -> granted[0] = allow);
      AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
      // The prompt's message is the origin that asks.
      assertEquals("https://example.org", shadowOf(box).getMessage().toString());
      box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      idle();
      // OK grants access.
      assertTrue(granted[0]);
      activity.finish();
      chrome().onGeolocationPermissionsShowPrompt("https://example.org", (origin, allow, retain) -> granted[0] = allow);
      // Once the activity is finishing, the prompt answers false at once, overwriting the earlier
      // true.
      assertFalse(granted[0]);
   }

   @Test
   public void fullScreenVideoOverDecorView() {
      Activity activity = open();
      View video = new View(activity);
      boolean[] hidden = {false};
      // The video view is attached to the decor view, so it covers the whole window.
      chrome().onShowCustomView(video, () -> hidden[0] = true);
      assertSame(activity.getWindow().getDecorView(), video.getParent());
      // Hiding the view detaches it and runs the hide callback.
      chrome().onHideCustomView();
      assertNull(video.getParent());
      assertTrue(hidden[0]);
   }

   @Test
   public void closingWindowDestroysWebView() {
      // Finishing alone is not enough; the controller then drives pause, stop and destroy.
      open().finish();
      controller.pause().stop().destroy();
      idle();
      assertTrue(shadowOf(web).wasDestroyCalled());
   }

   @Test
   public void quitterClosesApp() {
      Activity activity = open();
      RoboMenu menu = new RoboMenu(activity);
      activity.onCreateOptionsMenu(menu);
      // The first options-menu item is the quit option.
      RoboMenuItem quit = (RoboMenuItem) menu.getItem(0);
      assertEquals("Quitter", quit.getTitle().toString());
      WDOptionMenu option = window.mWD__Menu.mWD_OPT_Menu;
      // With state 1 a click does not finish the activity; with state 0 it finishes it and marks
      // the runtime as closing.
      option.setEtat(1);
      quit.click();
      idle();
      assertFalse(activity.isFinishing());
      option.setEtat(0);
      quit.click();
      idle();
      assertTrue(activity.isFinishing());
      assertTrue(AppRuntime.instance.isClosing());
   }
}
