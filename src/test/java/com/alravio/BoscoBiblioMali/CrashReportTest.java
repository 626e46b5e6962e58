/*
 * Checks the crash-reporting path under Robolectric, from the default uncaught-exception handler
 * to the report box, the report builder and the report viewer activity. Most tests open the menu
 * window first, so a current activity exists for the box and for the screenshot. crashBox feeds a
 * throwable to the installed handler and idles the main looper before it reads the latest dialog.
 * The viewer tests follow the box's link span to the Intent it started and build the viewer from
 * that Intent. The last test checks the typed exception classes on their own.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.activity.ActivityProvider;
import app.codec.FileOpener;
import app.dialog.ConsoleDialogHandler;
import app.dialog.DialogHandler;
import app.dialog.ErrorReportSpan;
import app.error.ComponentError;
import app.error.SimpleException;
import app.error.WDObjetException;
import app.error.report.CrashHandler;
import app.error.report.data.CrashReportBuilder;
import app.error.report.data.FileEntry;
import app.error.report.data.ItemAdapter;
import app.error.report.data.ListItem;
import app.error.report.data.ReportField;
import app.error.report.data.ReportItemClickListener;
import app.error.report.data.ReportMap;
import app.runtime.AppRuntime;
import fr.pcsoft.wdjava.core.erreur.report.WDErrorReportActivity;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public class CrashReportTest extends AppTestBase {
   /**
    * Takes the next queued Intent from the application shadow, so each call sees the activity
    * started after the one before.
    */
   private static Intent nextStarted() {
      return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
   }

   /** The menu window is open; a crash reaches the handler: the report box it shows. */
   private static AlertDialog crashBox(Throwable crash) {
      StartTest.openMenu();
      // Calls the installed default handler directly instead of throwing, so the test thread keeps
      // running after the crash is handled.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
      // Runs anything the handler queued on the main looper, so a dialog shown that way exists
      // before it is read.
      shadowOf(Looper.getMainLooper()).idle();
      // Null when no dialog was shown, which silentErrorShowsNothing relies on.
      return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
   }

   @Test
   public void crashShowsReportBox() {
      // The handler installed at startup must be the crash handler's singleton; otherwise crashBox
      // would exercise some other handler.
      assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
      // A RuntimeException built from a cause takes cause.toString() as its message, so "boom"
      // alone shows that the box uses the inner cause's message and not the wrapper's.
      AlertDialog box = crashBox(new RuntimeException(new IllegalStateException("boom")));
      assertEquals("boom", shadowOf(box).getMessage().toString());
   }

   @Test
   public void failedReportHandsOnTheCrash() {
      StartTest.openMenu();
      // A one-slot array lets the lambda record the throwable it receives.
      Throwable[] handed = {null};
      // Replaces the handler the crash handler chains to, so the hand-off is recorded here.
      CrashHandler.instance.defaultHandler = (t, e) -> handed[0] = e;
      // This dialog handler's showError always throws, so showing the report fails.
      DialogHandler.instance = new ConsoleDialogHandler() {
         public void showError(ReportMap report) {
            throw new IllegalStateException();
         }
      };
      RuntimeException crash = new RuntimeException("boom");
      CrashHandler.instance.uncaughtException(Thread.currentThread(), crash);
      // When showing fails, the very same crash object, not a wrapper, must reach the chained
      // handler.
      assertSame(crash, handed[0]);
   }

   @Test
   public void silentErrorShowsNothing() {
      // A ComponentError with no cause shows no box at all, so the latest dialog stays null.
      assertNull(crashBox(new ComponentError(null)));
   }

   @Test
   public void reportHoldsAppDeviceAndError() throws Exception {
      // Starts the runtime first, so the application fields have values to report.
      AppRuntime.instance.startApplication(false);
      CrashReportBuilder builder = new CrashReportBuilder();
      builder.throwable = new RuntimeException("boom");
      builder.includeAppInfo = true;
      builder.includeDeviceInfo = true;
      // With both include flags set, the report carries error, app and device fields.
      ReportMap report = builder.build();
      assertEquals("boom", report.getField(ReportField.ERROR_MESSAGE));
      assertEquals("1.0.17.0", report.getField(ReportField.APP_VERSION));
      assertEquals(Build.MODEL, report.getField(ReportField.DEVICE_MODEL));
      // In JSON the fields are grouped into one object per section, ERROR and DEVICE here, each
      // keyed by the field's name.
      JSONObject json = new JSONObject(report.toJson());
      assertEquals("boom", json.getJSONObject("ERROR").getString("ERROR_MESSAGE"));
      assertEquals(Build.MODEL, json.getJSONObject("DEVICE").getString("DEVICE_MODEL"));
   }

   @Test
   public void screenshotOfCurrentActivityButNotOnOutOfMemory() {
      // The open menu window gives the builder a current activity to capture.
      StartTest.openMenu();
      CrashReportBuilder builder = new CrashReportBuilder();
      builder.includeScreenshot = true;
      // The screenshot field holds a file path; a non-empty file at that path shows the capture
      // was written.
      assertTrue(new File(builder.build().getField(ReportField.SCREENSHOT)).length() > 0);
      // The same builder, given an OutOfMemoryError, reports no screenshot path.
      builder.throwable = new OutOfMemoryError();
      assertNull(builder.build().getField(ReportField.SCREENSHOT));
   }

   @Test
   public void boxLinkOpensViewerAndButtonCloses() {
      AlertDialog box = crashBox(new RuntimeException("boom"));
      Spanned text = (Spanned) shadowOf(box).getMessage();
      // Clicks the first report-link span in the box's message directly, passing a null view.
      text.getSpans(0, text.length(), ErrorReportSpan.class)[0].onClick(null);
      // The link starts the report viewer activity.
      assertEquals(WDErrorReportActivity.class.getName(), nextStarted().getComponent().getClassName());
      // Taken before the click, so the activity that was under the box can still be checked after
      // the box closes.
      Activity menu = ActivityProvider.getCurrentActivity();
      box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(box.isShowing());
      // The positive button both closes the box and finishes the activity that was current under
      // it.
      assertTrue(menu.isFinishing());
   }

   @Test
   public void viewerListsReport() {
      AlertDialog box = crashBox(new RuntimeException("boom"));
      Spanned text = (Spanned) shadowOf(box).getMessage();
      text.getSpans(0, text.length(), ErrorReportSpan.class)[0].onClick(null);
      // Builds the viewer from the exact Intent the link started, so it gets whatever report the
      // link attached.
      Activity viewer = Robolectric.buildActivity(WDErrorReportActivity.class, nextStarted()).setup().get();
      // The viewer's list is the first child of the content frame.
      ListView list = (ListView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
      assertTrue(list.getAdapter() instanceof ItemAdapter);
      // No rows are listed, yet the adapter and the click listener are the report types.
      assertEquals(0, list.getCount());
      assertTrue(list.getOnItemClickListener() instanceof ReportItemClickListener);
   }

   @Test
   public void tapOnFileRowViewsIt() throws Exception {
      // Built without an Intent, so the adapter below is filled by hand.
      Activity viewer = Robolectric.buildActivity(WDErrorReportActivity.class).setup().get();
      // An empty file in the external cache directory is enough here, since the row only needs a
      // path.
      File shot = new File(viewer.getExternalCacheDir(), "1.png");
      shot.createNewFile();
      ArrayList<ListItem> items = new ArrayList<>();
      items.add(new FileEntry(shot.getPath()));
      ItemAdapter adapter = new ItemAdapter(viewer, items);
      // Clicks position 0, the single file row, with a null parent and view and an id of 0.
      new ReportItemClickListener((WDErrorReportActivity) viewer, adapter).onItemClick(null, null, 0, 0);
      Intent view = shadowOf(viewer).getNextStartedActivity();
      // The started Intent carries FileOpener's URI for the file and a read grant, so the
      // receiving app can open it.
      assertEquals(FileOpener.getFileUri(shot), view.getData());
      assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
   }

   @Test
   public void typedExceptionsKeepMessageAndObject() {
      assertEquals("m", new SimpleException("m").getMessage());
      // A null message becomes an empty string.
      assertEquals("", new SimpleException(null).getMessage());
      WDEntier4 o = new WDEntier4(1);
      assertSame(o, new WDObjetException(o).wdObjet);
      // The messages table is expected to hold exactly 20 entries.
      assertEquals(20, WDObjetException.messages.length);
   }
}
