/*
 * Marker interface adding no members to MenuEntry, grouping menu options under it.
 */
package app.ui.menu;

public interface MenuOption extends MenuEntry {

}
