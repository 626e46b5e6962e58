package app.ui.menu;

import android.view.MenuItem;

import app.ui.UiThread;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

public class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {

	public final WDOptionMenu menu;

	public MenuItemClickHandler( final WDOptionMenu menu ) {
		this.menu = menu;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (WDOptionMenu.a(menu) == 0) {
			UiThread.post(new MenuClickTask(this));
			return (menu.A == null || !(menu.A instanceof MenuOptionState) || !((MenuOptionState)menu.A).isEnabled());
		}
		return false;
	}
}
