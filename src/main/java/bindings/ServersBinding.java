/*
 * Looks up the server list screen's views by id from the inflated root, once, in the constructor.
 * These are the back and refresh controls, the server RecyclerView and a loading indicator. An id
 * missing from the layout leaves its field null until used.
 */
package bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ashopway.blazevpn.R;

/** Views of fragment_server_list. */
public final class ServersBinding implements ViewBinding {
    public final View root;
    public final View back;
    public final View refresh;
    public final RecyclerView serversList;
    public final View loadingServers;

    public ServersBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        refresh = root.findViewById(R.id.refresh);
        serversList = root.findViewById(R.id.serversList);
        loadingServers = root.findViewById(R.id.loadingServers);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
