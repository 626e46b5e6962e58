/*
 * Runnable that calls destroy on the WebView it was given, so the teardown can be posted to run
 * later.
 */
package app.ui.html;

import android.webkit.WebView;

import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class DestroyWebViewTask implements Runnable
{
	public final WebView webView;



	public DestroyWebViewTask(final WDChampHTML html, final WebView webView)
	{
		this.webView = webView;
	}



	@Override
	public void run()
	{
		this.webView.destroy();
	}
}
