/*
 * Runs three steps in a fixed order. A Room query through NotificationQueryCallable reads the
 * notifications ordered by receiveTime, and the result goes to LoadNotificationsContinuation on
 * the main thread. DaoCallable then runs in a transaction, and finally MainActivity's
 * lifecycleScope starts the list refresh.
 */
package app.ui

import a3.NotificationQueryCallable
import android.os.CancellationSignal
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.ashopway.blazevpn.activities.MainActivity
import com.ashopway.blazevpn.data.models.Notification
import app.ui.NotificationsFragment
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.room.RoomSQLiteQuery
import t2.DaoCallable

// Loads the stored notifications newest first, shows them, runs the follow-up DAO call
// and then launches the activity's refresh on the main thread
suspend fun loadNotificationsCoroutine(owner: NotificationsFragment) {
    val ns = owner.notificationsSource.value
    val db = ns.db
    val s = "SELECT * FROM notifications ORDER BY receiveTime DESC"
    // The SQL has no bind parameters, so the argument count is zero.
    val query = RoomSQLiteQuery.acquire(s, 0)
    val cnclSgnl = CancellationSignal()
    val callee = NotificationQueryCallable(ns, query, 0)
    // The false flag runs the read outside a transaction. cnclSgnl lets Room cancel the query if
    // this coroutine is cancelled.
    val result = CoroutinesRoom.execute(db, false, cnclSgnl, callee)
    // The cast requires the callable to return an ArrayList<Notification>; any other result throws
    // ClassCastException.
    val notifications = result as ArrayList<Notification>
    withContext(Dispatchers.Main) {
        LoadNotificationsContinuation(owner, notifications, null).invoke(this, null)
    }

    val nst = owner.notificationsSource.value
    val nstDb = nst.db
    val callable = DaoCallable(1, nst)
    // This runs only after the list has been shown, because withContext suspends until its block
    // returns.
    CoroutinesRoom.execute(nstDb, true, callable)


    val activity = owner.activity as MainActivity?
    if (activity != null) {
        // The refresh runs in the activity's scope, not in this coroutine, so it follows the
        // activity's lifecycle.
        val lscp: LifecycleCoroutineScope = activity.lifecycleScope
        lscp.launch(Dispatchers.Main) {
            refreshNotificationsList(activity, 0)
        }
    }
}
