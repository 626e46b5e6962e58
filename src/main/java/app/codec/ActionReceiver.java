/*
 * Broadcast receiver that handles one result broadcast and then unregisters itself. When the
 * action matches STRINGS[5], it reads a status int and a message from the extras. Status -1 starts
 * the Intent carried in the extras through ActivityProvider. Status 0 shows a toast with the
 * message text for STRINGS[0]. Any other status shows a toast with the text formatted from
 * STRINGS[2], then a new line, then the extra message. STRINGS is filled at class load by passing
 * each literal through toChars and then decode.
 */
package app.codec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.strings.StringDecoder;
import app.activity.ActivityProvider;
import app.messages.MessageFormatter;

/**
 * Receiver reporting the result of an action
 *
 */
public final class ActionReceiver extends BroadcastReceiver {

  /**
   * Shows the result as a toast or launches the returned intent, then unregisters itself
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      Bundle _extras = intent.getExtras();
      String _action = intent.getAction();
      if (_action != null && _action.equals(STRINGS[ 5 ])) {
        // The status defaults to 1 when there are no extras, so the -1 branch only runs when the
        // extras exist.
        int _status = 1;
        if (_extras != null) {
          _status = _extras.getInt(STRINGS[ 3 ]);
        }
        String _message = "";
        if (_extras != null) {
          _message = _extras.getString(STRINGS[ 4 ]);
        }
        if (_status == -1) {
          ActivityProvider.startActivity((Intent) _extras.get(STRINGS[ 1 ]), context);
        }
        else {
          Toast _toast;
          if (_status != 0) {
            _toast = Toast.makeText(context, MessageFormatter.format(STRINGS[ 2 ], new String[0]) + "\n" + _message, Toast.LENGTH_SHORT);
          }
          else {
            _toast = Toast.makeText(context, MessageFormatter.getMessage(STRINGS[ 0 ], new String[0]), Toast.LENGTH_SHORT);
          }
          _toast.show();
        }
      }

    }
    finally {
      // Unregistering in finally makes the receiver one-shot, even when the action does not match
      // or handling throws.
      context.unregisterReceiver(this);
    }
  }

  // Reverses the XOR mask applied to embedded strings
  public static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 20;
        break;
      case 1:
        key = 94;
        break;
      case 2:
        key = 77;
        break;
      case 3:
        key = 54;
        break;
      default:
        key = 97;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] toChars(String value) {
    char[] chars = value.toCharArray();
    // A one-character string has that character XORed with 0x61 before decode. Longer strings pass
    // through unchanged.
    if (chars.length == 1) {
      chars[0] ^= 0x61;
    }
    return chars;
  }

  /**
   * Applied string list
   */
  public final static String[] STRINGS = new String[]{decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};
}
