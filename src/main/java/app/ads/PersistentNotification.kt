/*
 * Builds an ongoing notification on the persistent_notif channel, whose tap opens the given
 * activity, and posts it under VPNService.NOTIFICATION_ID.
 */
package app.ads

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ashopway.blazevpn.R
import com.ashopway.blazevpn.services.VPNService

/** The notification that keeps the app one tap away while persistent_notif is on. */
object PersistentNotification {
    fun show(context: Context, activity: Class<*>) {
        // The intent is created immutable, so holders of the PendingIntent cannot fill in or
        // change it.
        val open = PendingIntent.getActivity(context, 0, Intent(context, activity), PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, "persistent_notif")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.persistent_text))
            .setContentIntent(open)
            .setOngoing(true)
            .build()
        // Posting under an id that is already shown replaces that notification instead of adding a
        // second one.
        NotificationManagerCompat.from(context).notify(VPNService.NOTIFICATION_ID, notification)
    }
}
