package app.convert;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Valeur lue dans le contexte d'exécution au moment où on la demande.
 */
public abstract class ContextValueBase {

	public abstract WDObjet getRefProxy();

	public abstract void release();

	public boolean isVariableInterne() {
		return false;
	}
}
