package dao;

import com.ashopway.blazevpn.data.db.AppDB;

/**
 * The notification store, held the way Room's generated DAO code holds it: the a3 and t2
 * callables run their statements on its database.
 */
public final class NotificationDao {
    public final AppDB db;

    public NotificationDao(AppDB db) {
        this.db = db;
    }
}
