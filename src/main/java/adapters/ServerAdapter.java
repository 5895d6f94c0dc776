/*
 * Shows the Server objects in the public items list, which callers fill and then notify the
 * adapter about. The Auto entry shows a localized label, and other servers show "name (country)".
 * The row whose id equals currentId is bold. A tap hands the bound Server to the
 * ServerClickCallback.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.data.models.Server;

import java.util.ArrayList;

import callbacks.ServerClickCallback;

/** Rows of the server list: name, country and last ping; a tap picks the server. */
public final class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.Row> {
    public final ArrayList<Server> items = new ArrayList<>();
    /** The id of the connected server, shown in bold; -1 for none. */
    public int currentId = -1;
    private final Context context;
    private final ServerClickCallback onClick;

    public ServerAdapter(Context context, ServerClickCallback onClick) {
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Server server = items.get(position);
        row.name.setText(server.isAuto() ? context.getString(R.string.auto_server) : server.name + " (" + server.country + ")");
        row.name.setTypeface(null, server.id == currentId ? Typeface.BOLD : Typeface.NORMAL);
        // Auto and any negative ping show no text. ServerSyncCoroutine stores -1 for a server it
        // could not reach, so such rows stay blank instead of reading "-1 ms".
        row.ping.setText(server.isAuto() || server.ping < 0 ? "" : context.getString(R.string.ping_ms, server.ping));
        row.itemView.setOnClickListener(v -> onClick.invoke(server));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView ping;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.serverName);
            ping = view.findViewById(R.id.ping);
        }
    }
}
