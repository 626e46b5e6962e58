package app.ui.menu;

import app.platform.core.model.node.ComponentNode;

public interface MenuOptionState {
	/**
	 * Détermine si l'option menu peut être sélectionnée pour le composant donné
	 * 
	 * @param obj
	 *            composant ayant le focus
	 */
	public boolean canSelect(ComponentNode obj);

	/**
	 * Détermine si l'option est active
	 */
	public boolean isEnabled();

	/**
	 * Retourne le libelle
	 */
	public String getLabel();

	/**
	 * Retourne le hint
	 */
	public String getHint();

}
