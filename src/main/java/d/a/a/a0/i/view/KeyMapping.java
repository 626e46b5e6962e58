package d.a.a.a0.i.view;

public class KeyMapping {
  public int code;
  
  // When translate is set, the key code is mapped to an Android key code and the modifiers to a compact flag set.
  public KeyMapping(int keyCode, int modifiers, boolean translate) {
    int flags = 0;
    this.code = 0;
    if (translate) {
      switch (keyCode) {
        case 8:
          keyCode = 67;
          break;
        case 13:
          keyCode = 23;
          break;
        case 27:
          keyCode = 4;
          break;
        case 32:
          keyCode = 62;
          break;
        case 521:
          keyCode = 81;
          break;
        case 61443:
          keyCode = 91;
          break;
        case 61445:
          keyCode = 26;
          break;
        case 114:
          keyCode = 5;
          break;
        case 115:
          keyCode = 6;
          break;
        case 37:
          keyCode = 21;
          break;
        case 38:
          keyCode = 19;
          break;
        case 39:
          keyCode = 22;
          break;
        case 40:
          keyCode = 20;
          break;
        case 44:
          keyCode = 55;
          break;
        case 45:
          keyCode = 69;
          break;
        case 46:
          keyCode = 56;
          break;
        case 47:
          keyCode = 76;
          break;
        case 48:
        case 96:
          keyCode = 7;
          break;
        case 49:
        case 97:
          keyCode = 8;
          break;
        case 50:
        case 98:
          keyCode = 9;
          break;
        case 51:
        case 99:
          keyCode = 10;
          break;
        case 52:
        case 100:
          keyCode = 11;
          break;
        case 53:
        case 101:
          keyCode = 12;
          break;
        case 54:
        case 102:
          keyCode = 13;
          break;
        case 55:
        case 103:
          keyCode = 14;
          break;
        case 56:
        case 104:
          keyCode = 15;
          break;
        case 57:
        case 105:
          keyCode = 16;
          break;
        case 65:
          keyCode = 29;
          break;
        case 66:
          keyCode = 30;
          break;
        case 67:
          keyCode = 31;
          break;
        case 68:
          keyCode = 32;
          break;
        case 69:
          keyCode = 33;
          break;
        case 70:
          keyCode = 34;
          break;
        case 71:
          keyCode = 35;
          break;
        case 72:
          keyCode = 36;
          break;
        case 73:
          keyCode = 37;
          break;
        case 74:
          keyCode = 38;
          break;
        case 75:
          keyCode = 39;
          break;
        case 76:
          keyCode = 40;
          break;
        case 77:
          keyCode = 41;
          break;
        case 78:
          keyCode = 42;
          break;
        case 79:
          keyCode = 43;
          break;
        case 80:
          keyCode = 44;
          break;
        case 81:
          keyCode = 45;
          break;
        case 82:
          keyCode = 46;
          break;
        case 83:
          keyCode = 47;
          break;
        case 84:
          keyCode = 48;
          break;
        case 85:
          keyCode = 49;
          break;
        case 86:
          keyCode = 50;
          break;
        case 87:
          keyCode = 51;
          break;
        case 88:
          keyCode = 52;
          break;
        case 89:
          keyCode = 53;
          break;
        case 90:
          keyCode = 54;
          break;
        case 91:
          keyCode = 3;
          break;
        case 117:
          keyCode = 24;
          break;
        case 118:
          keyCode = 25;
          break;
        case 119:
          keyCode = 17;
          break;
        case 120:
          keyCode = 18;
          break;
        case 137:
          keyCode = 82;
          break;
        case 138:
          keyCode = 84;
          break;
        case 139:
          keyCode = 27;
          break;
        default:
          keyCode = 0;
          break;
      } 
      if ((modifiers & 0x10) == 16)
        flags = 1; 
      modifiers = ((modifiers & 0x40) == 64) ? (flags + 2) : flags;
    } 
    this.code = keyCode & 0xFFFF | modifiers << 16;
  }
  
  @Override
  public boolean equals(Object other) { return (other instanceof KeyMapping && ((KeyMapping)other).code == this.code); }
  
  @Override
  public int hashCode() { return this.code; }
}
