package app.ui.menu;

import android.view.MenuItem;

/**
 * Interface pour les options menu
 */
public interface OptionMenuItem extends NamedMenuOption {
	/**
	 * Retourne le conteneur de l'option menu
	 */
	public NamedMenuOption getConteneurMenu();

	/**
	 * Retourne l'option menu parente de celle ci
	 */
	public OptionMenuItem getOptionMenuParente();

	/**
	 * Retourne le nom de l'option menu
	 */
	public String getNomOptionMenu();

	/**
	 * Retourne le numéro de l'option menu
	 */
	public int getNumeroOptionMenu();

	/**
	 * Initialise l'option menu Android avec les paramètres de l'option menu courante
	 */
	public void initOptionMenu(MenuItem optionMenuAndroid);

	/**
	 * Détermine si l'option menu a une icône predefinie
	 *
	 * @return true
	 *            si l'option menu a une icône predefinie
	 */
	public boolean isAvecIconePredefinie();

	/**
	 * Détermine si l'option menu a des sous options
	 *
	 * @return true
	 *            si l'option menu a des sous options
	 */
	public boolean isAvecSousOption();

}
