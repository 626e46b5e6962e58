/*
 * Copies a collection into a WDObjet array, reading each element by index from 0 up to
 * getNbElementTotal.
 */
package app.codec;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

public class WdCollections {
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length == 1) {
            chars[0] ^= 0x57;
        }
        for (; length > index; index++) {
            char ch = chars[index];
            int slot = index % 5;
            chars[index] = (char) (ch ^ (slot == 0 ? 7 : slot == 1 ? 97 : slot == 2 ? 45 : slot == 3 ? 66 : 87));
        }
        new String(chars).intern();
    }

    public static final WDObjet[] toObjectArray(IWDCollection collection) {
        // The total is cast to int. An empty collection gives a zero-length array.
        int size = (int) collection.getNbElementTotal();
        WDObjet[] objects = new WDObjet[size];
        for (int i = 0; i < size; i++) {
            objects[i] = collection.getElementByIndice(i);
        }
        return objects;
    }
}
