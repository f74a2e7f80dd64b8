/*
 * Sizes and places a scrolling content view below an AppBarLayout header inside a
 * CoordinatorLayout. i measures a match_parent or wrap_content child to the height left under the
 * header plus the header's scroll range. t lays the child out under the header's bottom edge,
 * shifts it up by getAppBarOffset and records childOffset. Both cast this to
 * AppBarLayout.ScrollingViewBehavior, so a subclass that is not one throws ClassCastException.
 */
package app.ui.appbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.ui.appbar.d_2;
import l0.b0_2;
import l0.u_2;

public abstract class ContentScrollBehavior extends d_2<View> {

    public ContentScrollBehavior() {
    }

    public ContentScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scratch rectangles reused by t: childBounds holds the space allowed below the header and
     * resultBounds the gravity-placed child; both are overwritten on each call.
     */
    public final Rect childBounds = new Rect();
    public final Rect resultBounds = new Rect();

    /**
     * Gap between the placed child's top and the header's bottom before the offset shift, or 0
     * with no header.
     */
    public int childOffset = 0;

    /**
     * While this is 0, getAppBarOffset returns 0 and the child is never shifted up.
     */
    public int maxOffset = 0;

    @Override
    public boolean i(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        // Only match_parent and wrap_content heights are handled here; a fixed height returns
        // false.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // A match_parent/wrap_content child is measured with the extra height
            // the header can scroll away

            final List<View> dependencies = parent.d(child);
            final AppBarLayout header = ((AppBarLayout.ScrollingViewBehavior) this).w(dependencies);
            if (header != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight > 0) {
                    if (u_2.d_2.b(header)) {
                        // Add the parent's last window insets to the available height
                        final b0_2 insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            availableHeight +=
                                    insets.d() + insets.a();
                        }
                    }
                } else {
                    // No size in the spec: use the height of the CoordinatorLayout
                    availableHeight = parent.getHeight();
                }

                // For example, an available height of 1000 px, a total scroll range of 300 and a
                // measured header of 400 give 900. That is the 600 left under the expanded header
                // plus the 300 that scrolling frees.
                final int height =
                        availableHeight
                                + header.getTotalScrollRange()
                                - header.getMeasuredHeight();
                final int heightMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(
                                height,
                                childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                                        ? View.MeasureSpec.EXACTLY
                                        : View.MeasureSpec.AT_MOST);
                parent.s(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
                // true reports that the child was measured here.
                return true;
            }
        }
        return false;
    }

    @Override
    public void t(CoordinatorLayout parent, View child, int layoutDirection) {
        // Lay the child out below the header's bottom edge

        final List<View> dependencies = parent.d(child);
        final AppBarLayout header =
                ((AppBarLayout.ScrollingViewBehavior) this).w(dependencies);
        if (header != null) {
            final CoordinatorLayout.f_2 lp = (CoordinatorLayout.f_2) child.getLayoutParams();
            final Rect available = childBounds;
            // The bottom is shifted by header.getBottom() as well, so the box keeps the parent's
            // full height below the header. With parent height 1000, header bottom 200 and no
            // padding or margins, this gives top 200 and bottom 1200.
            available.set(
                    parent.getPaddingLeft() + lp.leftMargin,
                    header.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    parent.getHeight()
                            + header.getBottom()
                            - parent.getPaddingBottom()
                            - lp.bottomMargin);

            b0_2 parentInsets = parent.getLastWindowInsets();
            if (parentInsets != null && u_2.d_2.b(parent) && !u_2.d_2.b(child)) {
                // The parent takes the insets but the child doesn't: narrow the bounds horizontally
                available.left += parentInsets.b();
                available.right -= parentInsets.c();
            }

            int anchorGravity = lp.c;
            if (anchorGravity == Gravity.NO_GRAVITY) {
                // Default to start|top
                anchorGravity = Gravity.START | Gravity.TOP;
            }

            final Rect out = resultBounds;
            // Gravity.apply places a box of the child's measured size inside available and writes
            // it to out, resolving START against layoutDirection.
            Gravity.apply(
                    anchorGravity, child.getMeasuredWidth(), child.getMeasuredHeight(),
                    available, out, layoutDirection);

            // The whole child moves up by the offset. For example, 50 px lifts a box at top 200 to
            // top 150, while childOffset below still uses the unshifted top.
            final int offset = getAppBarOffset(header);
            child.layout(
                    out.left,
                    out.top - offset,
                    out.right,
                    out.bottom - offset);

            // With START|TOP gravity and a top margin of 16, out.top is the header bottom plus 16,
            // so childOffset is 16.
            childOffset = out.top - header.getBottom();
        } else {
            // No header: default child layout
            parent.r(child, layoutDirection);
            childOffset = 0;
        }
    }

    public final int getAppBarOffset(@NonNull View dependency) {
        if (maxOffset != 0) {
            float overlapFactor = 0f;
            // Any other view type keeps overlapFactor at 0.
            if (dependency instanceof AppBarLayout) {
                AppBarLayout appBar = (AppBarLayout) dependency;
                final int totalScrollRange = appBar.getTotalScrollRange();
                final int downPreScrollRange = appBar.getDownNestedPreScrollRange();
                final CoordinatorLayout.c_2 behavior = ((CoordinatorLayout.f_2) appBar.getLayoutParams()).a;
                // Only AppBarLayout.BaseBehavior supplies an offset; any other behavior counts as
                // 0.
                final int topBottomOffsetForScrollingSibling =
                        behavior instanceof AppBarLayout.BaseBehavior
                                ? ((AppBarLayout.BaseBehavior) behavior).getMaxDragOffset()
                                : 0;
                if (downPreScrollRange != 0 && totalScrollRange + topBottomOffsetForScrollingSibling <= downPreScrollRange) {
                    // Scrolled within the pre-scroll range: no overlap
                    overlapFactor = 0;
                } else {
                    // For example, a total range of 300, no pre-scroll range and a drag offset of
                    // -150 give 1 + (-150 / 300) = 0.5. With maxOffset 100, the product passed to
                    // e.d_2.b is 50. A zero scrollRange leaves the factor at 0, so no division by
                    // zero happens.
                    final int scrollRange = totalScrollRange - downPreScrollRange;
                    if (scrollRange != 0) {
                        // Overlap follows the current offset over the remaining scroll range
                        overlapFactor =
                                1f + (float) topBottomOffsetForScrollingSibling / scrollRange;
                    }
                }
            }
            final int maxClampReverse = maxOffset;
            return e.d_2.b((int) (overlapFactor * maxOffset), 0, maxClampReverse);
        } else {
            return 0;
        }
    }
}
