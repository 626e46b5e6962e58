/*
 * WebView client for a WDChampHTML field that decides which URLs leave the WebView as intents,
 * lets the field veto user-started navigations, reports load errors in a toast and runs follow-up
 * work when a page finishes. Every text constant comes from the strings table, built once by
 * passing each literal through toChars and then decode. Both shouldOverrideUrlLoading overloads
 * funnel into handleUrl, which returns true when it started an activity and false when the WebView
 * should load the URL itself.
 */
package app.ui.html;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.context.ExecutionContext;

import app.strings.StringDecoder;

import app.activity.ActivityProvider;
import app.annotation.ApiLevel;
import app.codec.DeviceUtil;
import app.codec.StringUtils;
import app.debug.DebugAssert;
import app.runtime.AppRuntime;
import app.messages.MessageFormatter;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class HtmlWebViewClient extends WebViewClient
{
	public static final String[] strings;

	static
	{
		// The code below reads entries by fixed index, so the entries must keep their order.
		strings = new String[]{decode(toChars("")), decode(toChars("")), decode(toChars(""))
				, decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))
				, decode(toChars("")), decode(toChars("")), decode(toChars(""))};
	}



	/**
	 * Reverses the position-dependent XOR mask of an encoded string.
	 */
	public static String decode(char[] chars)
	{
		// The array is changed in place, and since XOR with the same key undoes itself, masking
		// twice gives back the input; the key is picked by index modulo 5, so index 6 falls in
		// case 1 and is XORed with 102.
		int index = 0;
		for (int period = 5, length = chars.length; length > index; ++index)
		{
			switch (index % period)
			{
				case 0:
				{
					char c = chars[index];
					chars[index] = (char) (c ^ 58);
					break;
				}
				case 1:
				{
					char c = chars[index];
					chars[index] = (char) (c ^ 102);
					break;
				}
				case 2:
				{
					char c = chars[index];
					chars[index] = (char) (c ^ 99);
					break;
				}
				case 3:
				{
					char c = chars[index];
					chars[index] = (char) (c ^ 25);
					break;
				}
				default:
				{
					char c = chars[index];
					chars[index] = (char) (c ^ 48);
					break;
				}
			}
		}
		return StringDecoder.decode(chars);
	}



	public static char[] toChars(final String text)
	{
		final char[] chars = text.toCharArray();
		// A one-character literal is XORed with 0x30 here, and decode then applies its positional
		// mask as well.
		if (chars.length == 1)
		{
			chars[0] ^= 0x30;
		}
		return chars;
	}



	public final WDChampHTML		html;

	
	
	@Override
	public void onPageFinished(final WebView view, final String url)
	{
		super.onPageFinished(view, url);

		// With flag 7 set on the field, a page with scripting turned off raises a fatal error
		// naming the field; otherwise the script in strings[10] runs on the loaded page.
		if (ExecutionContext.isFlagSet(WDChampHTML.getFlags(this.html), 7))
		{
			if (view.getSettings().getJavaScriptEnabled() == false)
			{
				WDErreurManager.fatal(MessageFormatter.format(HtmlWebViewClient.strings[9]
						, this.html.getName()));
				throw null;
			}
			this.html.executeJavascript(HtmlWebViewClient.strings[10], null);
		}

		// The page-finished event is raised only for a non-empty URL and only when the field has a
		// callback set.
		if (StringUtils.isEmpty(url) == false && (StringUtils.isEmpty(this.html.pageFinishedCallback) == false))
		{
			this.html.appelPCode(267);
		}
	}
	
	
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);

		// The toast uses the application context from AppRuntime rather than the view's, and shows
		// the failing URL, error code and description.
		final Context context = AppRuntime.instance.context;

		final String text = MessageFormatter.format(HtmlWebViewClient.strings[0]
				, failingUrl, String.valueOf(errorCode), description);
		final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		if (toast != null)
		{
			toast.show();
		}
	}
	
	
	
	public HtmlWebViewClient(final WDChampHTML html)
	{
		super();
		this.html = html;
	}



	public final boolean handleUrl(final String url)
	{
		try
		{
			// URLs with the strings[3] prefix open with the strings[4] action; the four prefixes
			// checked next share the strings[6] action, and any other URL is left to the WebView.
			if (url.startsWith(HtmlWebViewClient.strings[3]))
			{
				ActivityProvider.startActivity(new Intent(HtmlWebViewClient.strings[4], Uri.parse(url)), null);
				return true;
			}
			if (!url.startsWith(HtmlWebViewClient.strings[8])
					&& !url.startsWith(HtmlWebViewClient.strings[1])
					&& !url.startsWith(HtmlWebViewClient.strings[5])
					&& !url.startsWith(HtmlWebViewClient.strings[7]))
			{
				return false;
			}
			final Intent intent = new Intent(HtmlWebViewClient.strings[6]);
			intent.setData(Uri.parse(url));
			ActivityProvider.startActivity(intent, null);
			return true;
		}
		catch (ActivityNotFoundException e)
		{
			DebugAssert.logWithCause(HtmlWebViewClient.strings[2], e);
			return false;
		}
	}


	@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
	{
		String url;
		if (request != null)
		{
			url = request.getUrl().toString();
		}
		else
		{
			url = "";
		}
		// Only gesture-driven navigations go to the field; a non-void false answer cancels the
		// load by reporting it as handled.
		if (request != null && (request.hasGesture()))
		{
			final WDObjet res = this.html.appelPCode(266, new WDChaine(url));
			if (res != null && (res.isVoid() == false) && (res.getBoolean() == false))
			{
				return true;
			}
		}

		if (handleUrl(url) == false)
		{
			// WebViewClient's default here calls the String overload, which is why that overload
			// skips handleUrl on newer SDK levels.
			return super.shouldOverrideUrlLoading(view, request);
		}

		return true;
	}
	
	

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// At or above ApiLevel.URL_LOADING_REQUEST, a call arriving through the request overload's
		// super call has already been through handleUrl, so the default result is returned without
		// running it again.
		if (DeviceUtil.isSdkAtLeast(ApiLevel.URL_LOADING_REQUEST))
		{
			return super.shouldOverrideUrlLoading(view, url);
		}

		if (handleUrl(url) == false)
		{
			return super.shouldOverrideUrlLoading(view, url);
		}

		return true;
	}
}
