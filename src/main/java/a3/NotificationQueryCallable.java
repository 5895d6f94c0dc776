/*
 * Runs a prepared Room query against the notifications table and turns each returned row into a
 * Notification, keeping the cursor's order. Column positions are looked up by name once, before
 * the loop. The query may select the columns in any order, but it must include all five. Both the
 * cursor close and the query release sit in a finally block, so they happen whether the mapping
 * finishes or throws.
 */
package a3;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ashopway.blazevpn.data.models.Notification;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import dao.NotificationDao;

/** Runs a query on the notifications table and maps its rows; the query is released afterwards. */
public final class NotificationQueryCallable implements Callable<ArrayList<Notification>> {
    public final NotificationDao ns;
    public final RoomSQLiteQuery query;
    public final int kind;

    public NotificationQueryCallable(NotificationDao ns, RoomSQLiteQuery query, int kind) {
        this.ns = ns;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public ArrayList<Notification> call() {
        Cursor cursor = DBUtil.query(ns.db, query, false, null);
        try {
            // getColumnIndexOrThrow fails here, before any row is read, if the result lacks one of
            // these columns.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int message = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int receiveTime = CursorUtil.getColumnIndexOrThrow(cursor, "receiveTime");
            int read = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            ArrayList<Notification> notifications = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Notification notification = new Notification();
                notification.id = cursor.getLong(id);
                notification.title = cursor.isNull(title) ? null : cursor.getString(title);
                notification.message = cursor.isNull(message) ? null : cursor.getString(message);
                notification.receiveTime = cursor.getLong(receiveTime);
                // read is stored as an integer, and any nonzero value counts as read, matching the
                // 1 or 0 that NotificationCallable writes.
                notification.read = cursor.getInt(read) != 0;
                notifications.add(notification);
            }
            return notifications;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
