/*
 * Opens a file name or URI by starting an activity for it, or by installing it as a package. A
 * name with no scheme, or with FILE_SCHEME, is resolved to a local file and its MIME type picks
 * the path. A type matching strings[21] goes to installApk. Any other known type is shared through
 * a FileProvider URI. An empty type shows a choice dialog and waits in
 * MessageLoop.dispatchBlocking before the intent is started. Other schemes are parsed as a Uri,
 * and the intent action is chosen from the scheme.
 */
package app.codec;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import app.runtime.AppRuntime;
import app.error.CodedException;
import app.messages.MessageFormatter;
import app.strings.StringDecoder;
import platform.android.runtime.dialog.DialogBuilder;
import app.activity.ActivityProvider;
import app.io.bom.MimeUtils;
import app.io.bom.FileUtils;

public class FileOpener
{
	/**
	 * Compared with the text up to and including the first colon of a name, so a scheme only
	 * matches when this value ends in a colon; names with no colon default to it.
	 */
	public static final String FILE_SCHEME = decrypt(toChars(""));

	/**
	 * Filled in order by the static block below, so each index used in this class refers to its
	 * fill position and reordering those lines changes meaning.
	 */
	public static final String[] strings = new String[33];

	static
	{

		int index = 0;
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
	}

	/**
	 * Only a one-character string has its single char XORed with 3 before decrypt; longer strings
	 * come back unchanged.
	 */
	public static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 3;
		}
		return chars;
	}

	// Déchiffre une chaîne obfusquée (XOR avec une clé cyclique de 5 valeurs)
	public static String decrypt(char[] chars)
	{
		// The input array is overwritten in place before StringDecoder runs; for example, the char
		// at index 6 takes key 84 because 6 % 5 is 1.
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 80;
					break;
				case 1:
					key = 84;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 76;
					break;
				default:
					key = 3;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return StringDecoder.decode(chars);
	}

	/**
	 * Writes the file into a new full-install session, registers a receiver for the action
	 * strings[32], then commits with a broadcast PendingIntent for that action. Any exception
	 * abandons the session and is rethrown as a CodedException carrying the original message.
	 */
	public static void installApk(File file) throws CodedException
	{
		PackageInstaller.Session session = null;
		try
		{
			Context context = ActivityProvider.getContext();
			PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
			// createSession only returns an id; openSession turns it into a writable session.
			session = packageInstaller.openSession(packageInstaller.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)));
			// Offset 0 with length -1 declares the total size as unknown.
			OutputStream out = session.openWrite(strings[31], 0L, -1L);
			FileInputStream in = new FileInputStream(file);
			try
			{
				byte[] buffer = new byte[16384];
				int read;
				// read returns -1 only at end of stream, so a zero-byte read keeps looping.
				while ((read = in.read(buffer)) >= 0)
				{
					out.write(buffer, 0, read);
				}
			} finally
			{
				in.close();
				out.close();
			}
			// Le résultat de l'installation est reçu par broadcast
			Intent intent = new Intent(strings[32]);
			// The receiver is registered before commit, so the result broadcast can reach it.
			IntentFilter filter = new IntentFilter();
			filter.addAction(strings[32]);
			context.registerReceiver(new ActionReceiver(), filter);
			session.commit(PendingIntent.getBroadcast(context, 0, intent, 0).getIntentSender());
			session.close();
		} catch (Exception e)
		{
			// session is non-null only once openSession succeeded; abandon discards whatever was
			// written.
			if (session != null)
			{
				session.abandon();
			}
			throw new CodedException(MessageFormatter.getErrorMessage(strings[30]), e.getMessage());
		}
	}

	public static Uri getFileUri(File file)
	{
		Context context = AppRuntime.instance.context;
		// The authority is the package name plus the suffix strings[0], and it has to match a
		// provider declared by the app, or FileProvider throws.
		return FileProvider.getUriForFile(context, context.getPackageName() + strings[0], file);
	}

	public static final void open(String fileName) throws CodedException
	{
		Intent intent = new Intent();
		intent.setAction(strings[1]);

		int index = fileName.indexOf(':');
		String scheme;
		if (index >= 0)
		{
			scheme = fileName.substring(0, index + 1);
		} else
		{
			scheme = FILE_SCHEME;
		}
		if (scheme.equalsIgnoreCase(FILE_SCHEME))
		{
			// The read and write grants are set only on the local-file branch, and they cover the
			// FileProvider URI set below.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			// Drops the scheme plus one more character, but only when something remains after
			// them.
			if (fileName.startsWith(FILE_SCHEME) && fileName.length() > FILE_SCHEME.length() + 1)
			{
				fileName = fileName.substring(FILE_SCHEME.length() + 1);
			}

			File f = FileUtils.resolveFile(fileName);
			if (!f.exists())
			{
				throw new CodedException(MessageFormatter.getErrorMessage(strings[22]));
			}

			// An empty type sends the user to the choice dialog instead of failing.
			String mime = MimeUtils.getMimeType(f);
			if (mime.equals("") == false)
			{
				if (mime.compareToIgnoreCase(strings[21]) == 0)
				{
					// Returns straight away, so no activity is started for this file.
					installApk(f);
					return;
				} else
				{
					intent.setDataAndType(getFileUri(f), mime);
				}
			} else
			{
				// Type MIME inconnu : on propose une liste de choix à l'utilisateur
				DialogBuilder builder = new DialogBuilder(ActivityProvider.getCurrentActivity());
				builder.params.mCancelable = true;
				builder.params.mTitle = MessageFormatter.getMessage(strings[23]);

				// A fresh request code in a one-element array is shared with DismissMessenger, and
				// dispatchBlocking waits for that code.
				int[] messageCodes = new int[]{ MessageLoop.nextRequestCode() };
				String[] listItems = new String[]{ //
						MessageFormatter.getMessage(strings[28]), //
						MessageFormatter.getMessage(strings[27]), //
						MessageFormatter.getMessage(strings[20]), //
						MessageFormatter.getMessage(strings[29]) //
				};

				DialogBuilder.AlertParams params = builder.params;
				params.mItems = listItems;
				// The listener receives both the intent and the file, so it can fill in the intent
				// that is started after the wait.
				params.mOnClickListener = new IntentFileClickListener(intent, f);
				Dialog dialog = builder.create();
				dialog.setOnDismissListener(new DismissMessenger(messageCodes));
				dialog.show();
				// A delay of 0 posts no timer message, so the nested loop runs until a message
				// with this code reaches the handler or the queue yields nothing. Touch input on
				// the current window is blocked meanwhile.
				MessageLoop.dispatchBlocking(0, messageCodes[0], MessageLoop.DISPATCHBLOCKING_APPLYTOCURRENTWINDOW | MessageLoop.DISPATCHBLOCKING_CHECKONLYSYNCMESSAGES, null);
			}
		} else
		{
			Uri uri = Uri.parse(fileName);

			String uriScheme = uri.getScheme();
			// Schemes that match none of the three entries keep the action strings[1].
			if (uriScheme.equals(strings[17]))
			{
				intent.setAction(strings[24]);
			} else if (//
					uriScheme.equals(strings[26]) || //
							uriScheme.equals(strings[19]) //
			)
			{
				intent.setAction(strings[18]);
			}

			intent.setData(uri);
		}
		try
		{
			// Both the local-file path and the URI path end here; a missing handler activity
			// becomes a CodedException.
			ActivityProvider.startActivity(intent, null);
		} catch (ActivityNotFoundException e)
		{
			throw new CodedException(MessageFormatter.getErrorMessage(strings[25]));
		}
	}
}
