/*
 * Screen that shows saved notifications. onViewCreated starts LoadNotificationsCoroutine on the IO
 * dispatcher in the lifecycle scope, and LoadNotificationsContinuation later fills the views it
 * reaches through getBinding. inflateBinding builds the binding and fails with the name of the
 * first missing child view. notificationsSource wraps a NotificationDaoExtractor built with this
 * fragment as the source of its NotificationDao.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import runtime.KotlinHelpers;
import databinding.NotificationsBinding;
import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.MainActivity;
import androidx.viewbinding.ViewBinding;
import bindings.ViewBinder;
import kotlinx.coroutines.Dispatchers;
import values.LazyValue;
import base.BaseFragment;
import helpers.NotificationDaoExtractor;
import dao.NotificationDao;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class NotificationsFragment extends BaseFragment<MainActivity, NotificationsBinding> {
    /**
     * Static accessor through which LoadNotificationsContinuation reaches the binding.
     */
    public static final NotificationsBinding getBinding(NotificationsFragment fr) {
        return (NotificationsBinding) fr.requireBinding();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        KotlinHelpers.checkNotNullParameter(view, "view");
        // The lifecycle scope cancels the load if the fragment is destroyed first, and the IO
        // dispatcher keeps the work off the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadNotificationsCoroutine(this, null));
    }

    @Override
    public final String getTitle() {
        return this.fragmentTag;
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent; the root must be a ConstraintLayout for the cast below.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_notifications, null, false);
        // i tracks the id under lookup, so the exception names the first missing view; the
        // resource id no_notifications maps to the field noNotifications.
        int i = R.id.loading;
        ProgressBar loading = (ProgressBar) ViewBinder.findChildViewById(view, R.id.loading);
        if (loading != null) {
            i = R.id.no_notifications;
            TextView noNotifications = (TextView) ViewBinder.findChildViewById(view, R.id.no_notifications);
            if (noNotifications != null) {
                i = R.id.notifications;
                RecyclerView notifications = (RecyclerView) ViewBinder.findChildViewById(view, R.id.notifications);
                if (notifications != null) {
                    return new NotificationsBinding((ConstraintLayout) view, loading, noNotifications, notifications);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getTitleResId() {
        return R.string.notifications;
    }
    public final LazyValue<NotificationDao> notificationsSource;
    public final String fragmentTag = "NotificationsFragment";

    public NotificationsFragment() {
        final NotificationDaoExtractor extractor = new NotificationDaoExtractor(7, this);
        // The extractor is built once per fragment instance, before any view exists.
        this.notificationsSource = new LazyValue(extractor);
    }
}
