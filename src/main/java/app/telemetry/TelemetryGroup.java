/*
 * Timer that also groups child timers so they start, stop and detach together. Children join
 * through TelemetryTimer.setParent, which appends them here, and leave through removeChild; a
 * group cannot itself join another group. Two static helpers XOR-transform char arrays and pass
 * them to StringDecoder.
 */
package app.telemetry;

import java.util.Iterator;
import java.util.LinkedList;

import app.strings.StringDecoder;

public class TelemetryGroup extends TelemetryTimer {

  static {
    String[] decoded = {decodeChars(toXorChars("")),
                        decodeChars(toXorChars(""))};
  }

  public long groupId;
  /**
   * This list becomes null after detach, so each method in this class checks for null first.
   */
  public LinkedList<TelemetryTimer> children = new LinkedList();


  public TelemetryGroup(long groupId) {
    this.groupId = groupId;
  }

  public final void removeChild(TelemetryTimer timer) {
    try {
      if (children != null) {
        children.remove(timer);
        return;
      }
    } catch (IllegalStateException e) {
      throw e;
    }
  }

  @Override
  public void setParent(TelemetryGroup group) {
    // Throws so that a group can never become another group's child.
    throw new IllegalStateException();
  }

  @Override
  public void detach() {
    super.detach();
    if (children != null) {
      // each child's detach() removes it from children: walk a copy
      Iterator<TelemetryTimer> iterator = new LinkedList<>(children).iterator();
      while (iterator.hasNext()) {
        iterator.next().detach();
      }
      children.clear();
      children = null;
    }
    groupId = 0L;
  }

  public void startAll() {
    super.start();
    if (children != null) {
      Iterator<TelemetryTimer> iterator = children.iterator();
      while (iterator.hasNext()) {
        iterator.next().start();
      }
    }
  }

  public void stopAll() {
    stop();
    if (children != null) {
      Iterator<TelemetryTimer> iterator = children.iterator();
      while (iterator.hasNext()) {
        iterator.next().stop();
      }
    }
  }

  public static String decodeChars(char[] chars) {
    int i = chars.length;
    int k;
    for (int j = 0; i > j; j++) {
      k = chars[j];

      // The XOR key depends on position: j%5 values 0 to 3 pick 0xB, 0x42, 0x5B and 0x6C, and 4
      // falls to 0x6F. The chars are changed in place.
      switch (j % 5) {
      default:
        k ^= 0x6F;
        break;
      case 0:
        k ^= 0xB;
        break;
      case 1:
        k ^= 0x42;
        break;
      case 2:
        k ^= 0x5B;
        break;
      case 3:
        k ^= 0x6C;
        break;
      }
      chars[j] = ((char) k);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] toXorChars(String text) {
    char[] chars = text.toCharArray();
    // Only a one-char array is XORed with 0x6F here; longer arrays pass through unchanged.
    if (chars.length == 1) {
      chars[0] ^= 0x6F;
    }
    return chars;
  }
}
