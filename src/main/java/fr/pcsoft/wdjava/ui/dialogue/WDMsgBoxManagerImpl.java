/*
 * Shows the WL message boxes as AlertDialogs over the current activity and turns their answers
 * into WL return codes. Each public entry maps its kind of box onto afficher, passing button
 * labels and click listeners that share a WL value object preset to the default answer; the method
 * returns whatever that object holds when afficher comes back. Every dialog here is built on the
 * main thread through surThreadUI. A modal call from another thread blocks on this object's
 * monitor until forgetBox removes its box from boites and calls notifyAll, and boites is only
 * touched under that same lock.
 */
package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.activity.ActivityProvider;
import app.dialog.BooleanClickListener;
import app.dialog.ButtonValueClickListener;
import app.dialog.CallbackClickListener;
import app.dialog.ConsoleDialogHandler;
import app.dialog.DialogHandler;
import app.dialog.DismissListener;
import app.dialog.ErrorReportSpan;
import app.dialog.ShareClickListener;
import app.dialog.FixedValueClickListener;
import app.dialog.YesNoClickListener;
import app.codec.StringUtils;
import app.error.report.data.ReportField;
import app.error.report.data.ReportMap;
import app.runtime.AppRuntime;
import app.ui.UiThread;
import com.alravio.BoscoBiblioMali.R;
import app.ui.window.NativeWindow;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;

// The WL message boxes: AlertDialogs over the current activity, short texts as toasts
public class WDMsgBoxManagerImpl extends DialogHandler {
    /**
     * Labels are read from the runtime's context when the class is initialised, so
     * AppRuntime.instance must be set before this class is first used.
     */
    private static final CharSequence[] OK = textes(android.R.string.ok);
    private static final CharSequence[] OUI_NON = textes(R.string.oui, R.string.non);
    private static final CharSequence[] OUI_NON_ANNULER = textes(R.string.oui, R.string.non, android.R.string.cancel);
    private static final CharSequence[] OK_ANNULER = textes(android.R.string.ok, android.R.string.cancel);
    // The box's buttons, in the order of their labels
    private static final int[] BOUTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};

    // The boxes shown and not closed yet
    private final List<Dialog> boites = new ArrayList<>();

    // A box went away: it is forgotten and the caller that waits for it wakes up
    public static void forgetBox(WDMsgBoxManagerImpl manager, Context context) {
        synchronized (manager) {
            // Removes every listed box whose context is the given one, compared by identity, so
            // all boxes of one activity leave the list together.
            manager.boites.removeIf(boite -> boite.getContext() == context);
            // Wakes every modal caller waiting in afficher; each one rechecks whether its own box
            // is still listed and keeps waiting if it is.
            manager.notifyAll();
        }
    }

    /**
     * Resolves string resource ids to their texts, keeping the order of the arguments.
     */
    private static CharSequence[] textes(int... ids) {
        CharSequence[] textes = new CharSequence[ids.length];
        for (int i = 0; i < ids.length; i++) {
            textes[i] = AppRuntime.instance.context.getText(ids[i]);
        }
        return textes;
    }

    /**
     * On the main thread the action runs inline, so afficher there builds and shows the box before
     * it returns; from any other thread the action is queued and runs later.
     */
    private static void surThreadUI(Runnable action) {
        if (UiThread.isMainThread()) {
            action.run();
        } else {
            UiThread.post(action);
        }
    }

    // Shows a box with one button per label (three at most). A modal box keeps a caller off the main thread waiting until it
    // is closed; on the main thread, and for a box that is not modal, the call returns at once. No activity: no box
    private void afficher(String message, NativeWindow window, int defaut, boolean isModal, CharSequence[] labels, DialogInterface.OnClickListener... listeners) {
        Activity activity = ActivityProvider.getCurrentActivity(true);
        if (activity == null) {
            return;
        }
        String titre = getTitle(window);
        // One-slot holder that lets the UI lambda hand back the dialog it builds; it is written
        // and read under the same lock as boites.
        Dialog[] boite = new Dialog[1];
        surThreadUI(() -> {
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(titre).setMessage(message).create();
            // Labels past the third get no button, and listeners needs an entry for each label
            // that is used.
            for (int i = 0; i < labels.length && i < BOUTONS.length; i++) {
                dialog.setButton(BOUTONS[i], labels[i], listeners[i]);
            }
            dialog.setOnDismissListener(new DismissListener(this, dialog, false, null));
            // The box is listed before show(), so a waiting thread never sees it as already gone.
            synchronized (this) {
                boites.add(dialog);
                boite[0] = dialog;
            }
            dialog.show();
            // An out-of-range default, such as -1 from showWithButtons with defaultButton 0,
            // leaves the focus where the dialog puts it.
            if (defaut >= 0 && defaut < labels.length && defaut < BOUTONS.length) {
                dialog.getButton(BOUTONS[defaut]).requestFocus();
            }
        });
        // Waiting on the main thread would block the looper that shows and dismisses the box, so
        // only other threads wait.
        if (isModal && !UiThread.isMainThread()) {
            synchronized (this) {
                try {
                    // A null boite[0] means the posted lambda has not run yet; the loop ends only
                    // after the box has been built and then removed from boites.
                    while (boite[0] == null || boites.contains(boite[0])) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early: the interrupt flag is set again, and the
                    // caller gets whatever the answer value holds at that moment.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    // Yes/No: 1 or 0; the default button's answer while none is tapped
    private int ouiNon(String message, int defaut, NativeWindow window, WDCallback callback, boolean isModal) {
        // A default of 0 (Yes) starts the answer at 1 and any other default starts it at 0 (No);
        // the one listener serves both buttons.
        WDEntier4 reponse = new WDEntier4(defaut == 0 ? 1 : 0);
        YesNoClickListener listener = new YesNoClickListener(this, reponse, callback);
        afficher(message, window, defaut, isModal, OUI_NON, listener, listener);
        return reponse.getInt();
    }

    // Yes/No/Cancel: 1, 0 or 2
    private int ouiNonAnnuler(String message, int defaut, NativeWindow window, WDCallback callback, boolean isModal) {
        // Defaults 0, 1 and any other value give 1 (Yes), 0 (No) and 2 (Cancel).
        WDEntier4 reponse = new WDEntier4(defaut == 0 ? 1 : defaut == 1 ? 0 : 2);
        ButtonValueClickListener listener = new ButtonValueClickListener(this, reponse, callback);
        afficher(message, window, defaut, isModal, OUI_NON_ANNULER, listener, listener, listener);
        return reponse.getInt();
    }

    // OK/Cancel: true for OK
    private boolean okAnnuler(String message, int defaut, NativeWindow window, WDCallback callback, boolean isModal) {
        // Starts true only when OK, index 0, is the default.
        WDBooleen reponse = new WDBooleen(defaut == 0);
        BooleanClickListener listener = new BooleanClickListener(this, reponse, callback);
        afficher(message, window, defaut, isModal, OK_ANNULER, listener, listener);
        return reponse.getBoolean();
    }

    private void info(String message, NativeWindow window, WDCallback callback, boolean isModal) {
        // A single OK button; index 0 gives it the focus.
        afficher(message, window, 0, isModal, OK, new CallbackClickListener(this, callback));
    }

    // 6 Yes, 7 No, 1 OK, 2 Cancel; 65536 when no box can be shown
    @Override
    public int showWithButtons(int type, String message, int defaultButton, NativeWindow nativeWindow, WDCallback callback, boolean isModal) {
        // Checked here as well as in afficher, so the caller gets 65536 instead of a default
        // answer.
        if (ActivityProvider.getCurrentActivity(true) == null) {
            return 65536;
        }
        switch (type) {
            case 2:
                // defaultButton is one-based here. For example, 2 gives index 1 and a start value
                // of 0, which comes back as 7 (No) when the call returns before any tap.
                return ouiNon(message, defaultButton - 1, nativeWindow, callback, isModal) == 1 ? 6 : 7;
            case 3: {
                // Example: defaultButton 3 gives index 2 and a start value of 2, which comes back
                // as 2 (Cancel) when nothing changes it.
                int reponse = ouiNonAnnuler(message, defaultButton - 1, nativeWindow, callback, isModal);
                return reponse == 1 ? 6 : reponse == 0 ? 7 : 2;
            }
            case 5:
                return okAnnuler(message, defaultButton - 1, nativeWindow, callback, isModal) ? 1 : 2;
            default:
                // Any other type shows an information box and returns 1 (OK) whatever is tapped.
                info(message, nativeWindow, callback, isModal);
                return 1;
        }
    }

    @Override
    public int askChoice(String message, int defaultButton, WDCallback callback, boolean isModal) {
        // Unlike showWithButtons, this passes defaultButton on as a zero-based index without
        // subtracting 1.
        return ouiNon(message, defaultButton, null, callback, isModal);
    }

    @Override
    public int selectChoice(String message, int defaultButton, WDCallback callback, boolean isModal) {
        return ouiNonAnnuler(message, defaultButton, null, callback, isModal);
    }

    @Override
    public boolean confirmChoice(String message, int defaultButton, WDCallback callback, boolean isModal) {
        return okAnnuler(message, defaultButton, null, callback, isModal);
    }

    @Override
    public void showInfo(String message, WDCallback callback, boolean isModal) {
        info(message, null, callback, isModal);
    }

    @Override
    public void printInfo(String message, WDCallback callback, boolean isModal) {
        info(message, null, callback, isModal);
    }

    @Override
    public void printWarning(String message, WDCallback callback, boolean isModal) {
        info(message, null, callback, isModal);
    }

    // One button per label, which gives its id; the default's id while none is tapped
    @Override
    public int askWithItems(String message, WDObjet parent, String[] labels, int[] ids, int buttons, int defaut, int resId, String selectedId, int title, int columnWidth) {
        // defaut must be a valid index into ids. This box is always modal, and each button's
        // listener carries that button's own id.
        WDEntier4 reponse = new WDEntier4(ids[defaut]);
        DialogInterface.OnClickListener[] listeners = new DialogInterface.OnClickListener[labels.length];
        for (int i = 0; i < labels.length; i++) {
            listeners[i] = new FixedValueClickListener(this, reponse, ids[i], null);
        }
        // Only the first three labels become buttons.
        afficher(message, null, defaut, true, labels, listeners);
        return reponse.getInt();
    }

    @Override
    public void showText(String message, int alertType) {
        // Shown as a long toast, always from the main thread; alertType plays no part in it.
        surThreadUI(() -> Toast.makeText(ActivityProvider.getContext(), message, Toast.LENGTH_LONG).show());
    }

    // The report box: the error, whose link opens the report viewer, and a checkbox to send the report when the button
    // closes the application. With no activity to show it, the report goes to the console and the application shuts down
    @Override
    public void showError(ReportMap report) {
        Activity activity = ActivityProvider.getCurrentActivity(true);
        // Without an activity, the report goes to ConsoleDialogHandler instead of a box.
        if (activity == null) {
            new ConsoleDialogHandler().showError(report);
            return;
        }
        String erreur = report.getField(ReportField.ERROR_MESSAGE);
        // Falls back to the text of the whole report when the error message is empty.
        SpannableString texte = new SpannableString(StringUtils.isEmpty(erreur) ? report.toString() : erreur);
        // The span covers the entire text, so a tap anywhere on the message reaches
        // ErrorReportSpan.
        texte.setSpan(new ErrorReportSpan(this, report, activity), 0, texte.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        surThreadUI(() -> {
            CheckBox envoyer = new CheckBox(activity);
            // setCancelable(false) stops the back key and outside taps from closing the box, which
            // leaves the button as the only way out.
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(getTitle(null)).setMessage(texte).setView(envoyer).setCancelable(false).create();
            // The listener is given the checkbox itself, so it can read the checkbox's state when
            // the button is tapped.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, OK[0], new ShareClickListener(this, envoyer, report, AppRuntime.instance.getAppName(), erreur, dialog));
            // The message view exists only once show() has built the content, and
            // LinkMovementMethod is what lets the span react to taps.
            dialog.show();
            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        });
    }
}
