package app.ui

import a3.NotificationCallable
import com.ashopway.blazevpn.data.models.Notification
import app.ui.NotificationsFragment
import androidx.room.CoroutinesRoom

// Hands the notification to the DAO call that stores it
suspend fun saveNotificationCoroutine(owner: NotificationsFragment, notification: Notification) {
    val ns = owner.notificationsSource.value
    val db = ns.db
    val callable = NotificationCallable(ns, 0, notification)
    // The caller resumes only after CoroutinesRoom.execute returns; no UI work follows the store.
    CoroutinesRoom.execute(db, true, callable)
}
