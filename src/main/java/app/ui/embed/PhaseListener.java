package app.ui.embed;

public interface PhaseListener
{
	void begin(PanelHandler spec);
	
	void finish(PanelHandler spec);
	
	void cancel(PanelHandler spec);
}
