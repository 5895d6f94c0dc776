/*
 * Room database holding the servers and notifications tables. Instances come from the shared
 * DbProvider, and both getInstance paths lead to the same provider call. Room generates serverDao,
 * but the notification store is built here by hand and cached, one per database object.
 */
package com.ashopway.blazevpn.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ashopway.blazevpn.data.models.Notification;
import com.ashopway.blazevpn.data.models.Server;

import dao.NotificationDao;
import dao.ServerDao;
import database.DbProvider;

/** The app's database: the servers and the notifications. */
@Database(entities = {Server.class, Notification.class}, version = 1, exportSchema = false)
public abstract class AppDB extends RoomDatabase {
    public static final DbProvider provider = DbProvider.shared;
    public static final Companion Companion = new Companion();
    private NotificationDao notificationDao;

    public abstract ServerDao serverDao();

    // The method is synchronized so that two threads calling it for the first time cannot create
    // two stores; later calls return the cached one.
    public synchronized NotificationDao notificationDao() {
        if (notificationDao == null) {
            notificationDao = new NotificationDao(this);
        }
        return notificationDao;
    }

    public static AppDB getInstance(Context context) {
        return provider.getDatabase(context);
    }

    // Lets Kotlin-style callers write AppDB.Companion.getInstance and still reach the same
    // provider.
    public static final class Companion {
        public AppDB getInstance(Context context) {
            return AppDB.getInstance(context);
        }
    }
}
