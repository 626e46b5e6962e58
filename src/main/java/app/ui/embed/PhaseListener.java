/*
 * Receives begin, finish and cancel notifications, each carrying the PanelHandler concerned.
 */
package app.ui.embed;

public interface PhaseListener
{
	void begin(PanelHandler handler);
	
	void finish(PanelHandler handler);
	
	void cancel(PanelHandler handler);
}
