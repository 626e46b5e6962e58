/*
 * On class load, this builds a local array of strings, each passed through toXorChars and then
 * decode. Then, when the project's ignore-certificate-errors option is on, it sets the shared
 * WDVariableHTTP value, creating that value first if it is null. toXorChars applies the
 * single-character XOR. decode applies a position-based XOR and hands the chars to
 * StringDecoder.decode, so the two calls must run in that order.
 */
package app.bridge;

import app.http.form.ContextIntValue;
import app.http.form.HttpSettings;
import app.runtime.AppRuntime;
import app.values.IntValue;
import fr.pcsoft.wdjava.net.http.WDVariableHTTP;

public class HttpXorStringTable {

	  static {
	        // Each entry runs toXorChars and then decode, and the results are held in this local
	        // array.
	        String[] strings = new String[]{
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        		HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        	    HttpXorStringTable.decode(HttpXorStringTable.toXorChars("")),
	        	    HttpXorStringTable.decode(HttpXorStringTable.toXorChars(""))
	        	    };

	        // Applies the project's "ignore HTTPS certificate errors" setting to the shared HTTP option value.
	        if(AppRuntime.instance.project.isIgnoreErreurCertificatHTTPS()){
	        	// The shared value is created only when none exists, so an existing value keeps
	        	// its type.
	        	if(WDVariableHTTP.variable == null) {
	    			// HttpSettings.jniEnabled picks between an IntValue built from three numbers
	    			// and a ContextIntValue.
	    			WDVariableHTTP.variable = HttpSettings.jniEnabled ? new IntValue(10, 38, 8) : new ContextIntValue();
	    		}
	    		// This runs whether or not the value was just created, so an existing value is
	    		// overwritten with 39 as well.
	    		WDVariableHTTP.variable.setValeur(39);
	        }
	    }

	    // A one-character string gets an extra XOR on its character.
	    public static char[] toXorChars(String str) {
	        char[] chars = str.toCharArray();
	        if (chars.length == 1) {
	            chars[0] = (char) (chars[0] ^ 30);
	        }
	        return chars;
	    }

	    public static String decode(char[] chars) {
	        int length = chars.length;
	        for (int i = 0; length > i; i++) {
	            int xor;
	            // The key repeats every five positions: index 7 gives 7 % 5 = 2, so that char is
	            // XORed with 23.
	            switch (i % 5) {
	                case 0:
	                    xor = 45;
	                    break;
	                case 1:
	                    xor = 9;
	                    break;
	                case 2:
	                    xor = 23;
	                    break;
	                case 3:
	                    xor = 125;
	                    break;
	                default:
	                    xor = 30;
	                    break;
	            }
	            // XOR is its own inverse, so applying the same key again restores the input, and
	            // the array is changed in place.
	            chars[i] = (char) (chars[i] ^ xor);
	        }
	        return app.strings.StringDecoder.decode(chars);
	    }
}
