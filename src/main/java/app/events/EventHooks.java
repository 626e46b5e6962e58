package app.events;

import app.ui.window.WindowContext;

import fr.pcsoft.wdjava.core.WDObjet;

// Points where the project may hook procedures; the project registers none, so a trigger runs nothing
public enum EventHooks {
    ON_CLOSE;

    public void trigger(WindowContext context, WDObjet[] params) {
    }
}
