/*
 * Listens for Android menu-item clicks and, only while WDOptionMenu.getState(menu) is 0, posts a
 * MenuClickTask to the UI thread.
 */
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
		if (WDOptionMenu.getState(menu) == 0) {
			UiThread.post(new MenuClickTask(this));
			// The click is consumed unless selectionState is an enabled MenuOptionState; in that
			// case false lets Android keep handling it.
			return (menu.selectionState == null || !(menu.selectionState instanceof MenuOptionState) || !((MenuOptionState)menu.selectionState).isEnabled());
		}
		return false;
	}
}
