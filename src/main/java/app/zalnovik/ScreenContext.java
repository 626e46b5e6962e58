package app.zalnovik;

import fr.pcsoft.wdjava.core.WDObjet;

// Base of the WL values that hold elements (arrays, read-only collections) and of what the screen shows (the window)
public abstract class ScreenContext extends WDObjet {
}
