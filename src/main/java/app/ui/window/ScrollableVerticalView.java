/*
 * Hosts a window's content in a vertical scroll container built on ScrollView. It paints an
 * optional decor behind the children and lets a toolbar touch handler take touches first. It
 * reports vertical scroll deltas to a ScrollListener. It suppresses automatic scrolling when a
 * focused component's node asks its parent not to scroll. The handler, listener and decor are
 * attached through setters or fields and dropped by release.
 */
package app.ui.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import app.platform.core.model.node.ComponentNode;
import app.decor.BaseDecor;
import app.decor.Decor;
import runtime.app.core.ui.scroll.ScrollContainer;
import runtime.app.core.ui.scroll.ScrollListener;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class ScrollableVerticalView extends ScrollView implements ScrollContainer {
  public final WDFenetre window;
  
  /**
   * Receives vertical scroll deltas. When null, deltas are computed but not delivered.
   */
  public ScrollListener scrollListener = null;
  
  /**
   * Forwarded as-is with every delta; this class never changes it.
   */
  public boolean scrollFlag = false;
  
  public ToolbarScrollHandler touchHandler = null;
  
  /**
   * Vertical position recorded at the last onScrollChanged, used as the base for the next delta.
   */
  public int lastScrollY = 0;
  
  /**
   * When set, scrollTo and scrollBy become no-ops. It is raised only around one requestChildFocus
   * call.
   */
  public boolean blockScroll = false;
  
  public Decor decor = null;
  
  @Override
  public void setTouchHandler(ToolbarScrollHandler handler) { this.touchHandler = handler; }
  
  public ScrollableVerticalView(WDFenetre window, Context context) {
    super(context);
    this.window = window;
  }
  
  @Override
  public boolean canScrollHorizontally(int direction) { return false; }
  
  @Override
  public boolean canScrollVertically(int direction) {
    if (getChildCount() == 0)
      return false; 
    int scrollY = getScrollY();
    // The range is the child height plus padding minus the view height. Example: a 900 px child in
    // a 500 px view with no padding gives 400, so downward scrolling stops at scrollY 400. With no
    // child, neither direction scrolls.
    int range = getChildAt(0).getHeight() + getPaddingTop() + getPaddingBottom() - getHeight();
    return ((direction > 0 && scrollY < range) || (direction < 0 && scrollY > 0));
  }
  
  @Override
  public void release() {
    this.scrollListener = null;
    if (this.touchHandler != null) {
      this.touchHandler.release();
      this.touchHandler = null;
    } 
    this.decor = null;
  }
  
  @Override
  public void dispatchDraw(Canvas canvas) {
    // Painted ahead of the children so that they appear on top of the decor.
    if (this.decor != null)
      ((BaseDecor)this.decor).drawScrolledWithPath(canvas, this, null); 
    super.dispatchDraw(canvas);
  }
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) { return (this.touchHandler != null && this.touchHandler.onTouch(this, event)) ? true : super.dispatchTouchEvent(event); }
  
  /**
   * At the top with nothing below, interception is declined so that children receive the whole
   * gesture.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) { return (getScrollY() == 0 && !canScrollVertically(1)) ? false : super.onInterceptTouchEvent(event); }
  
  @Override
  public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
    // Forward focus requests are redirected to the window's initial focus.
    if ((direction & View.FOCUS_FORWARD) != 0) {
      this.window.focusInitial();
      return true;
    } 
    return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
  }
  
  @Override
  public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    super.onScrollChanged(left, top, oldLeft, oldTop);
    int scrollY = getScrollY();
    // Only a non-zero change since the stored position reaches the listener. lastScrollY is
    // refreshed either way.
    int delta = scrollY - this.lastScrollY;
    if (delta != 0 && this.scrollListener != null)
      this.scrollListener.onScrollChanged(this, 0, delta, this.scrollFlag); 
    this.lastScrollY = scrollY;
  }
  
  @Override
  public void requestChildFocus(View child, View focused) {
    Object tag = focused.getTag();
    // Blocking scroll here makes the framework's scroll-into-view calls during
    // super.requestChildFocus no-ops. The finally block puts back the prior value so that nested
    // requests behave.
    if (tag instanceof ComponentNode && ((ComponentNode)tag).isParentDoNotScrollOnFocusGained()) {
      boolean previous = this.blockScroll;
      this.blockScroll = true;
      try {
        super.requestChildFocus(child, focused);
        return;
      } finally {
        this.blockScroll = previous;
      } 
    } 
    super.requestChildFocus(child, focused);
  }
  
  @Override
  public void scrollBy(int x, int y) {
    if (!this.blockScroll)
      super.scrollBy(x, y); 
  }
  
  @Override
  public void scrollTo(int x, int y) {
    if (!this.blockScroll)
      super.scrollTo(x, y); 
  }
  
  @Override
  public void setScrollListener(ScrollListener listener) { this.scrollListener = listener; }
}
