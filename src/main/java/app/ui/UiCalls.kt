package app.ui

import a3.NotificationQueryCallable
import android.os.CancellationSignal
import com.ashopway.blazevpn.activities.MainActivity
import com.ashopway.blazevpn.data.db.AppDB
import com.ashopway.blazevpn.data.models.Application
import androidx.room.CoroutinesRoom
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.room.RoomSQLiteQuery

// Entry points of the Kotlin code into the continuation bodies, run at once on the caller's thread

fun onServersLoaded(owner: FirstLoadFragment) {
    SetContinueEnabledContinuation(owner, null).invoke(null, null)
}

fun onServersFailed(owner: FirstLoadFragment) {
    ShowRetryContinuation(owner, null).invoke(null, null)
}

fun loadAppsContinuation(owner: AllowedAppsFragment, apps: ArrayList<Application>) {
    LoadAppsContinuation(owner, apps, null).invoke(null, null)
}

/** Shows the number of unread notifications on the activity's menu. */
fun refreshNotificationsList(activity: MainActivity, unread: Int) {
    activity.unreadNotifications = unread
    activity.invalidateOptionsMenu()
}

/** Counts the unread notifications for the activity's menu. */
suspend fun loadUnreadNotifications(activity: MainActivity) {
    val ns = AppDB.getInstance(activity).notificationDao()
    val query = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE read = 0", 0)
    val unread = CoroutinesRoom.execute(ns.db, false, CancellationSignal(), NotificationQueryCallable(ns, query, 0)).size
    withContext(Dispatchers.Main) {
        refreshNotificationsList(activity, unread)
    }
}
