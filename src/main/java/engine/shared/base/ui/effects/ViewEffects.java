/*
 * Static helpers for Android views: one sets state-dependent colours, the other repositions a view
 * within an AbsoluteLayout.
 */
package engine.shared.base.ui.effects;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

public class ViewEffects {
  // Colours of a view: normal, selected, disabled
  public static void applyTint(View view, int normal, int selected, int disabled) {
    // ColorStateList uses the first matching state set, so disabled is tested before selected, and
    // the empty set, which matches anything, comes last.
    ColorStateList colors = new ColorStateList(
      new int[][] {{-android.R.attr.state_enabled}, {android.R.attr.state_selected}, {}},
      new int[] {disabled, selected, normal});
    if (view instanceof TextView) {
      ((TextView) view).setTextColor(colors);
    } else {
      // Views other than TextView are tinted through their background.
      view.setBackgroundTintList(colors);
    }
  }

  // Moves a view to (x, y) in its absolute layout
  public static void shiftView(View view, int x, int y) {
    // The cast needs the view to hold AbsoluteLayout parameters.
    AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
    params.x = x;
    params.y = y;
    view.setLayoutParams(params);
  }
}
