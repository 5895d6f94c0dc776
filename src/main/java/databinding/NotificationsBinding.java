/*
 * Holds the views of the notifications screen: the list, an empty-state text and a progress bar.
 * getRoot returns the ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of fragment_notifications. */
public final class NotificationsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar loading;
    public final TextView noNotifications;
    public final RecyclerView notifications;

    /**
     * The references are stored unchecked; the caller supplies views from one inflated layout.
     */
    public NotificationsBinding(ConstraintLayout root, ProgressBar loading, TextView noNotifications, RecyclerView notifications) {
        this.root = root;
        this.loading = loading;
        this.noNotifications = noNotifications;
        this.notifications = notifications;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
