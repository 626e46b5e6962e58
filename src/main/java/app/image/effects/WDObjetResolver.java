/*
 * Turns a WDObjet argument into either a NativeWindow or a ResolvableElement of a requested class,
 * using the object itself or, when that fails, its string as a name. Lookups that find nothing
 * throw SimpleException with text formatted from the messages table, which is decoded at class
 * load by a five-mask XOR cycle.
 */
package app.image.effects;

import app.context.ExecutionContext;

import app.widget.ResolvableElement;
import app.ui.window.NativeWindow;
import app.error.SimpleException;
import app.error.WDObjetException;
import app.runtime.AppRuntime;
import app.messages.MessageFormatter;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;

public class WDObjetResolver
  {
    public static final String[] messages = { decodeString(toXorChars("")), decodeString(toXorChars("")), 
        decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };

    public static NativeWindow resolveContext(WDObjet pWDObjetFenetre, boolean pCharger, boolean pControlerOuverture) throws SimpleException
    {
      // A window object is used directly; anything else, including a non-window object, is read as
      // a window name. A null argument or an empty name means the current window, and pCharger is
      // passed on to AppRuntime.findWindow.
      NativeWindow lFenetre = null;
      if (pWDObjetFenetre != null) {
        lFenetre = pWDObjetFenetre.checkType(NativeWindow.class);
      }
      if (lFenetre == null) {
        String lNomFenetre = pWDObjetFenetre != null ? pWDObjetFenetre.getString() : "";
        if (lNomFenetre.equals(""))
          lFenetre = ExecutionContext.getContexte().getCurrentWindow();
        else {
          lFenetre = AppRuntime.instance.findWindow(lNomFenetre, pCharger);
        }
        if (lFenetre == null) {
          throw new SimpleException(MessageFormatter.format(messages[6], lNomFenetre));
        }
      }
      // The window's own checkOuverture runs only when pControlerOuverture is set, after
      // resolution has succeeded.
      if (pControlerOuverture) {
        lFenetre.checkOuverture();
      }
      return lFenetre;
    }

    public static final <T extends ResolvableElement> T resolveObject(WDObjet pWDObjet, Class<T> pClasse) throws SimpleException, WDObjetException
    {
      // A null or string argument is looked up by name (empty name: current component).
      if ((pWDObjet == null) || (pWDObjet.isChaine())) {
        String lId = pWDObjet != null ? pWDObjet.getString() : "";
        WDObjet lWDObjet;
        if (lId.equals("")) {
          lWDObjet = ExecutionContext.getContexte().getCurrentComponent();
        }
        else
          lWDObjet = WDIndirection.get2(lId, 4);
        // An id that finds nothing raises SimpleException with messages[0] and the id; an empty id
        // reports the same way when no component is current.
        if (lWDObjet == null) {
          throw new SimpleException(MessageFormatter.format(messages[0], lId));
        }
        pWDObjet = lWDObjet;
      }
      // A non-string object skips the name lookup entirely, and any object, given or found, that
      // fails the class check raises WDObjetException instead of returning null.
      T lObjet = pWDObjet.checkType(pClasse);
      if (lObjet == null) {
        throw new WDObjetException(pWDObjet);
      }
      return lObjet;
    }

	public static String decodeString(char[] pStringChar)
	{
		final int	length = pStringChar.length;
		char	mask;
		
		// Masks cycle with index modulo 5, and the array is overwritten in place.
		for(int i=0;i<length; i++)
		{
			switch(i%5)
			{
			case 0:
				mask = (char)39;
			break;
			case 1:
				mask = (char)30;
			break;
			case 2:
				mask = (char)82;
			break;
			case 3:
				mask = (char)92;
			break;
			case 4:
			default:
				mask = (char)86;
			break;
			}
			pStringChar[i] = (char)(mask ^ pStringChar[i]);
		}
			
		return(StringDecoder.decode(pStringChar));
	}
	
	public static char[] toXorChars(String pString)
	{
		// Only a one-character string has its character XORed with 86; longer strings come back
		// unchanged.
		final char	buf[] = pString.toCharArray();

		if (buf.length == 1)
			buf[0] ^= 86;
		return(buf);
	}


}
