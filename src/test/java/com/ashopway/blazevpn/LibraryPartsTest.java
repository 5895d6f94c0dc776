package com.ashopway.blazevpn;

import android.animation.*;
import android.app.*;
import android.content.*;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.*;
import app.compat.*;
import app.ui.*;
import com.ashopway.blazevpn.services.VPNService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    Application app = RuntimeEnvironment.getApplication();
    DrawerLayout dl = new DrawerLayout(app);
    View c = add(-1, 0), l = add(300, 3), r = add(300, 5);
    ViewDragHelper h;

    View add(int w, int g) {
        View v = new View(app);
        dl.addView(v, new DrawerLayout.LayoutParams(w, -1, g));
        return v;
    }

    DrawerDragCallback cb(int g) {
        dl.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        dl.layout(0, 0, 1080, 1920);
        DrawerDragCallback cb = new DrawerDragCallback(dl, g);
        cb.dragHelper = h = ViewDragHelper.create(dl, cb);
        return cb;
    }

    @Test
    public void shortcutId() {
        ShortcutId a = new ShortcutId("abc");
        assertEquals(new LocusId("abc"), a.locusId);
        assertEquals(a, new ShortcutId("abc"));
        assertEquals(a.hashCode(), new ShortcutId("abc").hashCode());
        assertNotEquals(a, new ShortcutId("abd"));
        assertEquals("LocusIdCompat[3_chars]", a.toString());
        assertThrows(IllegalArgumentException.class, () -> new ShortcutId(""));
        assertThrows(IllegalArgumentException.class, () -> new ShortcutId(null));
    }

    @Test
    public void receiverCompat() {
        String p = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        BroadcastReceiver br = new BroadcastReceiver() {
            public void onReceive(Context x, Intent i) {}
        };
        IntentFilter f = new IntentFilter("x");
        ShadowApplication s = shadowOf(app);
        s.denyPermissions(p);
        Exception e = assertThrows(RuntimeException.class, () -> ReceiverCompat.registerReceiver(app, br, f, null, null, 4));
        assertTrue(e.getMessage().contains(p));
        s.grantPermissions(p);
        s.clearRegisteredReceivers();
        ReceiverCompat.registerReceiver(app, br, f, null, null, 4);
        ReceiverCompat.registerReceiver(app, br, f, "q", null, 7);
        var w = s.getRegisteredReceivers();
        assertEquals(p, w.get(0).broadcastPermission);
        assertEquals("q", w.get(1).broadcastPermission);
        assertEquals(1, w.get(1).flags);
        Intent i = new Intent(app, VPNService.class);
        ReceiverCompat.startForegroundService(app, i);
        assertEquals(i.getComponent(), s.getNextStartedService().getComponent());
    }

    @Test
    public void channels() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (String id : new String[] {"status_notif", "persistent_notif"}) {
            NotificationChannel ch = nm.getNotificationChannel(id);
            assertEquals(2, ch.getImportance());
            assertNull(ch.getSound());
        }
        assertEquals(4, NotificationChannels.createUserRequestChannel("u").getImportance());
        assertEquals(4, NotificationChannels.createPushChannel("p").getImportance());
    }

    @Test
    public void drawerClampCapturePosition() {
        DrawerDragCallback cb = cb(3);
        assertEquals(0, cb.clampViewPositionHorizontal(l, 50, 0));
        assertEquals(-300, cb.clampViewPositionHorizontal(l, -400, 0));
        assertEquals(780, cb.clampViewPositionHorizontal(r, 700, 0));
        assertEquals(1080, cb.clampViewPositionHorizontal(r, 1200, 0));
        l.offsetTopAndBottom(7);
        assertEquals(7, cb.clampViewPositionVertical(l, 99, 0));
        assertEquals(300, cb.getViewHorizontalDragRange(l));
        assertEquals(0, cb.getViewHorizontalDragRange(c));
        float[] o = {-1};
        dl.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            public void onDrawerSlide(View v, float f) { o[0] = f; }
        });
        cb.onViewPositionChanged(l, -150, 0, 0, 0);
        assertEquals(.5f, o[0], 0);
        assertEquals(View.VISIBLE, l.getVisibility());
        cb.onViewPositionChanged(r, 1005, 0, 0, 0);
        assertEquals(.25f, o[0], 0);
        cb.onViewPositionChanged(l, -300, 0, 0, 0);
        assertEquals(0, o[0], 0);
        assertEquals(View.INVISIBLE, l.getVisibility());
        assertTrue(cb.tryCaptureView(l, 0));
        assertFalse(cb.tryCaptureView(r, 0));
        assertFalse(cb.tryCaptureView(c, 0));
        dl.setDrawerLockMode(1, 3);
        assertFalse(cb.tryCaptureView(l, 0));
    }

    @Test
    public void drawerDragRelease() {
        DrawerDragCallback cb = cb(3);
        dl.openDrawer(r, false);
        l.offsetLeftAndRight(200);
        cb.onViewPositionChanged(l, -100, 0, 0, 0);
        release(cb, 0);
        assertEquals(0, l.getLeft());
        assertEquals(1080, r.getLeft());
        release(cb, -90);
        assertEquals(-300, l.getLeft());
    }

    void release(DrawerDragCallback cb, int dx) {
        cb.onEdgeDragStarted(1, 0);
        h.processTouchEvent(MotionEvent.obtain(0, 0, 2, 500, 0, 0));
        h.processTouchEvent(MotionEvent.obtain(0, 30, 2, 500 + dx, 0, 0));
        h.processTouchEvent(MotionEvent.obtain(0, 30, 1, 500 + dx, 0, 0));
        for (int i = 0; i < 60; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            dl.computeScroll();
            h.continueSettling(false);
        }
    }

    @Test
    public void colorAndRestart() {
        int[] t = {0}, ends = {0};
        ColorDrawable d = new ColorDrawable() {
            public void setTintList(ColorStateList s) { t[0] = s.getDefaultColor(); }
        };
        ValueAnimator a = ValueAnimator.ofFloat(5, 9).setDuration(100);
        a.addUpdateListener(new ColorAnimatorListener(new float[3], new float[] {0, 1, 1}, new float[] {120, 0, 0}, d));
        a.setCurrentFraction(.5f);
        assertEquals(Color.YELLOW, t[0]);
        a.addListener(new AnimatorEndListener());
        a.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator x) { ends[0]++; }
        });
        a.start();
        for (int i = 0; i < 30; i++) shadowOf(getMainLooper()).runOneTask();
        assertEquals(2, ends[0]);
        assertEquals(0, a.getDuration());
        assertEquals(5f, a.getAnimatedValue());
        assertEquals(Color.RED, t[0]);
        assertEquals(1, a.getListeners().size());
    }
}
