/*
 * Binds a caller-owned list of Notification objects to rows and forwards taps to the two callbacks
 * passed in. The adapter keeps a reference to the list rather than its own copy, so whoever
 * changes the list must also notify the adapter. A long press changes the shared Notification
 * object itself, redraws that row and then passes the same object to onStore. The screen and the
 * stored copy therefore come from one instance.
 */
package adapters;

import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.data.models.Notification;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Rows of the notifications list, unread ones in bold. A tap opens a notification (onOpen gets its
 * id); a long press marks it unread again and hands it to onStore.
 */
public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.Row> {
    private final List<Notification> notifications;
    private final Function1<Object, Object> onOpen;
    private final Function1<Object, Object> onStore;

    public NotificationsAdapter(List<Notification> notifications, Function1<Object, Object> onOpen, Function1<Object, Object> onStore) {
        this.notifications = notifications;
        this.onOpen = onOpen;
        this.onStore = onStore;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Notification notification = notifications.get(position);
        row.title.setText(notification.title);
        row.title.setTypeface(null, notification.read ? Typeface.NORMAL : Typeface.BOLD);
        row.message.setText(notification.message);
        // receiveTime is read as epoch milliseconds and shown relative to now, as in "5 minutes
        // ago".
        row.time.setText(DateUtils.getRelativeTimeSpanString(notification.receiveTime));
        row.itemView.setOnClickListener(v -> onOpen.invoke(notification.id));
        row.itemView.setOnLongClickListener(v -> {
            notification.read = false;
            // The position is read at press time, not captured at bind time, because rows may have
            // moved since binding. It is NO_POSITION (-1) while the row is not bound.
            notifyItemChanged(row.getBindingAdapterPosition());
            onStore.invoke(notification);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;
        final TextView time;

        Row(View view) {
            super(view);
            title = view.findViewById(R.id.notificationTitle);
            message = view.findViewById(R.id.notificationMessage);
            time = view.findViewById(R.id.notificationTime);
        }
    }
}
