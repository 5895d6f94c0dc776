/*
 * Suspend lambda that shows a loaded notification list on NotificationsFragment or, when the list
 * is empty, an empty-state text instead. invokeSuspend first hides the loading view, then shows
 * exactly one of the RecyclerView and the no-notifications text. In the non-empty case it also
 * attaches a NotificationsAdapter that receives two NotificationActionHandler callbacks bound to
 * the fragment. invoke runs a fresh copy once with Unit and returns Unit.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import runtime.KotlinHelpers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import databinding.NotificationsBinding;
import results.ResultHolder;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import adapters.NotificationsAdapter;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class LoadNotificationsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public LoadNotificationsContinuation(NotificationsFragment fr, ArrayList notifications, Continuation completion) {
        super(2, completion);
        this.fragmentRef = fr;

        this.notifications = notifications;

    }
    public final NotificationsFragment fragmentRef;
    public final ArrayList notifications;

    @Override
    public final Object invoke(Object coroScope, Object p2) {
        LoadNotificationsContinuation continuation = (LoadNotificationsContinuation) create((CoroutineScope) coroScope, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadNotificationsContinuation(fragmentRef, notifications, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        NotificationsFragment fg = fragmentRef;
        final View pr = NotificationsFragment.getBinding(fg).loading;
        KotlinHelpers.checkNotNullExpressionValue(pr, "binding.loading");
        // 8 is View.GONE; the loader is hidden before the branch, so it goes away in both cases.
        pr.setVisibility(8);
        final ArrayList nl = notifications;
        // An empty list, such as 0 saved notifications, never creates an adapter; the list view is
        // hidden and the text is shown with 0, View.VISIBLE.
        if (nl.isEmpty()) {
            View rv = ((NotificationsBinding) fg.requireBinding()).notifications;
            KotlinHelpers.checkNotNullExpressionValue(rv, "binding.notifications");
            rv.setVisibility(8);
            View tv = ((NotificationsBinding) fg.requireBinding()).noNotifications;
            KotlinHelpers.checkNotNullExpressionValue(tv, "binding.noNotifications");
            tv.setVisibility(0);
        } else {
            RecyclerView r = ((NotificationsBinding) fg.requireBinding()).notifications;
            // Kind 0 launches ShowMessageCoroutine with a numeric id and kind 1 launches
            // SaveNotificationCoroutine with a Notification, both on the IO dispatcher in the
            // fragment's lifecycle scope.
            r.setAdapter(new NotificationsAdapter(nl,
                    new NotificationActionHandler(fg, 0),
                    new NotificationActionHandler(fg, 1)));
            final View rv2 = ((NotificationsBinding) fg.requireBinding()).notifications;
            KotlinHelpers.checkNotNullExpressionValue(rv2, "binding.notifications");
            rv2.setVisibility(0);
            final View tv2 = ((NotificationsBinding) fg.requireBinding()).noNotifications;
            KotlinHelpers.checkNotNullExpressionValue(tv2, "binding.noNotifications");
            tv2.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
