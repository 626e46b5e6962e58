/*
 * Draws decor objects onto bitmaps and checks their pixels, then covers colour codes, fonts,
 * resource lookup and window transitions. canvas keeps its bitmap in a field, so each test reads
 * pixels from the last canvas it made. view gives a plain view laid out as a square of the same
 * size. Tests that need the generated window call StartTest.openMenu first.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;

import java.io.IOException;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.color.ArgbColor;
import app.color.ThemeColor;
import app.core.base.framework.resource.ResourceResolver;
import app.text.font.AppTypeface;
import app.ui.transition.ActivityTransitions;
import app.ui.transition.TransitionFinishListener;
import com.alravio.BoscoBiblioMali.wdgen.GWDFFEN_Menu;
import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;
import app.decor.BaseDecor;
import app.decor.CircleDecor;
import app.decor.DrawableDecor;
import app.decor.RoundRectDecor;
import app.decor.StrokeRectDecor;
import app.decor.TopLineDecor;
import engine.shared.base.ui.color.ColorFactory;
import fr.pcsoft.wdjava.ui.activite.WDActivite;

/**
 * Native graphics mode renders real pixels, so getPixel returns what was drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WindowLookTest extends AppTestBase {
   private Bitmap bitmap;

   /** A canvas on a fresh size x size bitmap. */
   private Canvas canvas(int size) {
      bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      return new Canvas(bitmap);
   }

   private static View view(int size) {
      View view = new View(RuntimeEnvironment.getApplication());
      view.layout(0, 0, size, size);
      return view;
   }

   @Test
   public void fieldFrameFromGeneratedCall() {
      StartTest.openMenu();
      BaseDecor frame = GWDPBN_BOSCO.instance.mWD_FEN_Menu.mWD_HTM_GBN.frame;
      frame.drawScrolledWithPath(canvas(40), view(40), null);
      // The centre of the 40-px field shows the fill colour set by the generated code.
      assertEquals(0xFF808080, bitmap.getPixel(20, 20));
      // the white stroke straddles the edge
      assertTrue(Color.red(bitmap.getPixel(0, 20)) > 0x80);
   }

   @Test
   public void frameDrawnInsideBounds() {
      StrokeRectDecor decor = new StrokeRectDecor(Color.RED, Color.BLUE);
      // With a 2-px stroke, pixel 0 falls in the red edge and the centre in the blue fill. The
      // path passed in receives the frame outline.
      decor.setStrokeWidth(2);
      Path path = new Path();
      decor.drawScrolledWithPath(canvas(20), view(20), path);
      assertEquals(Color.BLUE, bitmap.getPixel(10, 10));
      assertEquals(Color.RED, bitmap.getPixel(0, 10));
      assertFalse(path.isEmpty());
      // Dash style 3 puts a DashPathEffect on the paint.
      decor.setDashStyle(3);
      assertTrue(decor.paint.getPathEffect() instanceof DashPathEffect);
      // a line starts at the element's x
      TopLineDecor line = new TopLineDecor(Color.RED, Color.TRANSPARENT);
      // Drawn at x 10 with width 10, the line covers x 10 to 20. Pixel 5 stays empty, and pixel 15
      // reads red once its alpha is forced to full.
      line.drawInBounds(canvas(20), 10, 0, 10, 10);
      assertEquals(0, bitmap.getPixel(5, 0));
      assertEquals(Color.RED, bitmap.getPixel(15, 0) | 0xFF000000);
      // alpha applies to a colour fill
      RoundRectDecor round = new RoundRectDecor(Color.TRANSPARENT, Color.RED, 0, 0, true);
      // Alpha 128 out of 255 carries into the fill, so the centre pixel has alpha 128.
      round.alpha = 128;
      round.drawScrolledAndPath(canvas(20), view(20), null);
      assertEquals(128, Color.alpha(bitmap.getPixel(10, 10)));
   }

   @Test
   public void imageFrameLoadsDrawableByName() {
      // nothing in the program builds one: a bare subclass reaches the protected constructor
      DrawableDecor decor = new DrawableDecor() {};
      // A name with the drawable/ prefix resolves and paints the centre. An unknown name is set to
      // null after the lookup fails.
      decor.resourceName = "drawable/bn_0";
      decor.drawInBoundsAndPath(canvas(20), 0, 0, 20, 20, null);
      assertNotEquals(0, Color.alpha(bitmap.getPixel(10, 10)));
      decor = new DrawableDecor() {};
      decor.resourceName = "none";
      decor.drawInBoundsAndPath(canvas(20), 0, 0, 20, 20, null);
      assertNull(decor.resourceName);
   }

   @Test
   public void gradientFillsCircle() {
      CircleDecor decor = new CircleDecor(Color.TRANSPARENT, Color.TRANSPARENT);
      // The gradient function gets the width and height and returns a top-to-bottom shader. The
      // corner (0,0) lies outside the circle and stays clear, and the paint has no shader left
      // after drawing.
      decor.gradient = (w, h) -> new LinearGradient(0, 0, 0, h, Color.RED, Color.BLUE, Shader.TileMode.CLAMP);
      decor.drawInBoundsAndPath(canvas(20), 0, 0, 20, 20, null);
      assertNotEquals(0, Color.alpha(bitmap.getPixel(10, 10)));
      assertEquals(0, bitmap.getPixel(0, 0));
      assertNull(decor.paint.getShader());
   }

   @Test
   public void wlColourCodesToAndroid() {
      // For this code fromValue returns the very object that ThemeColor.getWhite returns. Code 255
      // comes out as 0xFFFF0000, and 5287756 has no ArgbColor entry, though ColorFactory converts
      // it.
      assertSame(ThemeColor.getWhite(), ArgbColor.fromValue(-251658240));
      assertEquals(0xFFFFFFFF, ArgbColor.fromValue(-251658240).argb);
      assertEquals(0xFFFF0000, ArgbColor.fromValue(255).argb);
      assertNull(ArgbColor.fromValue(5287756));
      assertEquals(0xFF4CAF50, ColorFactory.colorOf(5287756));
   }

   @Test
   public void labelFontFromGeneratedCall() {
      StartTest.openMenu();
      GWDFFEN_Menu window = GWDPBN_BOSCO.instance.mWD_FEN_Menu;
      TextView label = window.mWD_HTM_GBN.labelView;
      float density = label.getResources().getDisplayMetrics().density;
      // The text size is 9 scaled by the display density, for example 18 px at density 2.
      assertEquals(9 * density, label.getTextSize(), 0.01);
      AppTypeface font = window.creerPolice_GEN("MS Shell Dlg", -7.0, 5);
      // The same arguments return the same cached font object.
      assertSame(font, window.creerPolice_GEN("MS Shell Dlg", -7.0, 5));
      font.applyTo(label);
      // Applying this font makes the label bold and underlined.
      assertEquals(Typeface.BOLD, label.getTypeface().getStyle());
      assertTrue((label.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
   }

   @Test
   public void resourceFoundByName() {
      // A name must include its type folder: drawable/bn_0 resolves, bn_0 alone gives 0, and
      // findResourceId reports a miss as -1.
      assertEquals(R.drawable.bn_0, ResourceResolver.getResourceId("drawable/bn_0", ""));
      assertEquals(0, ResourceResolver.getResourceId("bn_0", ""));
      assertEquals(-1, ResourceResolver.findResourceId("x"));
      // Opening id -1 throws IOException.
      assertThrows(IOException.class, () -> ResourceResolver.openRawStream(-1));
   }

   @Test
   public void windowTransitionOnOpenAndFinish() {
      Activity activity = StartTest.openMenu();
      GWDFFEN_Menu window = GWDPBN_BOSCO.instance.mWD_FEN_Menu;
      // code 0 on a maximised window: no animation, no listener
      assertFalse(window.activityListeners.stream().anyMatch(l -> l instanceof TransitionFinishListener));
      Resources res = activity.getResources();
      // Code 1 gives the fade animations, in for opening and out for closing. Code 2 gives 0.
      assertEquals(android.R.anim.fade_in, ActivityTransitions.getTransitionId(res, 1, true));
      assertEquals(android.R.anim.fade_out, ActivityTransitions.getTransitionId(res, 1, false));
      assertEquals(0, ActivityTransitions.getTransitionId(res, 2, true));
      // Applying code 65536 registers a TransitionFinishListener, and finishing the activity
      // removes it.
      ActivityTransitions.applyTransition((WDActivite) activity, 65536);
      assertTrue(window.activityListeners.stream().anyMatch(l -> l instanceof TransitionFinishListener));
      activity.finish();
      assertFalse(window.activityListeners.stream().anyMatch(l -> l instanceof TransitionFinishListener));
   }
}
