/*
 * Packs a key code and its modifier bits into a single int, so that key combinations can be
 * compared and hashed by value. With translation on, one switch maps source key codes to Android
 * KeyEvent codes and the modifier bits are reduced to two flags. With translation off, both inputs
 * are packed as given. equals and hashCode rest only on the packed code, so mappings built from
 * the same inputs can stand in for each other as map keys.
 */
package app.ui.window;

import android.view.KeyEvent;

public class KeyMapping {
  /**
   * The low 16 bits hold the key code and the bits above hold the modifiers. hashCode returns this
   * public, mutable field, so it must not change while the object sits in a hash-based collection.
   */
  public int code;
  
  // When translate is set, the key code is mapped to an Android key code and the modifiers to a compact flag set.
  public KeyMapping(int keyCode, int modifiers, boolean translate) {
    int flags = 0;
    this.code = 0;
    if (translate) {
      switch (keyCode) {
        case 8:
          keyCode = KeyEvent.KEYCODE_DEL;
          break;
        case 13:
          keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
          break;
        case 27:
          keyCode = KeyEvent.KEYCODE_BACK;
          break;
        case 32:
          keyCode = KeyEvent.KEYCODE_SPACE;
          break;
        case 521:
          keyCode = KeyEvent.KEYCODE_PLUS;
          break;
        case 61443:
          keyCode = KeyEvent.KEYCODE_MUTE;
          break;
        case 61445:
          keyCode = KeyEvent.KEYCODE_POWER;
          break;
        case 114:
          keyCode = KeyEvent.KEYCODE_CALL;
          break;
        case 115:
          keyCode = KeyEvent.KEYCODE_ENDCALL;
          break;
        case 37:
          keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
          break;
        case 38:
          keyCode = KeyEvent.KEYCODE_DPAD_UP;
          break;
        case 39:
          keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
          break;
        case 40:
          keyCode = KeyEvent.KEYCODE_DPAD_DOWN;
          break;
        case 44:
          keyCode = KeyEvent.KEYCODE_COMMA;
          break;
        case 45:
          keyCode = KeyEvent.KEYCODE_MINUS;
          break;
        case 46:
          keyCode = KeyEvent.KEYCODE_PERIOD;
          break;
        case 47:
          keyCode = KeyEvent.KEYCODE_SLASH;
          break;
        // Two source ranges reach each digit. Both 48–57 and 96–105 land on KEYCODE_0 through
        // KEYCODE_9, so for example 50 and 98 produce the same code.
        case 48:
        case 96:
          keyCode = KeyEvent.KEYCODE_0;
          break;
        case 49:
        case 97:
          keyCode = KeyEvent.KEYCODE_1;
          break;
        case 50:
        case 98:
          keyCode = KeyEvent.KEYCODE_2;
          break;
        case 51:
        case 99:
          keyCode = KeyEvent.KEYCODE_3;
          break;
        case 52:
        case 100:
          keyCode = KeyEvent.KEYCODE_4;
          break;
        case 53:
        case 101:
          keyCode = KeyEvent.KEYCODE_5;
          break;
        case 54:
        case 102:
          keyCode = KeyEvent.KEYCODE_6;
          break;
        case 55:
        case 103:
          keyCode = KeyEvent.KEYCODE_7;
          break;
        case 56:
        case 104:
          keyCode = KeyEvent.KEYCODE_8;
          break;
        case 57:
        case 105:
          keyCode = KeyEvent.KEYCODE_9;
          break;
        case 65:
          keyCode = KeyEvent.KEYCODE_A;
          break;
        case 66:
          keyCode = KeyEvent.KEYCODE_B;
          break;
        case 67:
          keyCode = KeyEvent.KEYCODE_C;
          break;
        case 68:
          keyCode = KeyEvent.KEYCODE_D;
          break;
        case 69:
          keyCode = KeyEvent.KEYCODE_E;
          break;
        case 70:
          keyCode = KeyEvent.KEYCODE_F;
          break;
        case 71:
          keyCode = KeyEvent.KEYCODE_G;
          break;
        case 72:
          keyCode = KeyEvent.KEYCODE_H;
          break;
        case 73:
          keyCode = KeyEvent.KEYCODE_I;
          break;
        case 74:
          keyCode = KeyEvent.KEYCODE_J;
          break;
        case 75:
          keyCode = KeyEvent.KEYCODE_K;
          break;
        case 76:
          keyCode = KeyEvent.KEYCODE_L;
          break;
        case 77:
          keyCode = KeyEvent.KEYCODE_M;
          break;
        case 78:
          keyCode = KeyEvent.KEYCODE_N;
          break;
        case 79:
          keyCode = KeyEvent.KEYCODE_O;
          break;
        case 80:
          keyCode = KeyEvent.KEYCODE_P;
          break;
        case 81:
          keyCode = KeyEvent.KEYCODE_Q;
          break;
        case 82:
          keyCode = KeyEvent.KEYCODE_R;
          break;
        case 83:
          keyCode = KeyEvent.KEYCODE_S;
          break;
        case 84:
          keyCode = KeyEvent.KEYCODE_T;
          break;
        case 85:
          keyCode = KeyEvent.KEYCODE_U;
          break;
        case 86:
          keyCode = KeyEvent.KEYCODE_V;
          break;
        case 87:
          keyCode = KeyEvent.KEYCODE_W;
          break;
        case 88:
          keyCode = KeyEvent.KEYCODE_X;
          break;
        case 89:
          keyCode = KeyEvent.KEYCODE_Y;
          break;
        case 90:
          keyCode = KeyEvent.KEYCODE_Z;
          break;
        case 91:
          keyCode = KeyEvent.KEYCODE_HOME;
          break;
        case 117:
          keyCode = KeyEvent.KEYCODE_VOLUME_UP;
          break;
        case 118:
          keyCode = KeyEvent.KEYCODE_VOLUME_DOWN;
          break;
        case 119:
          keyCode = KeyEvent.KEYCODE_STAR;
          break;
        case 120:
          keyCode = KeyEvent.KEYCODE_POUND;
          break;
        case 137:
          keyCode = KeyEvent.KEYCODE_MENU;
          break;
        case 138:
          keyCode = KeyEvent.KEYCODE_SEARCH;
          break;
        case 139:
          keyCode = KeyEvent.KEYCODE_CAMERA;
          break;
        // Every unlisted code collapses to KEYCODE_UNKNOWN. Two different unmapped keys with the
        // same modifiers therefore give equal mappings.
        default:
          keyCode = KeyEvent.KEYCODE_UNKNOWN;
          break;
      } 
      // Only bits 0x10 and 0x40 survive translation: 0x10 becomes flag 1 and 0x40 adds 2, and
      // every other modifier bit is dropped. For example, 0x50 gives 3, 0x40 alone gives 2 and
      // 0x20 gives 0.
      if ((modifiers & 0x10) == 0x10)
        flags = 1; 
      modifiers = ((modifiers & 0x40) == 0x40) ? (flags + 2) : flags;
    } 
    // The key code is masked to 16 bits and the modifiers are shifted above it. Example:
    // translating keyCode 65 with modifiers 0x50 gives KEYCODE_A (29) and flags 3, so code is 29 |
    // 3 << 16 = 196637. Without translation, any modifier bits above bit 15 are shifted out of the
    // int.
    this.code = keyCode & 0xFFFF | modifiers << 16;
  }
  
  /**
   * Equality compares only the packed code, which keeps it consistent with hashCode.
   */
  @Override
  public boolean equals(Object other) { return (other instanceof KeyMapping && ((KeyMapping)other).code == this.code); }
  
  @Override
  public int hashCode() { return this.code; }
}
