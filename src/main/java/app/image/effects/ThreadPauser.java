/*
 * Pauses the caller for a delay given in hundredths of a second. On an ElementNode thread it
 * simply sleeps. On any other thread it runs MessageLoop.dispatchBlocking for the delay, then
 * throws ComponentError if the component that was current before the wait has been released or its
 * window has closed.
 */
package app.image.effects;

import app.codec.MessageLoop;
import app.context.ExecutionContext;
import app.error.ComponentError;
import app.ui.ElementNode;
import app.ui.Component;
import app.ui.window.NativeWindow;

public class ThreadPauser
  {
	// When false, sleepAndWait returns without pausing.
	public static boolean enabled = true;

    public static final void sleepAndWait(int pDelaiEnCentiemesDeSeconde)
      throws InterruptedException
    {
      if (!enabled)
        return;
      // Zero means no pause and -1 means 1 ms. Other values count by magnitude, so 25 and -25 both
      // wait 250 ms; magnitudes above 214748364 overflow when multiplied by 10.
      if (pDelaiEnCentiemesDeSeconde == 0)
        return;
      int lDelaiEnMilliSecondes;
      if (pDelaiEnCentiemesDeSeconde == -1)
        lDelaiEnMilliSecondes = 1;
      else {
        lDelaiEnMilliSecondes = Math.abs(pDelaiEnCentiemesDeSeconde * 10);
      }
      if ((Thread.currentThread() instanceof ElementNode))
      {
        try {
          Thread.sleep(lDelaiEnMilliSecondes);
        } catch (InterruptedException e) {
          // an interruption ends the pause early; the caller still sees the flag
          Thread.currentThread().interrupt();
        }
      } else {
        // Captured before dispatching, so the checks afterwards look at this same component even
        // if another becomes current during the wait.
        Component lComposantAVerifier = ExecutionContext.getContexte().getCurrentComponent();
        MessageLoop.dispatchBlocking(lDelaiEnMilliSecondes, MessageLoop.nextRequestCode(), 0, null);

        if (lComposantAVerifier != null) {
          if (lComposantAVerifier.isReleased())
            throw new ComponentError(lComposantAVerifier);
          NativeWindow lFenetre = (NativeWindow)lComposantAVerifier.getObjOrParentOfType(NativeWindow.class);
          if ((lFenetre != null) && 
            (
            (lComposantAVerifier.isReleased()) || (!lFenetre.estOuverte()))) {
            throw new ComponentError((Component)lFenetre);
          }
        }
      }
    }
  }
