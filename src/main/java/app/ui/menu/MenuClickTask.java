/*
 * Deferred menu click that, when run, calls appelPCode_TLM(32, 2) on the handler's menu.
 */
package app.ui.menu;

public class MenuClickTask implements Runnable {

	public final MenuItemClickHandler	host;

	public MenuClickTask( MenuItemClickHandler host ) {
		super();
		this.host = host;
	}

	@Override
	public void run() {
		host.menu.appelPCode_TLM(32, 2);
	}

}
