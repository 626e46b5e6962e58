/*
 * Drives the app's message boxes under Robolectric. answer runs a blocking box call on a worker
 * thread, while the test thread waits for the AlertDialog, checks its text, confirms the worker is
 * still blocked, taps a button and collects the returned value. Other tests cover non-modal boxes
 * that report through a WDCallback to Proc, a window listener that reports when its window closes,
 * the toast path, and the fallback handler that prints to System.err.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.IntSupplier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ConsoleDialogHandler;
import app.dialog.DialogHandler;
import app.dialog.MessageBoxWindowListener;
import app.runtime.AppRuntime;
import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProc;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

public class MessageBoxTest extends AppTestBase {
   /** A WL procedure that keeps what it is given. */
   public static class Proc extends WDCollProc {
      public WDObjet recu;

      public void rappel(WDObjet valeur) {
         recu = valeur;
      }

      @Override
      public WDProjet getProjet() {
         return null;
      }

      @Override
      public String getName() {
         return "p";
      }
   }

   /**
    * Polls for at most 500 rounds of 10 ms, about five seconds, idling the main looper until an
    * AlertDialog exists, and fails with AssertionError if none appears.
    */
   private static AlertDialog shownBox() throws InterruptedException {
      for (int i = 0; i < 500; i++) {
         shadowOf(Looper.getMainLooper()).idle();
         if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
         }
         Thread.sleep(10);
      }
      throw new AssertionError("no box");
   }

   /** Runs the call on a worker, checks the box's text and that the worker waits, taps the button; the call's answer. */
   private static int answer(IntSupplier call, String text, int button) throws InterruptedException {
      // A one-element array lets the lambda write the result; it stays -1 if the call has not
      // returned within the five-second join.
      int[] result = {-1};
      Thread worker = new Thread(() -> result[0] = call.getAsInt());
      worker.start();
      AlertDialog box = shownBox();
      assertEquals(text, shadowOf(box).getMessage().toString());
      // The worker is still alive, which proves the call blocks until a button is tapped.
      assertTrue(worker.isAlive());
      box.getButton(button).performClick();
      // Idling after the click delivers the button handling that releases the worker before it is
      // joined.
      shadowOf(Looper.getMainLooper()).idle();
      worker.join(5000);
      return result[0];
   }

   @Test
   public void modalBoxWaitsForTap() throws Exception {
      DialogHandler boxes = DialogHandler.getInstance();
      // Before any window is open, showWithButtons returns 65536 and showDialog with type 9
      // returns -1, both at once and without a box.
      assertEquals(65536, boxes.showWithButtons(2, "Q?", 1, null, null, true));
      assertEquals(-1, boxes.showDialog(9, "Q?", null, 0));
      StartTest.openMenu();
      // Once the menu is open, the positive button answers 1, and the two buttons are labelled Oui
      // and Non.
      assertEquals(1, answer(() -> boxes.showDialog(2, "Q?", null, 0), "Q?", DialogInterface.BUTTON_POSITIVE));
      AlertDialog box = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("Oui", box.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
      assertEquals("Non", box.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
   }

   @Test
   public void boxAnswersCallback() throws Exception {
      StartTest.openMenu();
      Proc proc = new Proc();
      WDCallback cb = WDCallback.find(proc, "rappel", 1);
      // With a callback and the last flag false the call returns 6 at once; the tapped button's
      // value, 0 for the negative one, reaches the callback later.
      assertEquals(6, DialogHandler.getInstance().showWithButtons(2, "Q?", 1, null, cb, false));
      assertNull(proc.recu);
      shownBox().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(0, proc.recu.getInt());
   }

   @Test
   public void windowBoxClosedAnswersCallback() {
      StartTest.openMenu();
      Proc proc = new Proc();
      WDFenetre window = GWDPBN_BOSCO.instance.mWD_FEN_Menu;
      // The listener is attached with the box manager, the callback and 2; closing the window with
      // returned value 6 delivers 1 to the callback and removes the listener.
      window.ajouterEcouteurFenetre(new MessageBoxWindowListener((WDMsgBoxManagerImpl) DialogHandler.getInstance(), WDCallback.find(proc, "rappel", 1), 2));
      window.valeurRenvoyee.setValeur(6);
      window.fermer();
      assertEquals(1, proc.recu.getInt());
      assertTrue(window.windowListeners.isEmpty());
   }

   @Test
   public void offlineNoticeThenShutdown() throws Exception {
      Activity menu = StartTest.openMenu();
      String message = "Veuillez vous connecter à un réseau internet (Données mobiles ou WIFI !";
      String[] boutons = {"Relancer l'application après avoir fait la connexion"};
      // The expected box text is the message with the button text on a new line; the single button
      // is the positive one and answers 1, after which onShutdown(false) finishes the menu
      // activity.
      assertEquals(1, answer(() -> DialogHandler.getInstance().showDialog(1, message, boutons, 0), message + "\n" + boutons[0], DialogInterface.BUTTON_POSITIVE));
      AppRuntime.instance.onShutdown(false);
      assertTrue(menu.isFinishing());
   }

   @Test
   public void shortTextIsToast() {
      // showText with 4 shows the text as a toast instead of a dialog.
      DialogHandler.getInstance().showText("m", 4);
      assertEquals("m", ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void consoleFallbackPrints() {
      // Clearing the static instance makes getInstance build a new handler, which here is the
      // console one. System.err is captured so its printed message can be checked, and it is
      // restored in finally so later output is not lost.
      DialogHandler.instance = null;
      PrintStream err = System.err;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      System.setErr(new PrintStream(out));
      try {
         assertTrue(DialogHandler.getInstance() instanceof ConsoleDialogHandler);
         assertEquals(1, DialogHandler.getInstance().showDialog(1, "m", null, 0));
      } finally {
         System.setErr(err);
      }
      assertEquals("m", out.toString().trim());
   }
}
