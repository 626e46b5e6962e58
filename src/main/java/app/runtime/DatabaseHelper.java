/*
 * Opens an app SQLite database at schema version 100. Its name, its schema statements and its
 * content URI prefix are held as string constants decoded when the class loads. The static block
 * fills sqlStrings before any constructor or buildUri call can read them. A fresh database gets
 * one statement built from eleven fragments, and an upgrade runs a separate stored statement and
 * then onCreate again.
 */
package app.runtime;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.strings.StringDecoder;

public final class DatabaseHelper extends SQLiteOpenHelper {
	public static final String pathSeparator = decodeString( toXorChars(
		"" ) );
	public static final String[] sqlStrings = new String[14];

	public final Uri buildUri(final String path) {
		// The Uri is built from the first constant, the app package, pathSeparator and the
		// caller's path, in that order.
		return Uri.parse( new StringBuilder( sqlStrings[0] ).append( AppRuntime.instance
			.getAppPackage() ).append( "" ).append( pathSeparator ).append( "" ).append( path )
			.toString() );
	}

	public DatabaseHelper(final Context context) {
		// Version 100 is compared with the version stored in the file, and a lower stored version
		// makes SQLiteOpenHelper call onUpgrade.
		super( context, sqlStrings[1], null, 100 );
	}

	// Reverses the XOR obfuscation of a constant string.
	public static String decodeString(final char[] chars) {
		int length = chars.length;
		for( int i = 0; length > i; ++i ) {
			int key;
			// The key repeats every five characters, so index 7 uses the index-2 key of 104, and
			// the array passed in is overwritten.
			switch (i % 5) {
				case 0:
					key = 71;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 80;
					break;
			}
			chars[i] = ((char)(chars[i] ^ key));
		}
		return StringDecoder.decode( chars );
	}

	public static char[] toXorChars(final String str) {
		final char[] chars = str.toCharArray();
		// A one-character input gets an extra XOR with 0x50 here, before decodeString applies its
		// index-0 key of 71.
		if( chars.length == 1 ) {
			chars[0] ^= 0x50;
		}
		return chars;
	}

	static {
		sqlStrings[0] = decodeString( toXorChars( "" ) );
		sqlStrings[1] = decodeString( toXorChars( "" ) );
		sqlStrings[2] = decodeString( toXorChars( "" ) );
		sqlStrings[3] = decodeString( toXorChars( "" ) );
		sqlStrings[4] = decodeString( toXorChars( "" ) );
		sqlStrings[5] = decodeString( toXorChars( "" ) );
		sqlStrings[6] = decodeString( toXorChars( "" ) );
		sqlStrings[7] = decodeString( toXorChars( "" ) );
		sqlStrings[8] = decodeString( toXorChars( "" ) );
		sqlStrings[9] = decodeString( toXorChars( "" ) );
		sqlStrings[10] = decodeString( toXorChars( "" ) );
		sqlStrings[11] = decodeString( toXorChars( "" ) );
		sqlStrings[12] = decodeString( toXorChars( "" ) );
		sqlStrings[13] = decodeString( toXorChars( "" ) );
	}

	@Override
	public void onCreate(final SQLiteDatabase sqLiteDatabase) {
		// The fragments are joined in this fixed order, not in index order, so reordering them
		// changes the statement.
		sqLiteDatabase.execSQL( new StringBuilder( sqlStrings[4] ).append( sqlStrings[11] ).append( 
			"" ).append( sqlStrings[3] ).append( sqlStrings[9] ).append( sqlStrings[10] )
			.append( sqlStrings[7] ).append( sqlStrings[6] ).append( sqlStrings[5] ).append( 
			sqlStrings[8] ).append( sqlStrings[12] ).append( sqlStrings[13] ).toString() );
	}

	@Override
	public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
		sqLiteDatabase.execSQL( sqlStrings[2] );
		// onCreate runs only after the stored statement, so the schema is rebuilt with the same
		// statement a new database gets.
		this.onCreate( sqLiteDatabase );
	}
}
