package app.activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.runtime.AppRuntime;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * Knows the activity on top, as the runtime's activities report it, and starts activities from it.
 */
public final class ActivityProvider {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityProvider() {
    }

    public static void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    /** The top activity; with skipFinishing, none when it is finishing. */
    public static Activity getCurrentActivity(boolean skipFinishing) {
        Activity activity = current.get();
        return activity != null && skipFinishing && activity.isFinishing() ? null : activity;
    }

    public static Context getContext() {
        Activity activity = getCurrentActivity(true);
        return activity != null ? activity : AppRuntime.instance.context;
    }

    /** Starts from the given context, else from the top activity, else from the application as a new task. */
    public static void startActivity(Intent intent, Context context) {
        if (context == null) {
            context = getContext();
        }
        if (!(context instanceof Activity)) {
            context = context.getApplicationContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The launch extras, in the order of their keys, as parameters. */
    public static WDObjet[] fromBundle(Bundle bundle) {
        List<WDObjet> params = new ArrayList<>();
        for (String key : new TreeSet<>(bundle.keySet())) {
            params.add(new WDChaine(String.valueOf(bundle.get(key))));
        }
        return params.toArray(new WDObjet[0]);
    }
}
