package app.ui.menu;

import app.widget.Element2;

public interface NamedMenuOption extends Element2 {

	public String getName();

}
