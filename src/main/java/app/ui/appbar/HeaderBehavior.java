/*
 * Turns touch drags and flings on an AppBarLayout into vertical offsets. g watches events and
 * returns true once a drag from a draggable header passes the touch slop. r then feeds each move
 * to scrollRelative, and on release starts an OverScroller fling that FlingRunnable steps through
 * scrollToOffset. Subclasses supply applyVerticalOffset and getMaxDragOffset; the code casts this
 * to AppBarLayout.BaseBehavior and the child to AppBarLayout, so other types throw
 * ClassCastException. Drag state is started in g and cleared in r on release or cancel.
 */
package app.ui.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;

import app.ui.appbar.d_2;
import l0.u_2;

public abstract class HeaderBehavior<V extends View> extends d_2<V> {
    /**
     * Pending fling step, kept so a new release can remove it before posting another.
     */
    public Runnable flingRunnable;
    public OverScroller scroller;

    public boolean isDragging;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    public int lastTouchY;
    /**
     * Stays at -1 until g first reads the scaled touch slop from ViewConfiguration.
     */
    public int touchSlop = -1;
    /**
     * Obtained when a drag starts in g and recycled on release or cancel in r.
     */
    public VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int applyVerticalOffset(CoordinatorLayout v, V header, int offset, int minOffset, int maxOffset);

    public abstract int getMaxDragOffset();

    /** Variant of {@link #applyVerticalOffset(CoordinatorLayout, View, int, int, int)} where
     * the offset is relative: <code>{@link #getMaxDragOffset()} - dyScroll</code>. */
    public final int scrollRelative(CoordinatorLayout parent, V appbar, int dyScroll,
                             int minOffset, int maxOffset) {
        // For example, a drag offset of -40 and a finger moving up 30 px (dyScroll 30) ask
        // applyVerticalOffset for -70 with the given bounds.
        return applyVerticalOffset(
                parent,
                appbar,
                getMaxDragOffset() - dyScroll,
                minOffset,
                maxOffset);
    }

    /** Variant of {@link #applyVerticalOffset(CoordinatorLayout, View, int, int, int)} with the
     * given offset and no bounds. */
    public int scrollToOffset(CoordinatorLayout parent, V appbar, int dxUnconsumed) {
        // The full int range as bounds leaves any limiting to applyVerticalOffset; FlingRunnable
        // passes the scroller's current y here as an absolute offset.
        return applyVerticalOffset(
                parent,
                appbar,
                dxUnconsumed,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE);
    }

    @Override
    public boolean g(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // While dragging, intercept moves of the active pointer
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging) {
            if (activePointerId == -1) {
                return false;
            }
            final int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }

            final int y = (int) ev.getY(pointerIndex);
            // yDiff is measured from lastTouchY, which only moves once the slop is passed, so
            // small steps add up. With a slop of 8, moves of 5 and then 10 pixels from the press
            // return false and then true.
            final int yDiff = Math.abs(y - lastTouchY);
            // Heuristic: we only want to handle it as a scroller if we have passed the touch slop
            if (yDiff > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activePointerId = -1;

            final int x = (int) ev.getX();
            final int y = (int) ev.getY();
            // A drag starts only when both canDragView and parent.p with the touch point are true.
            final boolean shouldDrag = canDragView() && parent.p(child, x, y);
            isDragging = shouldDrag;
            if (shouldDrag) {
                // Start tracking a drag from this pointer
                lastTouchY = y;
                activePointerId = ev.getPointerId(0);

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // A press during a running fling stops it and returns true at once, so this down
                // event is not added to velocityTracker.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return false;
    }

    // A drag may start unless the tracked scrolling view is gone, hidden or can still scroll up
    private boolean canDragView() {
        // This must be an AppBarLayout.BaseBehavior. A null abl.p allows a drag, and a referenced
        // view that has already been collected blocks it.
        AppBarLayout.BaseBehavior abl = ((AppBarLayout.BaseBehavior) this);
        WeakReference borderedView = abl.p;
        if (borderedView != null) {
            View borderedViewRef = (View) borderedView.get();
            return borderedViewRef != null && borderedViewRef.isShown()
                    && !borderedViewRef.canScrollVertically(-1);
        }
        return true;
    }

    @Override
    public boolean r(CoordinatorLayout parent, V child, MotionEvent ev) {
        boolean enable = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }

                final int y = (int) ev.getY(activePointerIndex);
                // dy is positive when the finger moves up. The bounds passed are minus
                // getDownNestedScrollRange and 0, so a range of 200 gives -200 to 0.
                int dy = lastTouchY - y;
                lastTouchY = y;
                scrollRelative(parent, child, dy, -((AppBarLayout) child).getDownNestedScrollRange(), 0);
                break;
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity(activePointerId);
                    int scrollRange = -((AppBarLayout) child).getTotalScrollRange();
                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }
                    if (scroller == null) {
                        scroller = new OverScroller(child.getContext());
                    }
                    // The fling is vertical only, starts from s(), and is bounded between minus
                    // the total scroll range and 0. Any earlier fling step was removed just above,
                    // so only one runs.
                    scroller.fling(0, s(), 0, Math.round(yvel), 0, 0, scrollRange, 0);
                    // computeScrollOffset is true while the fling has distance left; a fling that
                    // has already ended goes straight to the finishing calls below.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new FlingRunnable(parent, child);
                        u_2.d_2.m(child, flingRunnable);
                    } else {
                        AppBarLayout appBar = (AppBarLayout) child;
                        AppBarLayout.BaseBehavior abb = ((AppBarLayout.BaseBehavior) this);
                        abb.D(parent, appBar);
                        if (((AppBarLayout) child).l) {
                            ((AppBarLayout) child).c(((AppBarLayout) child).d(abb.B(parent)));
                        }
                    }
                    // Marks the release as handled even though the fall-through below clears
                    // isDragging.
                    enable = true;
                }
                // fall through: the drag ends as on cancel
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Tracking moves to pointer index 1 when index 0 lifts, and to index 0 otherwise.
                // The 0.5 added before the cast rounds y to the nearest pixel, so 10.6 becomes 11.
                int pointerIndex = ev.getActionIndex() == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(pointerIndex);
                lastTouchY = (int) (ev.getY(pointerIndex) + 0.5f);
                break;
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return isDragging || enable;
    }

    public class FlingRunnable implements Runnable {
        public final V target;

        public final CoordinatorLayout parent;

        public FlingRunnable(CoordinatorLayout parent, V layout) {
            this.parent = parent;
            target = layout;
        }

        @Override
        public void run() {
            // Each run advances the scroller once, applies its current y and hands itself to
            // u_2.d_2.m again until the fling ends; a null scroller does nothing.
            if (target != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    scrollToOffset(parent, target, scroller.getCurrY());
                    u_2.d_2.m(target, this);
                } else {
                    AppBarLayout appBar = (AppBarLayout) target;
                    AppBarLayout.BaseBehavior abb = ((AppBarLayout.BaseBehavior) HeaderBehavior.this);
                    abb.D(parent, appBar);
                    if (((AppBarLayout) target).l) {
                        ((AppBarLayout) target).c(((AppBarLayout) target).d(abb.B(parent)));
                    }
                }
            }
        }
    }
}
