/*
 * Tests the machinery around a window. That is the vertical scroll view holding its content, focus
 * and drag handling, posting event code to the UI thread, opening through a task, the open policy,
 * key codes and plan visits. Win extends the generated menu window: it records each event number
 * passed to appelPCode and answers the no-scroll-on-focus question from a flag. scroller puts a
 * child 500 px down in 1000-px content inside a 100-px scroll view, so any move toward the child
 * shows in getScrollY.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.image.effects.DisplayUtils;
import app.platform.core.ui.fields.FieldElement;
import app.runtime.AppRuntime;
import app.ui.UiThread;
import app.ui.embed.PlanUpdateVisitor;
import app.ui.embed.ext.parcel.UncoverStateCreator;
import com.alravio.BoscoBiblioMali.wdgen.GWDFFEN_Menu;
import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;
import app.ui.window.ChildPCodeRunnable;
import app.ui.window.KeyMapping;
import app.ui.window.OpenMode;
import app.ui.window.OpenWindowTask;
import app.ui.window.PCodeRunnable;
import app.ui.window.ScrollableVerticalView;
import app.ui.window.ToolbarScrollHandler;
import app.ui.window.WindowOpenPolicy;
import app.ui.window.WrappedWindowContext;
import app.decor.StrokeRectDecor;
import runtime.app.core.ui.toolbar.Toolbar;

public class WindowPlumbingTest extends AppTestBase {
   /** The app's window, recording the events it runs; focus given to it may not scroll its parent. */
   static class Win extends GWDFFEN_Menu implements FieldElement {
      /**
       * Event numbers in call order, compared by eventsFireLaterOnlyInOpenWindow.
       */
      final List<Integer> events = new ArrayList<>();
      boolean noScroll;

      @Override
      public void appelPCode(int event) {
         events.add(event);
      }

      @Override
      public boolean isParentDoNotScrollOnFocusGained() {
         return noScroll;
      }
   }

   /** A 100-px scroll view around a 1000-px content. */
   private static ScrollableVerticalView scroller(Win window, View child) {
      ScrollableVerticalView scroll = new ScrollableVerticalView(window, RuntimeEnvironment.getApplication());
      FrameLayout content = new FrameLayout(RuntimeEnvironment.getApplication());
      content.addView(child, new FrameLayout.LayoutParams(100, 100));
      ((FrameLayout.LayoutParams) child.getLayoutParams()).topMargin = 500;
      scroll.addView(content, new FrameLayout.LayoutParams(100, 1000));
      // Exact 100 x 100 measuring and layout size the detached view, so canScrollVertically can
      // compare the 1000-px content with the 100-px viewport.
      scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
      scroll.layout(0, 0, 100, 100);
      return scroll;
   }

   @Test
   public void windowContentScrolls() {
      Activity activity = StartTest.openMenu();
      // The activity's content holds the scroll view, and its first child is the window's root
      // view.
      View content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
      assertTrue(content instanceof ScrollableVerticalView);
      assertSame(GWDPBN_BOSCO.instance.mWD_FEN_Menu.root, ((ScrollableVerticalView) content).getChildAt(0));

      Win window = new Win();
      ScrollableVerticalView scroll = scroller(window, new View(RuntimeEnvironment.getApplication()));
      assertTrue(scroll.canScrollVertically(1));
      assertFalse(scroll.canScrollHorizontally(1));
      List<Object> steps = new ArrayList<>();
      // The listener records each call as (source, dx, dy, flag). One scrollTo(0, 50) gives a
      // single step with dy 50 and flag false.
      scroll.setScrollListener((source, dx, dy, flag) -> steps.add(List.of(source, dx, dy, flag)));
      scroll.scrollTo(0, 50);
      assertEquals(List.of(List.of(scroll, 0, 50, false)), steps);
      int[] drawn = {0};
      // The override records the height it receives, and drawing the scroll view passes its 100-px
      // height.
      scroll.decor = new StrokeRectDecor(0, 0) {
         @Override
         public void drawInBounds(Canvas canvas, int x, int y, int width, int height) {
            drawn[0] = height;
         }
      };
      scroll.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
      assertEquals(100, drawn[0]);
   }

   @Test
   public void focusedFieldThatKeepsParentStillDoesNotScroll() {
      Win window = new Win();
      View field = new View(RuntimeEnvironment.getApplication());
      field.setFocusableInTouchMode(true);
      // The tag ties the field to the Win whose flag is read when the field gains focus.
      field.setTag(window);
      ScrollableVerticalView scroll = scroller(window, field);
      // While the flag is true, focus leaves the view at 0. After focus is cleared and the flag
      // turned off, focus scrolls the view toward the field.
      window.noScroll = true;
      field.requestFocus();
      assertEquals(0, scroll.getScrollY());
      field.clearFocus();
      window.noScroll = false;
      field.requestFocus();
      assertTrue(scroll.getScrollY() > 0);
   }

   @Test
   public void draggingContentHidesBar() {
      Win window = new Win();
      List<String> calls = new ArrayList<>();
      window.hidingToolbar = new Toolbar() {
         // Starts at offset 5 and logs each setHideOffset call.
         int offset = 5;

         public boolean isShown() { return true; }
         public int getHideOffset() { return offset; }
         public boolean setHideOffset(int value) { calls.add("offset " + value); offset = value; return true; }
         public void hide() { calls.add("hide"); }
         public void show() { calls.add("show"); }
      };
      ScrollableVerticalView scroll = scroller(window, new View(RuntimeEnvironment.getApplication()));
      scroll.setTouchHandler(new ToolbarScrollHandler(window, null));
      int y = 500;
      scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
      // The first move just passes the touch slop so a drag begins. The next moves 20 px more,
      // taking the offset from 5 to 25, and release then hides the bar.
      y -= DisplayUtils.touchSlopPx + 1;
      scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
      assertTrue(scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y - 20, 0)));
      scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y - 20, 0));
      assertEquals(List.of("offset 25", "hide"), calls);
      // without a bar that hides, touches pass through
      window.hidingToolbar = null;
      assertFalse(new ToolbarScrollHandler(window, null).onTouch(scroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 0, 0)));
   }

   @Test
   public void eventsFireLaterOnlyInOpenWindow() {
      Win window = new Win();
      Win field = new Win();
      // With no activity set, the posted event does not run. Once an activity is set,
      // PCodeRunnable runs event 11 on the window and ChildPCodeRunnable runs event 18 on the
      // field.
      UiThread.post(new PCodeRunnable(window));
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(List.of(), window.events);
      window.activity = Robolectric.buildActivity(Activity.class).get();
      UiThread.post(new PCodeRunnable(window));
      UiThread.post(new ChildPCodeRunnable(window, field));
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(List.of(11), window.events);
      assertEquals(List.of(18), field.events);
   }

   @Test
   public void openWindowTaskOpensWindow() {
      AppRuntime.instance.startApplication(false);
      GWDFFEN_Menu menu = GWDPBN_BOSCO.instance.mWD_FEN_Menu;
      // callOnMain runs the task and returns the window's return value. Opening queues an Intent
      // for the window's activity class.
      assertSame(menu.valeurRenvoyee, UiThread.callOnMain(new OpenWindowTask(menu, OpenMode.STANDARD, null)));
      assertEquals(GWDFFEN_Menu.WDActiviteFenetre.class.getName(),
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
   }

   @Test
   public void openPolicyAndWindowContext() {
      Win window = new Win();
      WindowOpenPolicy policy = new WindowOpenPolicy(window);
      // The policy lets the window open, runs the creation callback at once and returns true.
      assertTrue(policy.allowOpen(window));
      boolean[] created = {false};
      assertTrue(policy.onWindowCreated(() -> created[0] = true));
      assertTrue(created[0]);
      WrappedWindowContext context = new WrappedWindowContext(window);
      assertSame(window, context.getPanel());
      assertSame(window, context.getWindow());
   }

   @Test
   public void keyCodesMapToAndroidKeys() {
      // The code keeps the key in the low 16 bits and a modifier value above them: 23 | 1 << 16 =
      // 65559. Modifier 0x10 gives 1, 0x50 gives 3, and the unknown key 1234 gives 0.
      assertEquals(23 | 1 << 16, new KeyMapping(13, 0x10, true).code);
      // With false the values are used as given, so (23, 1) equals the mapping of (13, 0x10).
      assertEquals(new KeyMapping(23, 1, false), new KeyMapping(13, 0x10, true));
      assertEquals(29 | 3 << 16, new KeyMapping(65, 0x50, true).code);
      assertEquals(0, new KeyMapping(1234, 0, true).code);
   }

   @Test
   public void embeddingPlanAndSavedState() {
      Win field = new Win();
      // The visitor sets plan 3 on the field and returns true, and newArray(2) returns an array of
      // length 2.
      assertTrue(new PlanUpdateVisitor(null, 3).visitField(field));
      assertEquals(3, field.getPlan());
      assertEquals(2, new UncoverStateCreator().newArray(2).length);
   }
}
