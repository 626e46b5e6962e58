/*
 * Controls an embedded window: looks up hosts by index, attaches to an activity and anchor view,
 * takes a WDFenetre, and shows, releases or resets it.
 */
package app.ui.embed.ext;

import android.app.Activity;
import android.view.View;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public interface EmbeddedWindowController
{
	ExtendedPanelHost get(int index);
	
	void attach(Activity activity, View anchor, int edgeHint);
	
	void setWindow(WDFenetre win);
	
	boolean isActive();
	
	void show();
	
	void release();
	
	void reset();
}
