/*
 * WebView bound to a WDChampHTML field: it passes every touch event to the field, turns off
 * built-in zoom controls when the field sits under a ViewListener, and will not register the field
 * itself as a touch listener.
 */
package app.ui.html;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ui.window.listeners.ViewListener;

import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class ContentWebView extends WebView
{
	public final WDChampHTML html;



	public ContentWebView(final WDChampHTML html, final Context context)
	{
		super(context);
		this.html = html;
	}



	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		if (null != html.getParentOfType(ViewListener.class))
		{
			final WebSettings webSettings = getSettings();
			if (null != webSettings)
			{
				webSettings.setBuiltInZoomControls(false);
			}
		}
	}

	
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The field sees the event before the WebView handles it, and the WebView's own result is
		// what gets returned.
		html.onTouch(this, event);
		return super.onTouchEvent(event);
	}



	@Override
	public void setOnTouchListener(View.OnTouchListener listener)
	{
		// The field already gets each event through onTouchEvent, so registering it as a listener
		// as well would deliver every event to it twice.
		if (listener != html)
		{
			super.setOnTouchListener(listener);
		}
	}
}
