/*
 * Robolectric tests of app-side compat and UI helpers. They cover ShortcutId against LocusId,
 * ReceiverCompat's permission and flag handling, the notification channels that exist at start,
 * and the drawer drag callback's clamping, capture, slide offset and release. The last test checks
 * the color and end listeners on a ValueAnimator. The fields build a DrawerLayout with full-width
 * content and a 300 px drawer on each side; dragCallback lays it out at 1080x1920 before each
 * drawer test.
 */
package com.ashopway.blazevpn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.LocusId;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerDragCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ashopway.blazevpn.services.VPNService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import app.compat.ReceiverCompat;
import app.compat.ShortcutId;
import app.ui.AnimatorEndListener;
import app.ui.ColorAnimatorListener;
import app.ui.NotificationChannels;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DrawerLayout drawerLayout = new DrawerLayout(app);
    /**
     * Field initializers run in order, so the layout exists before children are added. A width of
     * -1 is MATCH_PARENT, and gravity 3 and 5 are Gravity.LEFT and Gravity.RIGHT.
     */
    private final View content = addChild(-1, 0);
    private final View leftDrawer = addChild(300, 3);
    private final View rightDrawer = addChild(300, 5);
    private ViewDragHelper dragHelper;

    private View addChild(int width, int gravity) {
        View view = new View(app);
        drawerLayout.addView(view, new DrawerLayout.LayoutParams(width, -1, gravity));
        return view;
    }

    private DrawerDragCallback dragCallback(int gravity) {
        // Layout places closed drawers off screen: the left one at -300..0 and the right one at
        // 1080..1380.
        drawerLayout.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        drawerLayout.layout(0, 0, 1080, 1920);
        DrawerDragCallback callback = new DrawerDragCallback(drawerLayout, gravity);
        // The helper is kept in a field so release() can feed touch events to it.
        callback.dragHelper = dragHelper = ViewDragHelper.create(drawerLayout, callback);
        return callback;
    }

    @Test
    public void shortcutId() {
        ShortcutId id = new ShortcutId("abc");
        assertEquals(new LocusId("abc"), id.locusId);
        assertEquals(id, new ShortcutId("abc"));
        assertEquals(id.hashCode(), new ShortcutId("abc").hashCode());
        assertNotEquals(id, new ShortcutId("abd"));
        // toString shows only the length of the id, not its text, and an empty id is rejected.
        assertEquals("LocusIdCompat[3_chars]", id.toString());
        assertThrows(IllegalArgumentException.class, () -> new ShortcutId(""));
    }

    @Test
    public void receiverCompat() {
        String permission = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {}
        };
        IntentFilter filter = new IntentFilter("x");
        ShadowApplication application = shadowOf(app);
        application.denyPermissions(permission);
        // 4 is Context.RECEIVER_NOT_EXPORTED. With no permission given, the receiver is guarded by
        // the package's DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, so registering fails while that
        // permission is denied.
        Exception denied = assertThrows(RuntimeException.class, () -> ReceiverCompat.registerReceiver(app, receiver, filter, null, null, 4));
        assertTrue(denied.getMessage().contains(permission));
        application.grantPermissions(permission);
        // Clearing makes indices 0 and 1 the two registrations below.
        application.clearRegisteredReceivers();
        ReceiverCompat.registerReceiver(app, receiver, filter, null, null, 4);
        ReceiverCompat.registerReceiver(app, receiver, filter, "q", null, 7);
        List<ShadowApplication.Wrapper> registered = application.getRegisteredReceivers();
        assertEquals(permission, registered.get(0).broadcastPermission);
        assertEquals("q", registered.get(1).broadcastPermission);
        // A given permission, "q", is kept as it is, and flags 7 are registered as 1.
        assertEquals(1, registered.get(1).flags);
        Intent intent = new Intent(app, VPNService.class);
        ReceiverCompat.startForegroundService(app, intent);
        assertEquals(intent.getComponent(), application.getNextStartedService().getComponent());
    }

    @Test
    public void channels() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (String id : new String[] {"status_notif", "persistent_notif"}) {
            NotificationChannel channel = manager.getNotificationChannel(id);
            // Importance 2 is IMPORTANCE_LOW and 4 is IMPORTANCE_HIGH; the two status channels
            // play no sound.
            assertEquals(2, channel.getImportance());
            assertNull(channel.getSound());
        }
        assertEquals(4, NotificationChannels.createUserRequestChannel("u").getImportance());
        assertEquals(4, NotificationChannels.createPushChannel("p").getImportance());
    }

    @Test
    public void drawerClampCapturePosition() {
        DrawerDragCallback callback = dragCallback(3);
        // The left drawer's left edge is clamped to -300..0, so 50 becomes 0. The right drawer's
        // edge is clamped to 780..1080, so 700 becomes 780, fully open.
        assertEquals(0, callback.clampViewPositionHorizontal(leftDrawer, 50, 0));
        assertEquals(780, callback.clampViewPositionHorizontal(rightDrawer, 700, 0));
        leftDrawer.offsetTopAndBottom(7);
        // Vertical moves are refused: the clamp returns the current top, 7, instead of 99.
        assertEquals(7, callback.clampViewPositionVertical(leftDrawer, 99, 0));
        assertEquals(300, callback.getViewHorizontalDragRange(leftDrawer));
        assertEquals(0, callback.getViewHorizontalDragRange(content));
        float[] offset = {-1};
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            public void onDrawerSlide(View drawer, float slideOffset) { offset[0] = slideOffset; }
        });
        // Offset is the visible share of the width. For the left drawer at -150 it is (300 - 150)
        // / 300 = .5; for the right one at 1005 it is (1080 - 1005) / 300 = .25. At -300 it is 0,
        // and the drawer is hidden.
        callback.onViewPositionChanged(leftDrawer, -150, 0, 0, 0);
        assertEquals(.5f, offset[0], 0);
        assertEquals(View.VISIBLE, leftDrawer.getVisibility());
        callback.onViewPositionChanged(rightDrawer, 1005, 0, 0, 0);
        assertEquals(.25f, offset[0], 0);
        callback.onViewPositionChanged(leftDrawer, -300, 0, 0, 0);
        assertEquals(0, offset[0], 0);
        assertEquals(View.INVISIBLE, leftDrawer.getVisibility());
        // Only the drawer on this callback's side can be captured, and only while unlocked; lock
        // mode 1 is LOCK_MODE_LOCKED_CLOSED.
        assertTrue(callback.tryCaptureView(leftDrawer, 0));
        assertFalse(callback.tryCaptureView(rightDrawer, 0));
        assertFalse(callback.tryCaptureView(content, 0));
        drawerLayout.setDrawerLockMode(1, 3);
        assertFalse(callback.tryCaptureView(leftDrawer, 0));
    }

    @Test
    public void drawerDragRelease() {
        DrawerDragCallback callback = dragCallback(3);
        drawerLayout.openDrawer(rightDrawer, false);
        // The left drawer moves to -100, an offset of 200 / 300, over half. A release with no
        // movement settles it open at 0, and the opened right drawer ends closed at 1080.
        leftDrawer.offsetLeftAndRight(200);
        callback.onViewPositionChanged(leftDrawer, -100, 0, 0, 0);
        release(callback, 0);
        assertEquals(0, leftDrawer.getLeft());
        assertEquals(1080, rightDrawer.getLeft());
        // A leftward drag of 90 px in 30 ms settles the left drawer closed at -300.
        release(callback, -90);
        assertEquals(-300, leftDrawer.getLeft());
    }

    /**
     * Edge 1 is EDGE_LEFT. The events are ACTION_MOVE (2) at 0 and 30 ms and then ACTION_UP (1),
     * all at y 0. Sixty 20 ms clock steps, 1.2 s in all, let the settle animation finish.
     */
    private void release(DrawerDragCallback callback, int dx) {
        callback.onEdgeDragStarted(1, 0);
        dragHelper.processTouchEvent(MotionEvent.obtain(0, 0, 2, 500, 0, 0));
        dragHelper.processTouchEvent(MotionEvent.obtain(0, 30, 2, 500 + dx, 0, 0));
        dragHelper.processTouchEvent(MotionEvent.obtain(0, 30, 1, 500 + dx, 0, 0));
        for (int i = 0; i < 60; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            drawerLayout.computeScroll();
            dragHelper.continueSettling(false);
        }
    }

    @Test
    public void colorAndRestart() {
        int[] tint = {0};
        int[] ends = {0};
        ColorDrawable drawable = new ColorDrawable() {
            // Captures the tint the listener applies instead of drawing it.
            public void setTintList(ColorStateList tints) { tint[0] = tints.getDefaultColor(); }
        };
        ValueAnimator animator = ValueAnimator.ofFloat(5, 9).setDuration(100);
        // Colors are HSV: the start is hue 0 with full saturation and value, and the change is 120
        // in hue. At fraction .5 the hue is 0 + 120 × .5 = 60, which is yellow.
        animator.addUpdateListener(new ColorAnimatorListener(new float[3], new float[] {0, 1, 1}, new float[] {120, 0, 0}, drawable));
        animator.setCurrentFraction(.5f);
        assertEquals(Color.YELLOW, tint[0]);
        animator.addListener(new AnimatorEndListener());
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator ended) { ends[0]++; }
        });
        animator.start();
        // Steps the main looper one task at a time until the run and the restart triggered by the
        // end listener have both ended.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        // Two ends are counted, and the end listener is gone afterwards. Duration is 0, and the
        // value and tint are back at the start: 5, and hue 0, which is red.
        assertEquals(2, ends[0]);
        assertEquals(0, animator.getDuration());
        assertEquals(5f, animator.getAnimatedValue());
        assertEquals(Color.RED, tint[0]);
        assertEquals(1, animator.getListeners().size());
    }
}
