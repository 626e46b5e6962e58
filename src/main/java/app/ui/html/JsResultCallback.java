/*
 * Receives a script result and hands it to a WDCallback as a success flag plus a string. A console
 * error recorded on the field by HtmlChromeClient instead turns the answer into a non-fatal error
 * and a false flag with an empty string.
 */
package app.ui.html;

import android.webkit.ValueCallback;

import app.context.ExecutionContext;

import app.codec.StringUtils;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class JsResultCallback implements ValueCallback
{
	public final WDChampHTML	html;
	public final WDCallback	callback;

	

	@Override
	public void onReceiveValue(final Object value)
	{
		String result = (String) value;

		if (StringUtils.isEmpty(WDChampHTML.getLastScriptError(this.html)) == false)
		{
			WDErreurManager.nonFatal(ExecutionContext.getContexte()
					, WDChampHTML.getLastScriptError(this.html), 0);
			this.callback.execute(new WDObjet[]
					{new WDBooleen(false), new WDChaine("")});
			return;
		}

		// Surrounding double quotes are stripped, so "abc" with length 5 becomes substring(1, 4),
		// which is abc; a lone quote has length 1 and is kept as it is.
		if (StringUtils.isEmpty(result) == false && (result.startsWith("\""))
				&& (result.endsWith("\"")) && (result.length() >= 2))
		{
			result = result.substring(1, result.length() - 1);
		}

		// A null result still counts as success and is delivered as an empty string.
		this.callback.execute(new WDObjet[] { new WDBooleen(true)
				, ((result != null) ? new WDChaine(result) : new WDChaine("")) });
	}

	

	public JsResultCallback(final WDChampHTML html, final WDCallback callback)
	{
		super();
		this.html = html;
		this.callback = callback;
	}
}
