/*
 * Lets touches on a scroll view slide the window's hiding toolbar in and out. ACTION_DOWN records
 * the starting point. ACTION_MOVE turns vertical finger motion into changes of the toolbar's hide
 * offset once the touch slop is passed. ACTION_UP or ACTION_CANCEL snaps a partly hidden toolbar
 * fully in or out. When the window has no hiding toolbar, every event is declined.
 */
package app.ui.window;

import android.annotation.TargetApi;
import android.view.MotionEvent;
import android.view.View;

import runtime.app.core.ui.toolbar.Toolbar;
import app.image.effects.DisplayUtils;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

@TargetApi(21)
public class ToolbarScrollHandler {
  public final WDFenetre window;
  
  public int lastRawY = 0;
  
  public int lastDelta = 0;
  
  public boolean dragging = false;
  
  public ToolbarScrollHandler(WDFenetre window, AccessMarker marker) { this.window = window; }
  
  public boolean onTouch(View view, MotionEvent event) {
    if (this.window.hidingToolbar == null)
      return false; 
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // A partly hidden toolbar finishes in the direction of the last drag step: upward finger
        // motion (a positive delta) hides it, and anything else shows it.
        if (this.window.hidingToolbar.isShown() && this.window.hidingToolbar.getHideOffset() > 0)
          if (this.lastDelta > 0) {
            this.window.hidingToolbar.hide();
          } else {
            this.window.hidingToolbar.show();
          }  
        return false;
      case MotionEvent.ACTION_MOVE: {
        int rawY = (int)event.getRawY();
        // The delta is positive when the finger moves up. Until dragging starts, lastRawY stays at
        // the down position, so the slop is measured from there. The move that crosses the slop
        // only starts the drag, with a delta of 0.
        int delta = this.lastRawY - rawY;
        if (!this.dragging && Math.abs(delta) >= DisplayUtils.touchSlopPx) {
          this.dragging = true;
          delta = 0;
        } 
        if (this.dragging) {
          this.lastRawY = rawY;
          // Upward steps move the toolbar only while the view can still scroll down; downward
          // steps always do. When setHideOffset accepts the change, pending input is cancelled and
          // the event is consumed.
          if (delta < 0 || (delta > 0 && view.canScrollVertically(delta))) {
            this.lastDelta = delta;
            Toolbar toolbar = this.window.hidingToolbar;
            if (toolbar.setHideOffset(toolbar.getHideOffset() + delta)) {
              view.cancelPendingInputEvents();
              return true;
            } 
          } 
        } 
        return false;
      }
      case MotionEvent.ACTION_DOWN:
        this.lastDelta = 0;
        this.dragging = false;
        this.lastRawY = (int)event.getRawY();
        return false;
    } 
    return false;
  }
  
  public void release() {}
}
