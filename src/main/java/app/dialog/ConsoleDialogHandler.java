/*
 * Fallback dialog handler that writes to the console instead of showing dialogs;
 * DialogHandler.getInstance installs it when the configured handler class cannot be loaded. Plain
 * messages go to standard error or standard output. The button-based questions hit a not-reached
 * assertion and return fixed answers, and showError also asks the runtime to shut down. The
 * messages array is filled once at class load, through toCharArray then decode.
 */
package app.dialog;

import app.debug.DebugAssert;
import app.error.report.data.ReportMap;
import app.runtime.AppRuntime;
import app.ui.window.NativeWindow;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Un gestionnaire de repli des boites de dialogue
 * Les messages sont écrits sur la console
 *
 */
public class ConsoleDialogHandler extends DialogHandler {
    /**
     * Les constantes de messages
     */
    public static final String[] messages = {decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
            decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),};

    @Override
    public void showError(ReportMap report) {
        // The report text is printed before AppRuntime is asked to shut down with false.
        System.err.println(report.toString());
        AppRuntime.instance.onShutdown(false);
    }

    /**
     * Décode une chaîne masquée
     *
     * @param chars les caractères masqués (modifiés sur place)
     * @return la chaîne décodée
     */
    public static String decode(char[] chars) {
        // The XOR key cycles over five values by index modulo 5; the array is changed in place
        // before StringDecoder finishes the work.
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char ch = chars[i];
            int position = i % 5;
            int key = 3;
            if (position != 0) {
                if (position != 1) {
                    key = position != 2 ? position != 3 ? 68 : 2 : 112;
                }
            } else {
                key = 60;
            }
            chars[i] = (char) (ch ^ key);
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
        // Only a one-character string gets this extra XOR before decode runs.
        if (chars.length == 1) {
            chars[0] ^= 0x44;
        }
        return chars;
    }

    @Override
    public int showWithButtons(int alertType, String message, int buttons, NativeWindow nativeWindow, WDCallback callback, boolean modal) {
        DebugAssert.checkNotReached(messages[1]);
        // DialogHandler.showDialog treats 65536 as nothing shown and falls back to showInfo,
        // printInfo or printWarning, or to askChoice, selectChoice or confirmChoice.
        return 65536;
    }

    @Override
    public int askChoice(String message, int defaultButton, WDCallback callback, boolean modal) {
        DebugAssert.checkNotReached(messages[1]);
        return 0;
    }

    @Override
    public int askWithItems(String message, WDObjet parent, String[] buttonLabels, int[] buttonIds, int buttonFlags, int defaultIndex, int resId, String selectedId, int title, int columnWidth) {
        DebugAssert.checkNotReached(messages[2]);
        // Answers with the id at the default index: ids {10, 20} with defaultIndex 1 give 20. An
        // index outside buttonIds throws.
        return buttonIds[defaultIndex];
    }

    @Override
    public void showText(String message, int alertType) {
        // The callback and modal flag are ignored; only the text is printed to standard error.
        System.err.println(message);
    }

    @Override
    public void showInfo(String message, WDCallback callback, boolean modal) {
        System.err.println(message);
    }

    @Override
    public void printInfo(String message, WDCallback callback, boolean modal) {
        // Info and warning prints go to standard output, unlike showText and showInfo.
        System.out.println(message);
    }

    @Override
    public boolean confirmChoice(String message, int defaultAnswer, WDCallback callback, boolean modal) {
        DebugAssert.checkNotReached(messages[1]);
        // Through showDialog type 5, this false becomes 0.
        return false;
    }

    @Override
    public int selectChoice(String message, int defaultAnswer, WDCallback callback, boolean modal) {
        DebugAssert.checkNotReached(messages[1]);
        return 0;
    }

    @Override
    public void printWarning(String message, WDCallback callback, boolean modal) {
        System.out.println(message);
    }
}
