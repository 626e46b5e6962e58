/*
 * Runs procedures of a procedure collection of the project, looked up by name. invokeNamed first
 * makes sure ProjectLoader.initialize has succeeded, then finds and caches the collection. It
 * converts the name and runs the callback that matches the name and argument count, or throws
 * ProjectException. invokeWithArgs and invokeAlternate each run a fixed procedure and then call
 * checkStatus. checkStatus runs two more procedures and turns a nonzero code or non-empty message
 * into an exception. All names come from CALLBACK_NAMES, filled at class load.
 */
package app.startup;

import app.codec.StringUtils;
import app.convert.TypeConverter;
import app.messages.MessageFormatter;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProc;

/**
 * Calls procedures of the project's procedure collection, initializing the project first.
 */
public class CollectionCaller {

	public static final String[] CALLBACK_NAMES = new String[ 22 ];
	static
    {
        CALLBACK_NAMES[0]=decode(toChars(""));
        CALLBACK_NAMES[1]=decode(toChars(""));
        CALLBACK_NAMES[2]=decode(toChars(""));
        CALLBACK_NAMES[3]=decode(toChars(""));
        CALLBACK_NAMES[4]=decode(toChars(""));
        CALLBACK_NAMES[5]=decode(toChars(""));
        CALLBACK_NAMES[6]=decode(toChars(""));
        CALLBACK_NAMES[7]=decode(toChars(""));
        CALLBACK_NAMES[8]=decode(toChars(""));
        CALLBACK_NAMES[9]=decode(toChars(""));
        CALLBACK_NAMES[10]=decode(toChars(""));
        CALLBACK_NAMES[11]=decode(toChars(""));
        CALLBACK_NAMES[12]=decode(toChars(""));
        CALLBACK_NAMES[13]=decode(toChars(""));
       	CALLBACK_NAMES[14]=decode(toChars(""));
        CALLBACK_NAMES[15]=decode(toChars(""));
        CALLBACK_NAMES[16]=decode(toChars(""));
        CALLBACK_NAMES[17]=decode(toChars(""));
        CALLBACK_NAMES[18]=decode(toChars(""));
        CALLBACK_NAMES[19]=decode(toChars(""));
        CALLBACK_NAMES[20]=decode(toChars(""));
        CALLBACK_NAMES[21]=decode(toChars(""));
	}

	/**
	 * Cached after the first successful lookup. If no project is found it stays null and the
	 * lookup is retried on the next call.
	 */
	public static WDCollProc collection = null;

	public static WDObjet invokeNamed( String name , WDObjet ... pParams) throws ProjectException {
		// Throws when the project cannot be initialized. initialize sets its flag before it calls
		// invokeNamed itself, so that nested call returns at once instead of recursing.
		ProjectLoader.initialize();

		if ( collection == null )
		{
			IWDEnsembleElement lProjet = ProjectLoader.findProject();

			if ( lProjet != null )
			{
				collection = lProjet.getCollectionByName( CALLBACK_NAMES[13] );
			}
		}
		String lName = TypeConverter.toJavaIdentifier( name, CALLBACK_NAMES[14] );
		// The lookup uses the argument count, so a procedure with the same name but a different
		// number of parameters is not found.
		WDCallback lCallback = collection != null ? WDCallback.find( collection, lName, pParams.length ) : null;

		if ( lCallback != null )
		{
			return lCallback.execute( 0, pParams );
		}
		throw new ProjectException( MessageFormatter.format( CALLBACK_NAMES[15] ) );
	}
	public static WDObjet invokeWithArgs(WDObjet pArgs, WDObjet pResult) throws ProjectException {
		try {
			return invokeNamed( CALLBACK_NAMES[11], pArgs, pResult);
		} finally {
			// Runs in finally, so an exception from checkStatus replaces the procedure's result or
			// its exception.
			checkStatus();
		}
	}

	// undo the XOR mask, cycling through five keys
	public static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k == 0 ? 90 : k == 1 ? 105 : k == 2 ? 46 : k == 3 ? 94 : 103));
		}
		return StringDecoder.decode(chars);
	}

	public static void checkStatus() throws ProjectException {
		// Both status procedures are called with no arguments.
		int code = invokeNamed( CALLBACK_NAMES[0] ).getInt();
		String message = invokeNamed( CALLBACK_NAMES[1] ).getString();
		// Either condition alone is enough: for example, code 0 with a non-empty message still
		// throws.
		if ( code != 0 || !StringUtils.isEmpty( message ) )
		{
			throw new ProjectException( code, message );
		}
	}

	// single-char constants carry an extra mask on their first char
	public static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			// The extra mask is 0x67 here, and decode then XORs index 0 again with 90.
			chars[0] ^= 0x67;
		}
		return chars;
	}

	public static WDObjet invokeAlternate(WDObjet pArgs, WDObjet pResult) throws ProjectException {
		try {
			return invokeNamed( CALLBACK_NAMES[2], pArgs, pResult);
		} finally {
			checkStatus();

		}
	}
}
