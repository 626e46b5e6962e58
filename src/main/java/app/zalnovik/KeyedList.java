/*
 * Keeps an ArrayList of keyed variables in step with the map of a WDKeyValueCollection, so that
 * the list holds the order and the map gives lookup by key. Inserting at an index also puts the
 * element into the map under its key. Removing by index drops that key from the map, and clear
 * empties both. Elements are cast to WDObjet and WDVariableBase, so other objects fail at the
 * cast. An element with a null key goes to WDErreurManager.fatal before either structure changes.
 */
package app.zalnovik;

import app.messages.MessageFormatter;
import app.property.WDVariableBase;
import app.strings.StringDecoder;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDKeyValueCollection;

import java.util.ArrayList;

public class KeyedList extends ArrayList {

    /**
     * The collection whose map this list updates on each indexed insert, each indexed remove and
     * each clear.
     */
    public final WDKeyValueCollection collection;

    public KeyedList(final WDKeyValueCollection collection) {
        this.collection = collection;
    }

    @Override
    public WDObjet remove(final int index) {
        // The map is changed only when a non-null element came out of the list, and it is keyed by
        // that element's own key.
        final WDObjet removed = (WDObjet) super.remove(index);
        if (removed != null) {
            this.collection.map.remove(((WDVariableBase) removed).key);
        }

        return removed;
    }

    @Override
    public void add(final int index, final Object element) {
        final WDObjet valeur = (WDObjet) element;
        // A keyless element cannot be indexed in the map, so it is rejected before the list grows.
        if (((WDVariableBase) valeur).key == null) {
            WDErreurManager.fatal(MessageFormatter.format(errorMessage, new String[0]));
            throw null;
        } else {
            // The list is updated first and then the map, so both hold the element once the call
            // returns normally.
            super.add(index, valeur);
            this.collection.map.put(((WDVariableBase) valeur).key, valeur);
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Both structures are emptied together, so that no map key survives without its element in
        // the list.
        this.collection.map.clear();
    }

    public static final String errorMessage;

    // XOR-unmask the encoded literal before decoding it
    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            // A one-character input gets this extra XOR with 0x13 on top of the loop's key of 77
            // at index 0.
            chars[0] ^= 0x13;
        }
        // The mask cycles by position modulo 5: indices 0 and 5 use 77, and indices 1 and 6 use
        // 96.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        errorMessage = StringDecoder.decode(chars);
    }

}
