package app.ui.menu;

import app.runtime.core.ui.Element2;

public interface NamedMenuOption extends Element2 {

	public String getName();

}
