package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.debug.DebugAssert;
import app.error.report.data.ReportField;
import app.error.report.data.ReportMap;
import app.runtime.AppRuntime;
import app.messages.MessageFormatter;
import app.activity.ActivityProvider;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.erreur.report.WDErrorReportActivity;
import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

import org.json.JSONException;

/**
 * Un {@link ClickableSpan} qui permet d'afficher un rapport d'erreur
 *
 */
public class ErrorReportSpan extends ClickableSpan {
    /**
     * Les constantes de clé
     */
    public static final String[] keys = {decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray(""))};

    /**
     * Le rapport d'erreur
     */
    public final ReportMap reportData;

    /**
     * Le contexte
     */
    public final Context context;

    /**
     * Initialise la nouvelle instance de <code>ErrorReportSpan</code>
     * @param manager le gestionnaire de msgbox WinDev
     * @param reportMap les données de rapport d'erreur
     * @param context le contexte
     */
    public ErrorReportSpan(WDMsgBoxManagerImpl manager, ReportMap reportMap, Context context) {
        super();
        this.reportData = reportMap;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
    }

    @Override
    public void onClick(View widget) {
        final String json;

        try {
            json = reportData.toJson();
        } catch (JSONException e) {
            DebugAssert.logWithCause(keys[5], e);
            return;
        }


        final AppRuntime runtime = AppRuntime.instance;

        final Intent intent = new Intent(context, WDErrorReportActivity.class);

        intent.putExtra(keys[0], json);
        intent.putExtra(keys[4], reportData.toString());
        intent.putExtra(keys[3], reportData.getField(ReportField.DETAILS));
        intent.putExtra(keys[6], MessageFormatter.format(keys[2], runtime.getAppName()));
        intent.putExtra(keys[1], runtime.project.getAdresseEmail());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        ActivityProvider.startActivity(intent, context);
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
            int key = 2;
            if (position != 0) {
                if (position != 1) {
                    key = position != 2 ? position != 3 ? 118 : 100 : 23;
                }
            } else {
                key = 27;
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
        if (chars.length == 1) {
            chars[0] ^= 0x76;
        }
        return chars;
    }
}
