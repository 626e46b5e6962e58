/*
 * Marker interface that types a UiComponent as a query panel host and adds no members.
 */
package app.ui.embed.query;

import app.platform.core.ui.UiComponent;

public interface QueryPanelHost extends UiComponent
{}
