/*
 * Marker interface adding no members beyond what NamedMenuOption already requires.
 */
package app.ui.menu;

public interface MenuEntry extends NamedMenuOption {

}
