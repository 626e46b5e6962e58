/*
 * Runs an OAuth2 token request on an AsyncTask background thread and reports the outcome to an
 * OAuthActivity. The constructor stores the activity weakly; execute passes the parameters to
 * doInBackground, which returns a token or records an exception in error. Both onPostExecute and
 * onCancelled then call deliverResult on the main thread. deliverResult turns the error or token
 * into an activity result, fires ON_CLOSE and finishes the activity. The intent extra keys come
 * from the static extras array.
 */
package app.net.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import app.events.EventHooks;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.net.oauth2.WDOAuth2Manager;

import java.lang.ref.WeakReference;

public class OAuthTokenTask extends AsyncTask<WDOAuth2Manager.OAuth2Parameters, Void, WDOAuth2Manager.OAuth2Token> {
    /**
     * Intent extra keys looked up by index: deliverResult uses [4] for an error message, [5] for
     * the token and [6] for the failure detail.
     */
    public static final String[] extras;

    /**
     * Set on the background thread and read later in deliverResult, where a non-null error wins
     * over any token.
     */
    public Exception error = null;
    /**
     * Held weakly so the task does not keep a closed activity alive; once it is collected,
     * deliverResult does nothing.
     */
    public WeakReference<WDOAuth2Manager.OAuthActivity> activityRef;
    /**
     * When true, an OAuthFailure is returned as RESULT_OK with its detail instead of as a
     * cancellation.
     */
    public boolean reportErrors;

    static {

        extras = new String[18];

        extras[0] = decode(toChars(""));
        extras[1] = decode(toChars(""));
        extras[2] = decode(toChars(""));
        extras[3] = decode(toChars(""));
        extras[4] = decode(toChars(""));
        extras[5] = decode(toChars(""));
        extras[6] = decode(toChars(""));
        extras[7] = decode(toChars(""));
        extras[8] = decode(toChars(""));
        extras[9] = decode(toChars(""));
        extras[10] = decode(toChars(""));
        extras[11] = decode(toChars(""));
        extras[12] = decode(toChars(""));
        extras[13] = decode(toChars(""));
        extras[14] = decode(toChars(""));
        extras[15] = decode(toChars(""));
        extras[16] = decode(toChars(""));
        extras[17] = decode(toChars(""));

    }

    /**
     * A one-character string is XORed with 0x52 here; longer or empty strings pass unchanged to
     * decode.
     */
    public static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 1) {
            cs[0] = (char) (cs[0] ^ 0x52);
        }

        return cs;
    }

    /**
     * Overwrites the given array in place before passing it to StringDecoder.
     */
    public static String decode(char[] cs) {
        int length = cs.length;

        // XOR each character with a five-value rotating key
        for (int i = 0; length > i; ++i) {
            cs[i] = (char) (cs[i] ^ new char[]{0x0f, 0x11, 0x6e, 0x41, 0x52}[i % 5]);
        }

        return StringDecoder.decode(cs);
    }

    // One exchange with the sign-in service: the token, or null with the error kept; null once the task is cancelled
    @Override
    public WDOAuth2Manager.OAuth2Token doInBackground(WDOAuth2Manager.OAuth2Parameters... parameters) {
        try {
            // Only the first parameter is used; an empty call throws inside the try and is stored
            // as error like any other failure.
            WDOAuth2Manager.OAuth2Token token = WDOAuth2Manager.requestToken(parameters[0]);
            return isCancelled() ? null : token;
        } catch (Exception e) {
            this.error = e;
            return null;
        }
    }

    // Hands the token, or the error, back to the activity and closes it
    public final void deliverResult(WDOAuth2Manager.OAuth2Token token) {
        // Four outcomes. An OAuthFailure with reportErrors gives RESULT_OK and the detail extra.
        // Any other error gives RESULT_CANCELED and the message extra. A token gives RESULT_OK and
        // the token extra. No error and no token gives RESULT_CANCELED with an empty intent. An
        // activity that is gone or already finishing is left untouched.
        Activity activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent();
            int resultCode = Activity.RESULT_OK;
            if (this.error != null) {
                if (this.reportErrors && this.error instanceof OAuthFailure) {
                    intent.putExtra(extras[6], ((OAuthFailure) this.error).detail);
                } else {
                    intent.putExtra(extras[4], this.error.getMessage());
                    resultCode = Activity.RESULT_CANCELED;
                }
            } else if (token != null) {
                intent.putExtra(extras[5], token);
            } else {
                resultCode = Activity.RESULT_CANCELED;
            }
            activity.setResult(resultCode, intent);
            // The close event fires before finish(), with no arguments.
            EventHooks.ON_CLOSE.trigger(null, new WDObjet[0]);
            activity.finish();
        }
    }

    /**
     * Runs instead of onPostExecute after a cancel, and still delivers a result so the activity
     * closes.
     */
    @Override
    public void onCancelled(WDOAuth2Manager.OAuth2Token token) {
        this.deliverResult(token);
    }

    @Override
    public void onPostExecute(WDOAuth2Manager.OAuth2Token token) {
        this.deliverResult(token);
    }

    /**
     * Keeps only a weak reference to the activity; it is read once the task completes.
     */
    public OAuthTokenTask(WDOAuth2Manager.OAuthActivity activity, boolean reportErrors) {
        this.activityRef = new WeakReference<>(activity);
        this.reportErrors = reportErrors;
    }
}
