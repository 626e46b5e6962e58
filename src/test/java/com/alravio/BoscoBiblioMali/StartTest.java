/*
 * Drives the app from launch to its first window under Robolectric and checks what that window
 * shows. openMenu starts the runtime and runs its start procedure. It then builds the activity
 * from the Intent that was queued and drains the main looper, so the window's fields exist before
 * anything reads them. The other test classes call it for that reason.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import app.runtime.AppRuntime;
import com.alravio.BoscoBiblioMali.wdgen.GWDFFEN_Menu;
import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;
import fr.pcsoft.wdjava.core.WDObjet;

public class StartTest extends AppTestBase {
   /** Builds the first window's activity from the Intent that the runtime's open-first-window call starts. */
   static Activity openMenu() {
      AppRuntime.instance.startApplication(false);
      // Starting must come first. The procedure's open call only records an Intent on the shadow
      // application, and getNextStartedActivity takes it from there.
      AppRuntime.instance.runProcedure(null, new WDObjet[0]);
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      Activity activity = Robolectric.buildActivity(GWDFFEN_Menu.WDActiviteFenetre.class, next).setup().get();
      // Idling runs the tasks posted during setup, so the checks below see their effects.
      shadowOf(Looper.getMainLooper()).idle();
      return activity;
   }

   @Test
   public void startShowsMenuWindow() {
      Activity activity = openMenu();
      assertEquals("Bosco_Biblio_Mali", activity.getTitle().toString());
      assertEquals(View.VISIBLE, GWDPBN_BOSCO.instance.mWD_FEN_Menu.progressBar.getVisibility());
      WebView html = (WebView) GWDPBN_BOSCO.instance.mWD_FEN_Menu.mWD_HTM_GBN.getCompPrincipal();
      assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.startsWith("CD4F9C7F"));
      View content = activity.findViewById(android.R.id.content);
      // Walking up the parents from the HTML field must reach the content view. A field that is
      // not attached would end at null and fail assertSame.
      View parent = html;
      while (parent != null && parent != content) {
         parent = (View) parent.getParent();
      }
      assertSame(content, parent);
      RoboMenu menu = new RoboMenu(activity);
      assertTrue(activity.onCreateOptionsMenu(menu));
      assertEquals("Quitter", menu.getItem(0).getTitle().toString());
   }
}
