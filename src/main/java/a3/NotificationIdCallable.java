package a3;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import dao.NotificationDao;

/** Marks the notification with the given id as read; gives the number of rows changed. */
public final class NotificationIdCallable implements Callable<Integer> {
    public final NotificationDao ns;
    public final long id;
    public final int kind;

    public NotificationIdCallable(NotificationDao ns, long id, int kind) {
        this.ns = ns;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Integer call() {
        SupportSQLiteStatement statement = ns.db.compileStatement("UPDATE notifications SET read = 1 WHERE id = ?");
        statement.bindLong(1, id);
        return statement.executeUpdateDelete();
    }
}
