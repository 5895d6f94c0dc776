/*
 * Supplies the ViewDragHelper callbacks that let a DrawerLayout drawer on one edge be dragged open
 * or shut. The layout passes in its gravity, and dragHelper must be assigned before any drag,
 * because edge-drag, state-change and release callbacks all use it. A touch on the edge posts
 * closeRunnable after 160 ms, and capturing a view clears its peeking flag and closes the opposite
 * drawer. While dragging, positions are clamped to the drawer's own side, and each move turns the
 * visible width into an offset and a visibility. On release the drawer settles open or shut by
 * velocity, or by onScreen when velocity is zero.
 */
package androidx.drawerlayout.widget;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public final class DrawerDragCallback extends ViewDragHelper.Callback {
    public final DrawerLayout drawerLayout;
    /**
     * A single Runnable instance, so every edge touch posts the same object to the layout.
     */
    public final Runnable closeRunnable = this::closePeekingDrawers;
    public final int gravity;
    /**
     * Assigned after construction; onEdgeDragStarted, onViewDragStateChanged and onViewReleased
     * dereference it, so it must be set before drag events arrive.
     */
    public ViewDragHelper dragHelper;

    public DrawerDragCallback(DrawerLayout drawerLayout, int gravity) {
        super();
        this.drawerLayout = drawerLayout;
        this.gravity = gravity;
    }

    /** A drawer that only peeked, and was not dragged since, slides back. */
    private void closePeekingDrawers() {
        drawerLayout.closeDrawers(true);
    }

    @Override // support.DragCallback
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        DrawerLayout drawerLayout = this.drawerLayout;
        // Left drawer: left may range from -width (fully hidden) to 0 (fully shown); e.g. a 300 px
        // drawer dragged to -400 clamps to -300.
        if (drawerLayout.checkDrawerViewAbsoluteGravity(view, 3)) {
            return Math.max(-view.getWidth(), Math.min(left, 0));
        }
        // Right drawer: left ranges from parentWidth - drawerWidth to parentWidth; with a 1080 px
        // parent and a 300 px drawer that is 780 to 1080.
        int width = drawerLayout.getWidth();
        return Math.max(width - view.getWidth(), Math.min(left, width));
    }

    @Override // support.DragCallback
    public final int clampViewPositionVertical(View view, int top, int dy) {
        // Returning the current top blocks all vertical movement.
        return view.getTop();
    }

    @Override // support.DragCallback
    public final void onEdgeTouched(int edgeFlags, int pointerId) {
        // After 160 ms the layout's closeDrawers(true) runs; if a drag captures the drawer in
        // between, onViewCaptured has already cleared its isPeeking flag.
        this.drawerLayout.postDelayed(this.closeRunnable, 160L);
    }

    @Override // support.DragCallback
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        DrawerLayout drawerLayout = this.drawerLayout;
        // Gravity 3 is the left drawer, 5 the right one.
        View drawer = (edgeFlags & 1) == 1 ? drawerLayout.findDrawerWithGravity(3) : drawerLayout.findDrawerWithGravity(5);
        // Edge flag bit 1 picks the left drawer and any other edge the right one; a drawer whose
        // lock mode is not 0 is not captured, so the edge drag is ignored.
        if (drawer != null && drawerLayout.getDrawerLockMode(drawer) == 0) {
            this.dragHelper.captureChildView(drawer, pointerId);
        }
    }

    @Override // support.DragCallback
    public final int getViewHorizontalDragRange(View view) {
        this.drawerLayout.getClass();
        // Non-drawer views report a range of 0, so they get no horizontal drag range.
        if (drawerLayout.isDrawerView(view)) {
            return view.getWidth();
        }
        return 0;
    }

    @Override // support.DragCallback
    public final void onViewCaptured(View view, int pointerId) {
        ((DrawerLayout.LayoutParams) view.getLayoutParams()).isPeeking = false;
        // Opposite gravity: 3 maps to 5, and every other value maps to 3.
        int ownGravity = this.gravity;
        int otherGravity = 3;
        if (ownGravity == 3) {
            otherGravity = 5;
        }
        DrawerLayout drawerLayout = this.drawerLayout;
        View otherDrawer = drawerLayout.findDrawerWithGravity(otherGravity);
        if (otherDrawer != null) {
            drawerLayout.closeDrawer(otherDrawer);
        }
    }

    @Override // support.DragCallback
    public final void onViewDragStateChanged(int state) {
        ViewDragHelper helper = this.dragHelper;
        View view = helper.getCapturedView();
        // Passes the new drag state together with the currently captured view, so the layout can
        // update its drawer state.
        this.drawerLayout.updateDrawerState(state, view);
    }

    @Override // support.DragCallback
    public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        float visibleWidth;
        int width = view.getWidth();
        DrawerLayout drawerLayout = this.drawerLayout;
        // Offset is the visible fraction: a 300 px left drawer at left -150 shows 150 px, giving
        // 0.5; a right drawer at left 930 in a 1080 px parent also shows 150 px, giving 0.5.
        if (drawerLayout.checkDrawerViewAbsoluteGravity(view, 3)) {
            visibleWidth = left + width;
        } else {
            visibleWidth = drawerLayout.getWidth() - left;
        }
        float offset = visibleWidth / width;
        drawerLayout.setDrawerViewOffset(view, offset);
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a drawer with offset exactly 0 stops being
        // drawn.
        int visibility = 4;
        if (offset != 0.0f) {
            visibility = 0;
        }
        view.setVisibility(visibility);
        drawerLayout.invalidate();
    }

    @Override // support.DragCallback
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        int settleLeft;
        DrawerLayout drawerLayout = this.drawerLayout;
        drawerLayout.getClass();
        float onScreen = ((DrawerLayout.LayoutParams) view.getLayoutParams()).onScreen;
        int drawerWidth = view.getWidth();
        if (drawerLayout.checkDrawerViewAbsoluteGravity(view, 3)) {
            // The left drawer opens on positive velocity, or at zero velocity when more than half
            // is on screen; otherwise it settles at -width. E.g. onScreen 0.6 with velocity 0
            // settles at 0, but any negative velocity closes it.
            if (!(xVelocity > 0.0f) && (xVelocity != 0.0f || !(onScreen > 0.5f))) {
                settleLeft = -drawerWidth;
            } else {
                settleLeft = 0;
            }
        } else {
            int parentWidth = drawerLayout.getWidth();
            // Mirror rule for the right drawer: negative velocity, or a still release with more
            // than half shown, settles at parentWidth - drawerWidth; otherwise it goes fully off
            // at parentWidth.
            if (xVelocity < 0.0f || (xVelocity == 0.0f && onScreen > 0.5f)) {
                settleLeft = parentWidth - drawerWidth;
            } else {
                settleLeft = parentWidth;
            }
        }
        // Keeps the current top, so only the horizontal position animates.
        this.dragHelper.settleCapturedViewAt(settleLeft, view.getTop());
        drawerLayout.invalidate();
    }

    @Override // support.DragCallback
    public final boolean tryCaptureView(View view, int pointerId) {
        DrawerLayout drawerLayout = this.drawerLayout;
        drawerLayout.getClass();
        // Captures only a drawer whose absolute gravity matches this callback's gravity and whose
        // lock mode is 0.
        return drawerLayout.isDrawerView(view) && drawerLayout.checkDrawerViewAbsoluteGravity(view, this.gravity) && drawerLayout.getDrawerLockMode(view) == 0;
    }
}
