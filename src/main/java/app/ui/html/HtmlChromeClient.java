/*
 * Chrome client for a WDChampHTML field that asks the user before granting page geolocation,
 * records the latest console error on the field, forwards loading progress, and shows fullscreen
 * video by laying the page's custom view over the activity's decor view. onShowCustomView saves
 * the decor view's system UI flags, the requested orientation and the callback into the fields,
 * and onHideCustomView puts them back and clears the view, so the two work as a pair. Each of them
 * finds the activity by casting the field's content view context to Activity.
 */
package app.ui.html;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class HtmlChromeClient extends WebChromeClient
{
	/**
	 * Its content view must carry an Activity context, since the prompt and fullscreen code cast
	 * it to one.
	 */
	public final WDChampHTML html;
	/**
	 * support for fullscreen video
	 */
	public View						customView;

	/**
	 * support for fullscreen video
	 */
	public int							systemUiVisibility;

	/**
	 * support for fullscreen video
	 */
	public int							requestedOrientation;

	/**
	 * support for fullscreen video
	 */
	public CustomViewCallback	customViewCallback;


	public HtmlChromeClient(final WDChampHTML html)
	{
		super();
		this.html = html;
	}

	
	
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
	{
		// A finishing activity cannot host a dialog, so the request is denied straight away.
		final Activity act = (Activity) this.html.contentView.getContext();
		if (act == null || act.isFinishing())
		{
			callback.invoke(origin, false, false);
			return;
		}
		// Every way out of the dialog answers the callback: OK grants, Cancel and back-dismissal
		// deny, and no answer asks the WebView to remember the choice.
		new AlertDialog.Builder(act)
				.setTitle("Location access")
				.setMessage(origin)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(final DialogInterface dialog, final int which)
					{
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(final DialogInterface dialog, final int which)
					{
						callback.invoke(origin, false, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(final DialogInterface dialog)
					{
						callback.invoke(origin, false, false);
					}
				})
				.show();
	}

	

	@Override
	public boolean onConsoleMessage(final ConsoleMessage msg)
	{
		if ((msg != null) && (msg.messageLevel() == ConsoleMessage.MessageLevel.ERROR))
		{
			// JsResultCallback reads this value to decide whether a script evaluation failed;
			// messages at other levels leave it as it was.
			this.html.lastScriptError = msg.message();
		}

		return super.onConsoleMessage(msg);
	}
	
	

	@Override
	public void onHideCustomView()
	{
		final Activity act = (Activity) this.html.contentView.getContext();
		final View decorView = act.getWindow().getDecorView();
		// When no custom view is showing, nothing is restored and the callback is not touched.
		if (this.customView != null)
		{
			((ViewGroup) decorView).removeView(this.customView);

			this.customView = null;
			decorView.setSystemUiVisibility(this.systemUiVisibility);
			act.setRequestedOrientation(this.requestedOrientation);
			this.customViewCallback.onCustomViewHidden();
			this.customViewCallback = null;
		}
	}

	
	
	@Override
	public void onProgressChanged(final WebView view, final int newProgress)
	{
		WDChampHTML.setProgress(this.html, newProgress);
	}



	@Override
	public void onShowCustomView(View view, CustomViewCallback callback)
	{
		// A show request while a view is already up only dismisses the current one; the new view
		// is not shown and its callback is not used.
		if (this.customView != null)
		{
			onHideCustomView();
			return;
		}

		final Activity act = (Activity) this.html.contentView.getContext();
		final View decorView = act.getWindow().getDecorView();

		this.customView = view;
		// These saved values are exactly what onHideCustomView puts back.
		this.systemUiVisibility = decorView.getSystemUiVisibility();
		this.requestedOrientation = act.getRequestedOrientation();
		this.customViewCallback = callback;

		((ViewGroup) decorView).addView(this.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Immersive fullscreen flags hide the status and navigation bars while the video view
		// fills the window.
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
	}
}
