/*
 * A context value that offers no reference proxy: getRefProxy raises a fatal error with a fixed
 * message, and release does nothing. The message is computed once when the class loads.
 */
package app.context;

import app.convert.ContextValueBase;
import app.messages.MessageFormatter;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

public final class UnsupportedRefProxy extends ContextValueBase {
    public static final String unsupportedMessage;
    
    static {
        // A lone character is first XORed with 0x22. Then each character is XORed by position mod
        // 5 with 50, 51, 69, 2 or 34 before StringDecoder.decode.
        char[] chars="".toCharArray();
        if (chars.length == 1){
            chars[0]=(char)(chars[0]^0x22);
        }
        int length=chars.length;
        int i=0;
        char c;
        for (; length>i; i++){
            c=chars[i];
            switch (i%5){
                case 0: {
                    chars[i]=(char)(c^50);
                    break;
                }
                case 1: {
                    chars[i]=(char)(c^51);
                    break;
                }
                case 2: {
                    chars[i]=(char)(c^69);
                    break;
                }
                case 3: {
                    chars[i]=(char)(c^2);
                    break;
                }
                default: {
                    chars[i]=(char)(c^34);
                }
            }
        }
        unsupportedMessage=StringDecoder.decode(chars);
    }
    
    @Override
    public void release() {
    }
    
    @Override
    public WDObjet getRefProxy() {
        WDErreurManager.fatal(MessageFormatter.format(unsupportedMessage,new String[0]));
        // Reached only if WDErreurManager.fatal returns instead of throwing.
        return null;
    }
}
