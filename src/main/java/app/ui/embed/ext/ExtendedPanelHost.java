/*
 * Extends PanelHost with a slot count and an index lookup that takes a fallback value.
 */
package app.ui.embed.ext;

import app.ui.embed.PanelHost;

public interface ExtendedPanelHost extends PanelHost
{
	int getSlotCount();
	
	int resolve(int index, int defaultValue);
}
