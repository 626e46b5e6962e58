/*
 * Chooses and applies Android window animations for screen transitions. applyTransition maps a
 * transition code to an enter code and a finish code. It resolves the enter code through
 * getTransitionId, overrides the pending activity transition, and registers a
 * TransitionFinishListener that applies the finish code later. The resource names come from
 * resourceNames, built at class load by prepareChars then decodeString.
 */
package app.ui.transition;

import android.content.res.Resources;

import app.debug.DebugAssert;
import app.zalnovik.ScreenContext;
import app.runtime.core.ui.activity.ScreenElement;
import app.platform.core.model.node.ComponentNode;
import app.ui.window.listeners.ViewListener;
import app.ui.embed.ext.ExtendedPanelHost;
import app.ui.window.windows.WindowComponent;
import app.context.ExecutionContext;
import app.strings.StringDecoder;

public class ActivityTransitions {
	/**
	 * getTransitionId reads fixed positions of this table for the animation base name, the enter
	 * or exit suffix, the resource type and the assertion message.
	 */
	public static final String[] resourceNames = new String[] {
		// 0-4
		decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),

		// 5-9
		decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
				decodeString(prepareChars("")), decodeString(prepareChars("")),

		// 10-14
		decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
				decodeString(prepareChars("")), decodeString(prepareChars("")),

		// 15
		decodeString(prepareChars("")), };

	/**
	 * Returns the characters of s; a one-character string also has that char XORed with 29, while
	 * empty or longer strings pass through unchanged.
	 */
	public static char[] prepareChars(final java.lang.String s) {
		char[] cchars = s.toCharArray();
		if (cchars.length == 1) {
			cchars[0] = (char) (cchars[0] ^ 29);
		}
		return cchars;
	}


	/**
	 * Overwrites t in place, XORing each char with one of five constants picked by its index
	 * modulo 5, then hands the array to StringDecoder.decode; an empty array skips the loop.
	 */
	public static String decodeString(final char[] t) {
		int len = t.length;
		for (int i = 0; len > i; ++i) {
			char a = t[i];
			// clé de XOR cyclique sur 5 caractères
			char x;
			switch(i % 5) {
				case 0:
					x = (char) 125;
					break;
				case 1:
					x = (char) 104;
					break;
				case 2:
					x = (char) 62;
					break;
				case 3:
					x = (char) 110;
					break;
				case 4:
				default:
					x = (char) 29;
					break;
				}
			t[i] = (char) (a ^ x);
		}
		return StringDecoder.decode(t);
	}

	/**
	 * The code picks a base name and entree picks the enter or exit suffix.
	 * Resources.getIdentifier then looks the combined name up under the project's root package and
	 * returns 0 when nothing matches.
	 */
	public static final int getTransitionId( Resources resources, int transitionCode, boolean entree) {
		String chaineAjoutee = null;
		switch( transitionCode ) {
			case 16:
				chaineAjoutee = resourceNames[9];
				break;
			case 5:
				chaineAjoutee = resourceNames[4];
				break;
			case 6:
				chaineAjoutee = resourceNames[7];
				break;
			case 2:
				chaineAjoutee = resourceNames[1];
				break;
			case 3:
				chaineAjoutee = resourceNames[12];
				break;
			case 7:
				chaineAjoutee = resourceNames[0];
				break;
			case 1:
				if( entree ) {
					return android.R.anim.fade_in;
				} else {
					return android.R.anim.fade_out;
				}
			case 8:
				chaineAjoutee = resourceNames[13];
				break;
			case 4:
				chaineAjoutee = resourceNames[6];
				break;
			case 9:
				chaineAjoutee = resourceNames[10];
				break;
			case 15:
				chaineAjoutee = resourceNames[5];
				break;
			// Unknown codes trip a debug assertion and fall back to an empty base, so only the
			// suffix is looked up.
			default:
				DebugAssert.fail(resourceNames[3]);
				chaineAjoutee = "";
				break;
		}

		// Example: code 5 with entree true looks up resourceNames[4] followed by
		// resourceNames[11].
		return resources.getIdentifier( StringDecoder.toBuilder(chaineAjoutee).append(entree?resourceNames[11]:resourceNames[8]).toString(), resourceNames[2], ExecutionContext.getContexte().getProject().getPackageRacine() );
	}

	public static final void applyTransition( ScreenElement activite, int transitionCode ) {
		// Defaults of enter 3 and finish 2 apply for 65536, and for code 0 when the window check
		// below does not return early.
		int transitionFinActivite = 2;
		int transitionEntree = 3;

		switch( transitionCode ) {
			// -1 turns off the animation both when the screen opens and when it finishes.
			case -1:
			{
				transitionFinActivite = -1;
				transitionEntree = -1;
				break;
			}
			case 65536:
			{
				break;
			}
			// 131072 enters with code 8 and finishes with 15; 196608 uses 16 for both.
			case 131072:
			{
				transitionEntree = 8;
				transitionFinActivite = 15;
				break;
			}
			case 196608:
			{
				transitionEntree = 16;
				transitionFinActivite = 16;
				break;
			}
			case 0:
			default:
			{
				if( transitionCode != 0 ) {
					DebugAssert.fail(resourceNames[3]);
				}

				// pas de transition si l'activité n'est pas maximisée
				boolean activiteMaximisee = true;
				// The flag stays true, which returns with no transition, unless the host is
				// maximised and a current component exists. It turns false when that component or
				// an ancestor is a ViewListener or WindowComponent, then true again inside an
				// ExtendedPanelHost.
				if( activite.getHost() != null && activite.getHost().isMaximisee() ) {
					final ScreenContext contexte = ExecutionContext.getContexte().getScreenContext();
					if( contexte != null ) {
						final ComponentNode fenetre = contexte.checkType( ComponentNode.class );
						if( fenetre != null ) {
							activiteMaximisee = fenetre.checkType( ViewListener.class ) == null && fenetre.checkType( WindowComponent.class ) == null && fenetre.getParentOfType( ViewListener.class ) == null && fenetre.getParentOfType( WindowComponent.class ) == null;
							if( !activiteMaximisee ) {
								activiteMaximisee = (fenetre.getParentOfType(ExtendedPanelHost.class) != null);
							}
						}
					}
				}

				if( activiteMaximisee ) {
					return;
				}
				break;
			}
		}

		Resources ressources = activite.getActivity().getResources();

		int transitionEntreeRessource = 0;
		int transitionSortieRessource = 0;
		// With enter code -1 both ids stay 0, which overridePendingTransition treats as no
		// animation.
		if( transitionEntree != -1 ) {
			transitionEntreeRessource = getTransitionId(ressources, transitionEntree, true);
			transitionSortieRessource = getTransitionId(ressources, transitionEntree, false);
		} else {
			transitionEntreeRessource = 0;
		}

		if ((transitionEntreeRessource >= 0) && (transitionSortieRessource >= 0)) {
			activite.getActivity().overridePendingTransition(transitionEntreeRessource, transitionSortieRessource);
		}
		activite.getHost().ajouterEcouteurActivite(new TransitionFinishListener( transitionFinActivite, activite));
	}
}
