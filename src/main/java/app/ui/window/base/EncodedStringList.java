/*
 * Its static initializer XORs each character of a literal with a key chosen by position modulo
 * five. A one-character literal is also XORed with 0x64 first, before the loop applies its key.
 * The list itself adds nothing to ArrayList.
 */
package app.ui.window.base;

import java.util.ArrayList;

public final class EncodedStringList extends ArrayList<Object> {
  static {
    // XOR-decodes the string with a repeating five-value key; the result is only interned.
    char[] c = "".toCharArray();
    int i = 0;
    if (c.length == 1) {
      c[0] ^= 0x64;
    } 
    for (; c.length > i; i++) {
      char ch = c[i];
      int keyIndex = i % 5;
      int key = 100;
      if (keyIndex != 0) {
        if (keyIndex != 1) {
          if (keyIndex != 2) {
            if (keyIndex == 3)
              key = 111; 
          } else {
            key = 93;
          } 
        } else {
          key = 24;
        } 
      } else {
        key = 120;
      } 
      c[i] = (char)(ch ^ key);
    } 
    (new String(c)).intern();
  }
}
