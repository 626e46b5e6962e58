/*
 * Follows the app's own start-up chain under Robolectric. It builds the launcher activity, then
 * polls for a few seconds, building each activity the previous one starts until the last one is on
 * top. It then prints that activity's visible view tree and any showing dialog's tree, and renders
 * the window at 320 × 480 into a PNG.
 */
package com.alravio.BoscoBiblioMali;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;

/**
 * Starts the app as the host would: launches the launcher activity, runs the activities it starts,
 * then prints the screen and saves target/screen.png. Run it with -Dtest=LaunchApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {
   @Test
   public void launch() throws Exception {
      Activity top = Robolectric.buildActivity(GWDPBN_BOSCO.WDLanceur.class).setup().get();
      // Fifty rounds of 100 ms, about five seconds: each round idles the main looper and builds
      // any newly started activity, so top ends as the last activity built, even one that is
      // already finishing.
      for (int i = 0; i < 50; i++) {
         Thread.sleep(100);
         shadowOf(Looper.getMainLooper()).idle();
         Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
         if (next != null) {
            // The intent's component class is loaded by name; asSubclass throws ClassCastException
            // if it is not an Activity.
            top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
         }
      }
      System.out.println("Activity: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
      System.out.println("Title: " + top.getTitle());
      View root = top.getWindow().getDecorView();
      print(root, "  ");
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) {
         System.out.println("Dialog over it:");
         print(dialog.getWindow().getDecorView(), "  ");
      }
      // An exact measure and a layout are needed before draw; without them the decor view has no
      // size and nothing is drawn.
      root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 320, 480);
      Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
   }

   /**
    * Skips views that are not VISIBLE, together with their subtrees, prints the text of TextViews,
    * and indents each nested level by two more spaces.
    */
   private static void print(View view, String indent) {
      if (view.getVisibility() != View.VISIBLE) {
         return;
      }
      System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
         }
      }
   }
}
