/*
 * Tests the notifications screen. receive inserts a Notification and stored reads them all back by
 * id, both through Room DAO callables run off the main thread. open starts MainActivity, picks the
 * notifications menu item and waits until loading is hidden; rows reads the titles of the laid-out
 * rows. The tests check newest-first order, the unread count, read flags, the empty text, and long
 * press and tap.
 */
package com.ashopway.blazevpn;

import android.view.View;

import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.data.models.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import a3.NotificationCallable;
import a3.NotificationQueryCallable;
import androidx.room.RoomSQLiteQuery;

import static com.ashopway.blazevpn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private static void receive(String title, long time) throws Exception {
        Notification notification = new Notification();
        notification.title = title;
        notification.message = "text";
        notification.receiveTime = time;
        // The insert runs on a worker through io because Room refuses to query on the main thread.
        io(() -> new NotificationCallable(db().notificationDao(), 0, notification).call());
    }

    private static List<Notification> stored() throws Exception {
        // Ordered by id, that is, in insertion order, so the stored order does not depend on how
        // the screen sorts.
        return io(() -> new NotificationQueryCallable(db().notificationDao(), RoomSQLiteQuery.acquire("SELECT * FROM notifications ORDER BY id", 0), 0).call());
    }

    private static MainActivity open() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.menu_notifications);
        // The loading view disappears once the list is loaded, so later checks see the final
        // content.
        waitFor(() -> !main.findViewById(R.id.loading).isShown());
        return main;
    }

    private static List<String> rows(MainActivity main) {
        return TestSupport.rows(main, R.id.notifications).stream().map(row -> text(row, R.id.notificationTitle)).collect(Collectors.toList());
    }

    @Test
    public void listsNewestFirstThenCountsThemRead() throws Exception {
        // receiveTime 2000 is newer than 1000, so "new" must come first even though it was stored
        // second.
        receive("old", 1000);
        receive("new", 2000);
        MainActivity main = main();
        waitFor(() -> main.unreadNotifications == 2);
        shadowOf(main).clickMenuItem(R.id.menu_notifications);
        waitFor(() -> rows(main).size() == 2);
        assertEquals(List.of("new", "old"), rows(main));
        // Showing the list marks both as read, which drops the unread count from 2 to 0.
        waitFor(() -> main.unreadNotifications == 0);
        assertTrue(stored().stream().allMatch(n -> n.read));
    }

    @Test
    public void noNotificationsShowTheEmptyText() {
        MainActivity main = open();
        assertTrue(main.findViewById(R.id.no_notifications).isShown());
        assertFalse(main.findViewById(R.id.notifications).isShown());
    }

    @Test
    public void longPressStoresItUnreadAndATapOpensIt() throws Exception {
        receive("hello", 1000);
        MainActivity main = open();
        waitFor(() -> main.unreadNotifications == 0);
        View row = TestSupport.rows(main, R.id.notifications).get(0);
        // A long press must store the notification as unread again; stored may fail while the
        // write is pending, and that counts as not yet.
        row.performLongClick();
        waitFor(() -> {
            try {
                return !stored().get(0).read;
            } catch (Exception e) {
                return false;
            }
        });
        long id = stored().get(0).id;
        row.performClick();
        // A tap shows message_opened formatted with the notification's id and marks it read again.
        waitFor(() -> main.getString(R.string.message_opened, id).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(stored().get(0).read);
    }
}
