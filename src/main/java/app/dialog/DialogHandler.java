package app.dialog;

import app.debug.DebugAssert;
import app.error.report.data.ReportMap;
import app.runtime.AppRuntime;
import app.lib.core.common.runtime.Platform;
import app.lib.core.common.util.PlatformUtils;
import app.codec.StringUtils;
import app.ui.window.NativeWindow;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * La classe abstraite qui gère les boites de dialogue
 *
 */
public abstract class DialogHandler {
    // Chaînes décodées sans être conservées
    static {
        decode(toCharArray(""));
        decode(toCharArray(""));
        decode(toCharArray(""));
    }

    /**
     * Les constantes de messages
     */
    public static final String[] messages = {decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray(""))};

    /**
     * Une chaîne choisie selon la plateforme courante
     */
    public static final String platformLabel = PlatformUtils.getPlatform() == Platform.HEADLESS ? decode(toCharArray("")) : decode(toCharArray(""));

    /**
     * Une chaîne choisie par comparaison de la plateforme avec elle-même
     */
    public static final String fixedLabel = Platform.HEADLESS == Platform.HEADLESS ? decode(toCharArray("")) : decode(toCharArray(""));
    /**
     * Le nom de la classe d'implémentation chargée par réflexion
     */
    public static String handlerClassName = decode(toCharArray(""));

    /**
     * L'instance du gestionnaire
     */
    public static DialogHandler instance = null;


    public final int showDialog(int type, String message, String[] buttons, int defaultButton) {
        final String text;

        if (buttons != null && buttons.length > 0) {
            text = message + "\n" + StringUtils.join(buttons, "");
        } else {
            text = message;
        }

        // 65536 : repli sur l'affichage sans boutons
        switch (type) {
            case 1:
                if (showWithButtons(1, text, 1, null, null, true) == 65536) {
                    showInfo(text, null, true);
                }

                return 1;
            case 2: {
                int button = 0;

                if (defaultButton == 0) {
                    button = 1;
                }

                final int result = showWithButtons(2, text, button + 1, null, null, true);

                if (result == 6) {
                    return 1;
                } else if (result == 65536) {
                    return askChoice(text, button, null, true);
                } else {
                    return 0;
                }
            }
            case 3: {
                int button = 0;

                if (defaultButton == 0) {
                    button = 1;
                } else if (defaultButton == 1) {
                    button = 0;
                } else if (defaultButton == 2) {
                    button = 2;
                }

                final int result = showWithButtons(3, text, button + 1, null, null, true);

                if (result == 6) {
                    return 1;
                } else if (result == 7) {
                    return 0;
                } else {
                    return result == 65536 ? selectChoice(text, button, null, true) : 2;
                }
            }

            case 5: {
                int button = 0;

                if (defaultButton == 0) {
                    button = 1;
                }

                final int result = showWithButtons(5, text, button + 1, null, null, true);

                if (result == 1) {
                    return 1;
                } else if (result == 65536) {
                    return confirmChoice(text, button, null, true) ? 1 : 0;
                } else {
                    return 0;
                }
            }

            case 4:
                if (showWithButtons(4, text, 1, null, null, true) == 65536) {
                    printInfo(text, null, true);
                }

                return 1;
            case 0:
            case 1111:
                if (showWithButtons(0, text, 1, null, null, true) == 65536) {
                    printWarning(text, null, true);
                }

                return 1;
            default:
                return -1;
        }
    }

    /**
     * Retourne le titre de la boite de dialogue en fonction de la fenêtre courante
     *
     * @param nativeWindow la fenêtre pour laquelle récupérer le titre
     * @return le titre de la boite de dialogue
     */
    public String getTitle(NativeWindow nativeWindow) {
        String title = AppRuntime.instance.getDialogTitle();

        if (title == null) {
            title = PlatformUtils.getPlatform() == Platform.HEADLESS || nativeWindow == null || !nativeWindow.isFenetreCree() ? "" : nativeWindow.getTitreFenetre();
        }
        return title;
    }

    /**
     * Affiche une boite de dialogue
     *
     * @param type          le type de la boite de dialogue
     * @param message       le message
     * @param defaultButton le bouton par défaut
     * @param nativeWindow  la fenêtre
     * @param callback      le callback
     * @param isModal       une valeur indiquant que la fonction est bloquante
     * @return le code du bouton cliqué
     */
    public abstract int showWithButtons(int type, String message, int defaultButton, NativeWindow nativeWindow, WDCallback callback, boolean isModal);

    /**
     * Affiche une boite de dialogue de choix
     *
     * @param message       le message
     * @param defaultButton le bouton par défaut
     * @param callback      le callback à appeler
     * @param isModal       une valeur indiquant que la fonction est bloquante
     * @return la réponse donnée
     */
    public abstract int askChoice(String message, int defaultButton, WDCallback callback, boolean isModal);

    /**
     * Affiche une boite de dialogue avec des libellés et des identifiants de boutons
     *
     * @param message       le message
     * @param buttonLabels  les libellés
     * @param buttonIds     les id des boutons
     * @return le code du bouton cliqué
     */
    public abstract int askWithItems(String message, WDObjet parent, String[] buttonLabels, int[] buttonIds, int buttonFlags, int defaultIndex, int resId, String selectedId, int title,
                                     int columnWidth);

    /**
     * Affiche une erreur
     *
     * @param report les données du rapport
     */
    public abstract void showError(ReportMap report);

    /**
     * Affiche un texte
     *
     * @param message   le message
     * @param alertType le type d'alerte
     */
    public abstract void showText(String message, int alertType);

    /**
     * Affiche un message à l'écran
     *
     * @param message  le message
     * @param callback le callback à appeler après
     * @param isModal  une valeur indiquant que la fonction est bloquante
     */
    public abstract void showInfo(String message, WDCallback callback, boolean isModal);

    /**
     * Imprime un message
     *
     * @param message  le message
     * @param callback le callback
     * @param isModal  une valeur indiquant que la fonction est bloquante
     */
    public abstract void printInfo(String message, WDCallback callback, boolean isModal);

    /**
     * Pose une question
     *
     * @param message  la question
     * @param defaultAnswer la réponse par défaut
     * @param callback le callback à appeler après
     * @param isModal  une valeur indiquant que la fonction est bloquante
     * @return la réponse donnée
     */
    public abstract boolean confirmChoice(String message, int defaultAnswer, WDCallback callback, boolean isModal);

    /**
     * Pose une question avec des réponses multiples
     *
     * @param message  la question
     * @param defaultAnswer la réponse par défaut
     * @param callback le callback à appeler après
     * @param isModal  une valeur indiquant que la fonction est bloquante
     * @return la réponse donnée
     */
    public abstract int selectChoice(String message, int defaultAnswer, WDCallback callback, boolean isModal);

    /**
     * Imprime une alerte
     *
     * @param message  le message
     * @param callback le callback à appeler après
     * @param isModal  une valeur indiquant que la fonction est bloquante
     */
    public abstract void printWarning(String message, WDCallback callback, boolean isModal);

    /**
     * Retourne l'instance actuelle du traitant de boite de dialogue
     *
     * @return l'instance
     */
    public static synchronized DialogHandler getInstance() {
        if (instance == null) {
            try {
                instance = (DialogHandler) Class.forName(handlerClassName).newInstance();
            } catch (final Exception e) {
                DebugAssert.logWithCause(messages[2], e);
                // Repli sur le gestionnaire console
                instance = new ConsoleDialogHandler();
            }
        }

        return instance;
    }

    /**
     * Décode une chaîne masquée
     *
     * @param chars les caractères masqués (modifiés sur place)
     * @return la chaîne décodée
     */
    public static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char ch = chars[i];
            int position = i % 5;
            chars[i] = (char) (ch ^ (position != 0 ? position != 1 ? position != 2 ? position != 3 ? 27 : 117 : 87 : 12 : 58));
        }
        return StringDecoder.decode(chars);
    }

    /**
     * Prépare les caractères d'une chaîne masquée pour {@link #decode(char[])}
     *
     * @param s la chaîne masquée
     * @return les caractères
     */
    public static char[] toCharArray(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x1b;
        }
        return chars;
    }
}
