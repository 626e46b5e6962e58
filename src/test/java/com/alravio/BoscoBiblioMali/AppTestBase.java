/*
 * Base for Robolectric tests. After each test it resets every static the application sets at
 * start-up: the runtime, project, crash handler, default uncaught handler, dialog handler and
 * current activity.
 */
package com.alravio.BoscoBiblioMali;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.activity.ActivityProvider;
import app.dialog.DialogHandler;
import app.error.report.CrashHandler;
import app.runtime.AppRuntime;
import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;

/** Robolectric keeps statics between tests: the next application must find no runtime. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
   @After
   public void clearStatics() {
      AppRuntime.instance = null;
      GWDPBN_BOSCO.instance = null;
      CrashHandler.instance = null;
      Thread.setDefaultUncaughtExceptionHandler(null);
      DialogHandler.instance = null;
      ActivityProvider.setCurrentActivity(null);
      // Clearing FileProvider's private path cache by reflection makes the next test build its
      // provider paths again.
      org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
   }
}
