/*
 * Runs a span's callback. It builds an argument array sized to the callback's parameter count and
 * fills only the first slot with the span's text.
 */
package app.richtext;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * 执行回调
 */
public class CallbackRunnable implements Runnable {
    public final CallbackSpan owner;

    public CallbackRunnable(CallbackSpan owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            WDObjet[] args = new WDObjet[owner.callback.getParameterCount()];
            // With zero parameters, an empty array is passed. With more than one, the slots after
            // the first stay null.
            if (args.length > 0) {
                args[0] = new WDChaine(owner.text);
            }
            owner.callback.execute(args);
        }
    }
}
