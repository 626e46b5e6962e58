/*
 * Exercises display-unit conversion, bitmap probing and transforms, animation-node parsing,
 * rich-text spans, the hourglass dialog, thread pausing and name resolution of WD objects. Native
 * graphics mode makes Bitmap compression, getPixel and Canvas drawing produce real pixel data. The
 * png helper builds small PNG inputs for the decoders. Several tests first start the application
 * or open the menu window, because the resolved windows and the dialog need them.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.animation.content.*;
import app.codec.HandlerRegistry;
import app.error.SimpleException;
import app.error.WDObjetException;
import app.image.effects.*;
import app.richtext.*;
import app.runtime.AppRuntime;
import app.ui.ElementNode;
import app.widget.ResolvableElement;
import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.utils.WDSablierImpl;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest extends AppTestBase {
   /** A PNG of a w x 1 bitmap in these colours. */
   private static byte[] png(int... colors) {
      // The bitmap is one pixel high and as wide as the colour list; quality 100 has no effect on
      // PNG, which is lossless.
      Bitmap b = Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      b.compress(Bitmap.CompressFormat.PNG, 100, out);
      return out.toByteArray();
   }

   @Test
   public void screenUnits() {
      // Unit 2 multiplies by the display density and truncates; at density 1.5, 10 would give 15.
      assertEquals((int) Math.floor(10 * DisplayUtils.metrics.density), DisplayUtils.unitToPixels(10, 2));
      // Unit 1 keeps the value and the int conversion truncates 3.7 to 3.
      assertEquals(3, DisplayUtils.unitToPixels(3.7f, 1, DisplayUtils.metrics));
      // an unknown unit leaves the value
      assertEquals(7, DisplayUtils.unitToPixels(7.9f, 9, DisplayUtils.metrics));
      // Converting from unit 1 to unit 2 divides by density, so 10 × density pixels come back as
      // 10.
      assertEquals(10f, DisplayUtils.convertUnit(10 * DisplayUtils.metrics.density, 1, 2), 0.01f);
      // an inch of pixels is 72 points
      assertEquals(72f, DisplayUtils.convertUnit(DisplayUtils.metrics.xdpi, 1, 3), 0.5f);
   }

   @Test
   public void diagonalAndOrientation() {
      assertTrue(DisplayUtils.screenDiagonal() > 0);
      Activity a = Robolectric.buildActivity(Activity.class).setup().get();
      // toggleOrientation swaps portrait and landscape, and leaves any other requested
      // orientation, such as SENSOR, as it was.
      a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      DisplayUtils.toggleOrientation(a);
      assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
      DisplayUtils.toggleOrientation(a);
      assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
      a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      DisplayUtils.toggleOrientation(a);
      assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, a.getRequestedOrientation());
   }

   @Test
   public void imageInfoGivesSizes() {
      // the format names are hidden: the sizes alone
      assertEquals("2\t1", BitmapHelper.readImageInfo(new ByteArrayInputStream(png(Color.RED, Color.BLUE)), 3));
      ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
      Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
      assertEquals("3\t4", BitmapHelper.readImageInfo(new ByteArrayInputStream(jpeg.toByteArray()), 3));
      // no type asked, none given
      assertEquals("2\t1", BitmapHelper.readImageInfo(new ByteArrayInputStream(png(Color.RED, Color.BLUE)), 2));
      // Bytes that are no image give null, and so does probing a file that does not exist.
      assertNull(BitmapHelper.readImageInfo(new ByteArrayInputStream("no image".getBytes()), 2));
      assertNull(BitmapHelper.probeImageFile("missing.png", 2));
   }

   @Test
   public void transformBitmap() {
      Bitmap b = Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);
      // The flipped copy mirrors the row, so the red and blue pixels trade places.
      Bitmap f = BitmapHelper.flipHorizontal(b);
      assertEquals(Color.BLUE, f.getPixel(0, 0));
      assertEquals(Color.RED, f.getPixel(1, 0));
      // An angle of 0 and a full-turn multiple such as 720 both return the same Bitmap object
      // instead of a rotated copy.
      assertSame(b, BitmapHelper.rotateBitmapAround(b, 0, Integer.MIN_VALUE, Integer.MIN_VALUE));
      assertSame(b, BitmapHelper.rotateBitmapAround(b, 720, 0, 0));
      assertNull(BitmapHelper.flipVertical(null));
   }

   @Test
   public void nodeModelAndDecoder() {
      Keyframe negative = new Keyframe(-1);
      // A keyframe built with a negative value is rejected by setKeyframe with
      // AnimationParseException.
      assertThrows(AnimationParseException.class, () -> new GroupTransformKeyframes().setKeyframe(PropertyType.WIDTH, negative));
      StrokeKeyframes layer = new StrokeKeyframes();
      layer.addChild(new ResizableTextStyle());
      // The layer accepts a ResizableTextStyle child but refuses a PathContent, and the refusal
      // leaves the child count at one.
      assertThrows(AnimationParseException.class, () -> layer.addChild(new PathContent()));
      assertEquals(1, layer.getChildren().size());
      layer.setStringValue(PropertyType.FLAG, DrawableLayer.MESSAGES[4]);
      // reset clears both the children and the flag set just before.
      layer.reset();
      assertTrue(layer.getChildren().isEmpty());
      assertFalse(layer.flagged);
      // the decoder builds the nodes through their setters
      GifDrawableDecoder d = GifDrawableDecoder.decode(new ByteArrayInputStream(
            "<ShapeLayer bounds='0 0 10 20' scale='1 2'><PathContent path='0,0 10,20'/></ShapeLayer>".getBytes()), 1);
      // At 320 the 10 × 20 bounds come out doubled to 20 × 40, and the second scale component, 2,
      // is stored in scaleValue.next.
      assertEquals(new RectF(0, 0, 20, 40), d.computeBounds(320));
      assertEquals(2f, d.owner.scaleValue.next.value, 0f);
      assertTrue(d.owner.getChildren().get(0) instanceof PathContent);
      // A negative opacity makes decode return null; PNG bytes given to the one-argument overload
      // also give null.
      assertNull(GifDrawableDecoder.decode(new ByteArrayInputStream("<ShapeLayer opacity='-1'/>".getBytes()), 1));
      assertNull(GifDrawableDecoder.decode(png(Color.RED)));
   }

   @Test
   public void richTextStylesAndLink() {
      TextView view = new TextView(RuntimeEnvironment.getApplication());
      // applyStyle with true opens a style and with false closes it, so the bold span covers only
      // the "x" appended in between and ends at 1.
      StyledTextBuilder b = new StyledTextBuilder(view);
      b.applyStyle(SpanType.I, false);
      b.applyStyle(SpanType.B, true);
      b.append("x");
      b.applyStyle(SpanType.B, false);
      StyleSpan[] bold = b.getSpans(0, 1, StyleSpan.class);
      assertEquals(1, bold.length);
      assertEquals(Typeface.BOLD, bold[0].getStyle());
      assertEquals(1, b.getSpanEnd(bold[0]));
      // applyLink adds a CallbackSpan holding "v" and sets a movement method on the bound view so
      // its links respond to taps.
      b.applyLink(SpanType.LINK, "t", "P", "v", "0");
      CallbackSpan link = b.getSpans(0, b.length(), CallbackSpan.class)[0];
      assertEquals("v", link.text);
      assertNotNull(view.getMovementMethod());
      // The click is posted to the main looper rather than run inline, so the looper has pending
      // work until idle runs it.
      link.onClick(view);
      assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
      shadowOf(Looper.getMainLooper()).idle();
   }

   @Test
   public void richTextImage() {
      // A null view is allowed here because only the image path is used.
      StyledTextBuilder b = new StyledTextBuilder(null);
      // A prefix with no hex data adds nothing, so the text stays empty.
      b.applyFontOrImage(SpanType.IMAGE, "x:");
      assertEquals(0, b.length());
      StringBuilder hex = new StringBuilder("x:");
      // The PNG bytes are appended as two uppercase hex digits each after the "x:" prefix; the
      // builder decodes them and inserts one object replacement character carrying a
      // CachedImageSpan.
      for (byte c : png(Color.RED)) hex.append(String.format("%02X", c));
      b.applyFontOrImage(SpanType.IMAGE, hex.toString());
      assertEquals("\uFFFC", b.toString());
      assertEquals(1, b.getSpans(0, 1, CachedImageSpan.class).length);
      // the span draws its drawable below its line's top (a second line from 20)
      ColorDrawable red = new ColorDrawable(Color.RED);
      red.setBounds(0, 0, 10, 10);
      Bitmap bitmap = Bitmap.createBitmap(20, 60, Bitmap.Config.ARGB_8888);
      Paint paint = new Paint();
      // The arguments give x 0, line top 20, baseline 40 and bottom 60; the sampled pixel sits 5
      // px inside the 10 × 10 red drawable, which starts at the line top plus the gap between the
      // font's top and ascent.
      new CachedImageSpan(red).draw(new Canvas(bitmap), b, 0, 1, 0, 20, 40, 60, paint);
      Paint.FontMetricsInt fm = paint.getFontMetricsInt();
      assertEquals(Color.RED, bitmap.getPixel(5, 20 + Math.abs(fm.top - fm.ascent) + 5));
   }

   @Test
   public void hourglassOverWindow() {
      Activity activity = StartTest.openMenu();
      // The menu window is opened first so the hourglass has a window to show its dialog over.
      WDSablierImpl s = (WDSablierImpl) HandlerRegistry.getHandler();
      s.show("wait");
      ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
      assertEquals("wait", dialog.messageView.getText().toString());
      assertTrue(s.isShown());
      // onFinish for an unrelated Activity leaves the hourglass alive; only finishing the menu
      // activity destroys it and dismisses the dialog.
      new SablierAdapter(s).onFinish(new Activity());
      assertFalse(s.isDestroyed());
      activity.finish();
      assertTrue(s.isDestroyed());
      assertFalse(dialog.isShowing());
   }

   /**
    * Runs sleepAndWait(-5) on its own thread and records the elapsed milliseconds; the ElementNode
    * members are stubs that return nothing.
    */
   static class Worker extends Thread implements ElementNode {
      long took;
      public void run() {
         long t = System.nanoTime();
         try {
            ThreadPauser.sleepAndWait(-5);
         } catch (InterruptedException e) {
         }
         // Nanoseconds divided by 1,000,000 give whole milliseconds.
         took = (System.nanoTime() - t) / 1000000;
      }
      public app.context.ContextRegistry getContextRegistry() { return null; }
      public void setObserver(app.ui.Observer o) {}
      public ElementNode getParent() { return null; }
      public WDObjet getValue() { return null; }
   }

   @Test
   public void pause() throws Exception {
      Worker w = new Worker();
      w.start();
      w.join();
      assertTrue(w.took >= 50);
      ThreadPauser.sleepAndWait(0);
      // With pausing disabled, the 100000 call returns without its long wait; enabled is static,
      // so it is set back to true for later tests.
      ThreadPauser.enabled = false;
      ThreadPauser.sleepAndWait(100000);
      ThreadPauser.enabled = true;
   }

   static class Element extends WDObjet implements ResolvableElement {
   }

   @Test
   public void objectAndWindowByName() throws Exception {
      Element o = new Element();
      // An object that already has the requested class is returned as it is.
      assertSame(o, WDObjetResolver.resolveObject(o, Element.class));
      AppRuntime.instance.startApplication(false);
      // After startApplication the name "FEN_Menu" resolves to the generated menu window. Asking
      // for it as an Element throws WDObjetException, an unknown name throws SimpleException, and
      // the third flag set to true makes resolveContext throw WDException.
      assertSame(GWDPBN_BOSCO.instance.mWD_FEN_Menu, WDObjetResolver.resolveContext(new WDChaine("FEN_Menu"), false, false));
      assertThrows(WDObjetException.class, () -> WDObjetResolver.resolveObject(new WDChaine("FEN_Menu"), Element.class));
      assertThrows(SimpleException.class, () -> WDObjetResolver.resolveObject(new WDChaine("nothing"), Element.class));
      assertThrows(WDException.class, () -> WDObjetResolver.resolveContext(new WDChaine("FEN_Menu"), false, true));
   }

   @Test
   public void headerRectAndPoint() {
      // the stream skips an 8-byte head
      byte[] bytes = {0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 30, 0, 0, 0, 40, 0, 0, 0};
      ImageHeader h = new ImageHeader(bytes);
      assertEquals(30, h.getWidth());
      assertEquals(40, h.getHeight());
      assertEquals(31, h.right);
      // the separator is hidden
      assertEquals("12", new Coordinates(1, 2).toString());
   }
}
