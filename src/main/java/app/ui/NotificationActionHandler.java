/*
 * Turns a notification list callback into a background job on the IO dispatcher in the fragment's
 * lifecycle scope, so the job is cancelled when that lifecycle is destroyed.
 */
package app.ui;

import com.ashopway.blazevpn.data.models.Notification;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import runtime.KotlinHelpers;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * One-argument callback whose kind picks the action. It always returns Unit.
 */
public final class NotificationActionHandler extends Lambda implements Function1 {
    public NotificationActionHandler(NotificationsFragment fragmentRef, int kind) {
        super(1);
        this.kind = kind;
        this.fragmentRef = fragmentRef;

    }

    public final int kind;
    public final NotificationsFragment fragmentRef;

    @Override
    public final Object invoke(Object arg) {
        final Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Kind 0 accepts any Number, so an Integer id and a Long id both work; either is
                // read as a long.
                final long longValue = ((Number) arg).longValue();
                final NotificationsFragment fr = this.fragmentRef;
                // launch returns without waiting, so invoke gives back Unit while
                // ShowMessageCoroutine may still be running.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fr), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShowMessageCoroutine(fr, longValue, null));
                break;
            }
            // Every kind other than 0, not only 1, takes this branch and casts the argument to
            // Notification, so an argument of another type throws ClassCastException.
            default: {
                final Notification notification = (Notification) arg;
                KotlinHelpers.checkNotNullParameter(notification, "it");
                final NotificationsFragment fragment = this.fragmentRef;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveNotificationCoroutine(fragment, notification, null));
            }
        }
        return unit;
    }
}
