package d.a.a.a0.i.base;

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
      char cz = c[i];
      int i4 = i % 5;
      int i3 = 100;
      if (i4 != 0) {
        if (i4 != 1) {
          if (i4 != 2) {
            if (i4 == 3)
              i3 = 111; 
          } else {
            i3 = 93;
          } 
        } else {
          i3 = 24;
        } 
      } else {
        i3 = 120;
      } 
      c[i] = (char)(cz ^ i3);
    } 
    (new String(c)).intern();
  }
}
