package app.error.report.data;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.activity.ActivityProvider;
import app.codec.FileOpener;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.erreur.report.WDErrorReportActivity;

import java.io.File;

/**
 * An {@link AdapterView.OnItemClickListener} for handling user interactions with the crash report list.
 * <p>
 * Clicks on file entries open the file with an application that can handle it.
 * Other types of items are ignored.
 * </p>
 */
public class ReportItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Encoded string constants used within this class.
	 */
	public static final String[] strings = {
		decode(toXor("")),
		decode(toXor(""))
	};

	/**
	 * The activity that hosts the error report list.
	 */
	public final WDErrorReportActivity activity;
	
	/**
	 * The adapter for the error report list, providing access to the list's data.
	 */
	public final ItemAdapter adapter;

	
	/**
	 * Constructs a new listener with the necessary context and adapter.
	 *
	 * @param activity The activity that hosts the error report list.
	 * @param adapter The adapter used to populate the list view.
	 */
	public ReportItemClickListener(final WDErrorReportActivity activity, final ItemAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	/**
	 * Decodes a character array that has been obfuscated with a simple XOR cipher.
	 *
	 * @param chars The character array to decode.
	 * @return The decoded string.
	 */
	public static String decode(char[] chars) {
		for(int i=0,n=chars.length;n>i;++i) {
			int key = 0;
			switch(i % 5) {
				case 0:
					key = 39;
					break;
				case 1:
					key = 27;
					break;
				case 2:
					key = 35;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 43;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return StringDecoder.decode(chars);
	}
	
	/**
	 * Converts a string to a character array, applying a simple XOR cipher
	 * to single-character strings.
	 *
	 * @param str The string to convert.
	 * @return The character array.
	 */
	public static char[] toXor(String str) {
		char[] chars = str.toCharArray();
		if(chars.length == 1) {
			chars[0] = (char) ( ((int) chars[0]) ^0x2b);
		}
		return chars;
	}

	/**
	 * Callback method that is invoked when an item in the list is clicked.
	 * <p>
	 * When a {@link FileEntry} is clicked, it creates an intent to view the file
	 * with an application that can handle it.
	 * </p>
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Open the file with a matching application, if possible
		final ListItem entry = this.adapter.getItem(position);
		// Actionable entry i.e. files
		if(entry instanceof FileEntry) {
			final Intent intent = new Intent(strings[0]);
			final Uri uri = FileOpener.getFileUri(new File(((FileEntry)entry).path));
			intent.setDataAndType(uri, strings[1]);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			ActivityProvider.startActivity(intent, activity);
		}
	}
}
