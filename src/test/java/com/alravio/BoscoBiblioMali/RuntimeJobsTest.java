/*
 * Checks runtime services one at a time: the call-stack frames of the thread context, shutdown
 * callbacks, configuration defaults, permissions, task timeouts, and relaunching the launcher. It
 * also covers opening URLs, font application, integer parsing and error types. nextStarted reads
 * the activity intents Robolectric records instead of launching them.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.codec.BaseTask;
import app.codec.FileOpener;
import app.codec.TaskRunnable;
import app.context.ContextRegistry;
import app.context.ExecutionContext;
import app.convert.TypeConverter;
import app.error.CodedException;
import app.io.bom.FileUtils;
import app.runtime.AppRuntime;
import app.runtime.BaseCallback;
import app.runtime.ConfigKeys;
import app.runtime.ConfigProperties;
import app.text.font.AppTypeface;
import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;
import app.network.NetworkConnectivity;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;

public class RuntimeJobsTest extends AppTestBase {
   /**
    * Each call consumes the next recorded intent, so it returns null once none is left.
    */
   private static Intent nextStarted() {
      return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
   }

   @Test
   public void networkCheckEndsOnHiddenPermissionName() {
      assertThrows(StackOverflowError.class, NetworkConnectivity::isNetworkConnected);
   }

   @Test
   public void contextFramePushedOnThreadContext() {
      // createContext returns the thread's own context with "x" pushed at index 0 of its call
      // stack, and release pops it back to the earlier frame count.
      WDContexte contexte = ExecutionContext.getContexte();
      int frames = contexte.getPileAppels().length;
      assertSame(contexte, ContextRegistry.createContext("x", false, false));
      assertEquals("x", contexte.getPileAppels()[0]);
      contexte.release();
      assertEquals(frames, contexte.getPileAppels().length);
   }

   @Test
   public void shutdownCallsCallbacks() {
      boolean[] finished = {false};
      // A callback registered on the runtime has onFinish called when onShutdown(false) runs.
      AppRuntime.instance.addCallback(new BaseCallback() {
         @Override
         public void onFinish() {
            finished[0] = true;
         }
      });
      AppRuntime.instance.onShutdown(false);
      assertTrue(finished[0]);
   }

   @Test
   public void configurationDefaults() {
      // A key absent from the configuration yields the given default, 7.
      assertEquals(7, ConfigProperties.getIntProperty(ConfigKeys.PRIMARY, "k", 7));
      assertFalse(AppRuntime.instance.isAutoMode());
   }

   @Test
   public void grantedPermissionPasses() throws Exception {
      // The permission is granted first, so ensurePermission must return without throwing; the
      // test has no assertion beyond that.
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
      AppRuntime.instance.ensurePermission(Manifest.permission.INTERNET);
   }

   @Test
   public void timeoutTaskCancelledByRunnable() {
      BaseTask<Boolean> task = new BaseTask<Boolean>() {
         @Override
         public void doInBackground() {
         }
      };
      // With hasTimeout set, running the task through TaskRunnable marks it cancelled even though
      // doInBackground does nothing.
      task.hasTimeout = true;
      new TaskRunnable(task).run();
      assertTrue(task.cancelled);
   }

   @Test
   public void relaunchStartsLauncher() {
      // The relaunch intent targets the launcher class and carries FLAG_ACTIVITY_CLEAR_TOP.
      AppRuntime.instance.launchMainActivity();
      Intent intent = nextStarted();
      assertEquals(GWDPBN_BOSCO.WDLanceur.class.getName(), intent.getComponent().getClassName());
      assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
   }

   @Test
   public void accessorsAndFiles() {
      AppRuntime.instance.startApplication(false);
      assertEquals("Bosco_Biblio_Mali", AppRuntime.instance.getAppName());
      // A bare file name resolves into the application's home directory.
      assertEquals(AppRuntime.instance.homeDir, FileUtils.resolveFile("a.txt").getParentFile());
   }

   @Test
   public void urlOpensElsewhere() throws Exception {
      // An http address given to FileOpener starts an activity whose data is the URL itself.
      FileOpener.open("http://127.0.0.1/x");
      assertEquals("http://127.0.0.1/x", nextStarted().getDataString());
   }

   @Test
   public void fontAppliedToLabel() {
      TextView view = new TextView(RuntimeEnvironment.getApplication());
      // Style 1 gives a bold typeface, and size 11 is scaled by scaledDensity, as for sp units.
      new AppTypeface("Tahoma", 1, 11).applyTo(view);
      assertEquals(Typeface.BOLD, view.getTypeface().getStyle());
      assertEquals(11 * view.getResources().getDisplayMetrics().scaledDensity, view.getTextSize(), 0.01);
   }

   @Test
   public void conversionsAndErrors() {
      // parseInt accepts a leading space; fatal throws WDException with the message given; reading
      // a missing resource throws CodedException.
      assertEquals(42, TypeConverter.parseInt(" 42"));
      assertEquals(5, new CodedException(5, "m").getCode());
      assertEquals("boom", assertThrows(WDException.class, () -> WDErreurManager.fatal("boom")).getMessage());
      assertThrows(CodedException.class, () -> FileUtils.readResource("missing.txt", null));
   }
}
