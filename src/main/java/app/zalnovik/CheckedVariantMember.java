/*
 * Extends VariantMember so that renaming a member also renames its entry in the owning
 * MemberStore. setName compares the current and requested names and, only when they differ, asks
 * the store to rename first. If the store rejects the rename with IllegalArgumentException,
 * WDErreurManager.fatal is called with errorMessage formatted around the new name. The inherited
 * setName then assigns the new key.
 */
package app.zalnovik;

import app.codec.StringUtils;
import app.messages.MessageFormatter;
import app.strings.StringDecoder;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

public class CheckedVariantMember extends VariantMember {

    public CheckedVariantMember(final MemberStore store, final String key, final WDObjet value) {
        super(key, value);
        this.store = store;
    }

    @Override
    public void setName(final String nouveauNom) {
        // A zero result from StringUtils.compare means the names match, so renaming to the current
        // name never reaches the store.
        if (StringUtils.compare(this.key, nouveauNom, 20) != 0) {
            try {
                // The store must be renamed before super.setName runs, because this.key still
                // holds the old name here and the store looks the entry up by it.
                this.store.rename(this.key, nouveauNom);
            } catch (final IllegalArgumentException e) {
                WDErreurManager.fatal(MessageFormatter.format(errorMessage, nouveauNom));
            }
        }
        super.setName(nouveauNom);
    }

    /**
     * Owning store whose index is kept in step with this member's key; it is set once in the
     * constructor.
     */
    public final MemberStore store;

    public static final String errorMessage;

    // XOR-unmask the encoded literal before decoding it
    static {
        char[] chars = "".toCharArray();
        // A one-character input is XOR-ed here with 0x52 and again in the loop with 41, so its net
        // mask is 0x52 ^ 41.
        if (chars.length == 1) {
            chars[0] ^= 0x52;
        }
        // The mask repeats every five positions: index 0 uses 41, index 1 uses 80, and index 5
        // uses 41 again.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 82;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        errorMessage = StringDecoder.decode(chars);
    }
}
