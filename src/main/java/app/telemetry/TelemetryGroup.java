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
  public LinkedList<TelemetryTimer> children = new LinkedList();


  public TelemetryGroup(long groupId) {
    this.groupId = groupId;
  }

  public final void removeChild(TelemetryTimer paramTelemetryTimer) {
    try {
      if (children != null) {
        children.remove(paramTelemetryTimer);
        return;
      }
    } catch (IllegalStateException localIllegalStateException) {
      throw localIllegalStateException;
    }
  }

  @Override
  public void setParent(TelemetryGroup paramTelemetryGroup) {
    throw new IllegalStateException();
  }

  @Override
  public void detach() {
    super.detach();
    if (children != null) {
      // each child's detach() removes it from children: walk a copy
      Iterator localIterator = new LinkedList<>(children).iterator();
      while (localIterator.hasNext()) {
        ((TelemetryTimer) localIterator.next()).detach();
      }
      children.clear();
      children = null;
    }
    groupId = 0L;
  }

  public void startAll() {
    super.start();
    if (children != null) {
      Iterator localIterator = children.iterator();
      while (localIterator.hasNext()) {
        ((TelemetryTimer) localIterator.next()).start();
      }
    }
  }

  public void stopAll() {
    stop();
    if (children != null) {
      Iterator localIterator = children.iterator();
      while (localIterator.hasNext()) {
        ((TelemetryTimer) localIterator.next()).stop();
      }
    }
  }

  public static String decodeChars(char[] paramArrayOfChar) {
    int i = paramArrayOfChar.length;
    int k;
    for (int j = 0; i > j; j++) {
      k = paramArrayOfChar[j];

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
      paramArrayOfChar[j] = ((char) k);
    }
    return StringDecoder.decode(paramArrayOfChar);
  }

  public static char[] toXorChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    if (i == 1) {
      int k = arrayOfChar[0];
      arrayOfChar[0] = ((char) (k ^ 0x6F));
    }
    return arrayOfChar;
  }
}
