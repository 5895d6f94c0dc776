package app.ui

import a3.NotificationIdCallable
import android.content.Context
import d0.MessageToast
import app.ui.NotificationsFragment
import androidx.room.CoroutinesRoom

// Runs the id-based notification DAO call, then passes the id on to MessageToast
suspend fun showMessageCoroutine(owner: NotificationsFragment, messageId: Long) {
    val ns = owner.notificationsSource.value
    val db = ns.db
    val callable = NotificationIdCallable(ns, messageId, 0)
    CoroutinesRoom.execute(db, true, callable)

    val context: Context = owner.requireContext()
    val toast = MessageToast(context)
    // toInt() keeps only the low 32 bits of the Long id, so larger ids wrap to other values.
    toast.show(messageId.toInt())
}
