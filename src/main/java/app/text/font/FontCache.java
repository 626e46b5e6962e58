/*
 * Shares AppTypeface instances keyed by family, rounded size and style. They are held through weak
 * references so unused ones can be collected. The class also converts between point sizes and
 * pixel sizes, doubling or halving them under one Android display condition.
 */
package app.text.font;

import app.codec.DeviceUtil;
import app.platform.core.model.node.ComponentNode;
import app.runtime.RunMode;
import app.context.ExecutionContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class FontCache {

  public static final HashMap<Integer, WeakReference<AppTypeface>> cache = new HashMap<>(10);

  public static final AppTypeface obtain(String familyName, float size, int styles) {
    int iSize = Math.round(size);
    // Example: size 11.6 rounds to 12, and 12 << 8 = 3072 is then XOR-ed with the family hash and
    // the style bits.
    int hash = (iSize << 8) ^ familyName.hashCode() ^ styles;
    AppTypeface ret;
    WeakReference<AppTypeface> cached = cache.get(hash);
    if (cached != null) {
      ret = cached.get();
      if (ret != null) return ret;
    }
    ret = new AppTypeface(familyName, styles, iSize);
    cache.put(hash, new WeakReference<>(ret));
    // After an insertion that brings the size to a multiple of five, entries whose typeface was
    // collected are removed. Removal goes through the iterator so the loop does not break while
    // the map changes.
    if (cache.size() % 5 == 0) {
      for (Iterator<Integer> it = cache.keySet().iterator(); it.hasNext();) {
        int key = it.next();
        if (cache.get(key).get() == null) {
          it.remove();
        }
      }
    }
    return ret;
  }

  public static final float toPixelSize(int size, ComponentNode component) {
    // Multiplies by 4/3 and rounds, so size 9 gives 12, or 24 when doubled.
    float result = Math.round(size * 1.3333334F);
    // Doubling applies only in Android run mode. It then needs either the given component's
    // display unit to be 1, or, with no component, the project's isUniteAffichageLogique to be
    // false.
    if (DeviceUtil.getRunMode() == RunMode.ANDROID
        && ((component != null) && (component.getDisplayUnitWL() == 1) || ((component == null) && !ExecutionContext.getContexte().getProject().isUniteAffichageLogique()))) {
      return 2 * result;
    }
    return result;
  }

  public static final int toDisplayPoints(float size, ComponentNode component) {
    // Works as the inverse of toPixelSize: 16 × 0.75 gives 12, halved to 6 under the same
    // condition. The cast truncates, so 13 halves to 6.
    int result = Math.round(size * 0.75F);
    if (DeviceUtil.getRunMode() == RunMode.ANDROID
        && ((component != null) && (component.getDisplayUnitWL() == 1) || ((component == null) && !ExecutionContext.getContexte().getProject().isUniteAffichageLogique()))) {
      return (int) (result / 2.0f);
    }
    return result;
  }
}
