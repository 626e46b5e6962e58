/*
 * Runnable that gives focus to the component stored at construction when it runs, so the focus
 * change can be posted and performed later.
 */
package app.error;

import app.ui.Component;

public class FocusRunnable
implements Runnable
{
    public final Component component;

    /**
     * Constructeur.
     */
    public FocusRunnable(final FocusError focusError, final Component component) {
        this.component = component;
    }

    @Override
    public void run() {
        component.prendreFocus();
    }
}
