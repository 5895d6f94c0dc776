/*
 * Saves one Notification into the notifications table inside a Callable, then writes the row id
 * the database returns back onto the same object. With id 0 the database picks a new id. Any other
 * id is bound as the fifth value, so INSERT OR REPLACE overwrites the row that already has that
 * id.
 */
package a3;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.ashopway.blazevpn.data.models.Notification;

import java.util.concurrent.Callable;

import dao.NotificationDao;
import kotlin.Unit;

/** Stores one notification, replacing the row with its id. */
public final class NotificationCallable implements Callable<Unit> {
    public final NotificationDao ns;
    public final int kind;
    public final Notification notification;

    public NotificationCallable(NotificationDao ns, int kind, Notification notification) {
        this.ns = ns;
        this.kind = kind;
        this.notification = notification;
    }

    @Override
    public Unit call() {
        SupportSQLiteStatement statement = ns.db.compileStatement(notification.id == 0
                ? "INSERT INTO notifications (title, message, receiveTime, read) VALUES (?, ?, ?, ?)"
                : "INSERT OR REPLACE INTO notifications (title, message, receiveTime, read, id) VALUES (?, ?, ?, ?, ?)");
        bindText(statement, 1, notification.title);
        bindText(statement, 2, notification.message);
        statement.bindLong(3, notification.receiveTime);
        statement.bindLong(4, notification.read ? 1 : 0);
        if (notification.id != 0) {
            statement.bindLong(5, notification.id);
        }
        // executeInsert returns the row's id, so a first save leaves the object with its new id,
        // and saving the same object again replaces that row instead of adding another.
        notification.id = statement.executeInsert();
        return Unit.INSTANCE;
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
