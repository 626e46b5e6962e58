/*
 * Handles WebView download requests by handing the URL to another activity through an Intent whose
 * action string is built once in the static initializer.
 */
package app.ui.html;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import app.strings.StringDecoder;

import app.activity.ActivityProvider;

import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class DownloadHandler implements DownloadListener
{
	public static final String intentAction;

	static
	{
		// A one-character input is XORed with 0xE first, on top of the positional mask applied
		// below.
		final char[] chars = "".toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0xE;
		}
		for (int index = 0, len = chars.length; len > index; ++index)
		{
			// Each position is XORed with one of five keys chosen by index modulo 5, so index 7
			// falls in case 2 and uses 89.
			switch (index % 5)
			{
				case 0:
				{
					final char c = chars[index];
					chars[index] = (char) (c ^ 111);
					break;
				}
				case 1:
				{
					final char c = chars[index];
					chars[index] = (char) (c ^ 68);
					break;
				}
				case 2:
				{
					final char c = chars[index];
					chars[index] = (char) (c ^ 89);
					break;
				}
				case 3:
				{
					final char c = chars[index];
					chars[index] = (char) (c ^ 9);
					break;
				}
				default:
				{
					final char c = chars[index];
					chars[index] = (char) (c ^ 14);
					break;
				}
			}
		}
		intentAction = StringDecoder.decode(chars);
	}

	public DownloadHandler(final WDChampHTML html)
	{
	}


	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		// Only the URL travels on, as the intent data; the user agent, content disposition, MIME
		// type and length are not used.
		Intent intent = new Intent(DownloadHandler.intentAction);
		intent.setData(Uri.parse(url));
		ActivityProvider.startActivity(intent, null);
	}
}
