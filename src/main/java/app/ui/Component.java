package app.ui;

import app.runtime.Described;

/**
 * Un élément de l'interface (fenêtre, champ, barre d'action...).
 */
public interface Component {
	String getName();

	Described getElementProjet();

	void setGPWState(int state);

	void prendreFocus();

	Object getObjOrParentOfType(Class<?> type);

	// A component stays until its window closes (see NativeWindow.estOuverte)
	default boolean isReleased() {
		return false;
	}
}
