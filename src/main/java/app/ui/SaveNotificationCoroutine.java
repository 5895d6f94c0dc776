/*
 * Wraps one notification save as a SuspendCall body. The owner and the notification are held in
 * fields so create can copy them into a fresh body for each continuation. call hands both to
 * saveNotificationCoroutine, with this frame as the continuation.
 */
package app.ui;

import com.ashopway.blazevpn.data.models.Notification;

import kotlin.coroutines.Continuation;

/** Stores one notification. */
public final class SaveNotificationCoroutine extends SuspendCall {
    public final NotificationsFragment owner;
    public final Notification notification;

    public SaveNotificationCoroutine(NotificationsFragment owner, Notification notification, Continuation continuation) {
        super(continuation);
        this.owner = owner;
        this.notification = notification;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new SaveNotificationCoroutine(owner, notification, continuation);
    }

    @Override
    Object call(Continuation continuation) {
        return SaveNotificationCoroutineKt.saveNotificationCoroutine(owner, notification, continuation);
    }
}
