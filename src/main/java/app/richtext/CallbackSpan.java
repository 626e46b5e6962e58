/*
 * A clickable text span that runs a callback with its text on click. It can also optionally
 * suppress the default link styling.
 */
package app.richtext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.UiThread;

import fr.pcsoft.wdjava.core.WDCallback;

/**
 * 点击后执行回调
 */
public final class CallbackSpan extends ClickableSpan {
    public final WDCallback callback;
    public final String text;
    public boolean underline;

    public CallbackSpan(WDCallback callback, String text, boolean underline) {
        this.callback = callback;
        this.text = text;
        this.underline = underline;
    }

    @Override
    public void onClick(View widget) {
        // The callback is not run inside the click. It is posted to the UI thread handler, so it
        // runs in a later turn of that thread's loop.
        UiThread.getHandler().post(new CallbackRunnable(this));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The default ClickableSpan styling, which adds underline and link colour, is applied only
        // when underline is true. Otherwise the paint is left as it is.
        if (underline)
            super.updateDrawState(ds);
    }
}
