/*
 * Looks up the main connection screen's views by id from the inflated root, once, in the
 * constructor. The info panel and the traffic figures get their own holder objects. An id missing
 * from the layout leaves its field null, which shows up only when that field is used.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.ashopway.blazevpn.R;

import databinding.TrafficStatsBinding;

/** Views of fragment_servers, the main connection screen. */
public final class MainBinding implements ViewBinding {
    public final View root;
    public final AppCompatButton connect;
    public final TextView status;
    public final View server;
    public final TextView serverName;
    public final TextView timer;
    public final AppCompatButton moreTime;
    public final AppCompatImageButton infoButton;
    public final InfoBinding infoLayout;
    public final TrafficStatsBinding trafficStats;

    public MainBinding(View root) {
        this.root = root;
        connect = root.findViewById(R.id.connect);
        status = root.findViewById(R.id.status);
        server = root.findViewById(R.id.server);
        serverName = root.findViewById(R.id.serverName);
        timer = root.findViewById(R.id.timer);
        moreTime = root.findViewById(R.id.moreTime);
        infoButton = root.findViewById(R.id.infoButton);
        // infoContent goes into InfoBinding; dataDown then dataUp go to TrafficStatsBinding, in
        // that order.
        infoLayout = new InfoBinding(root.findViewById(R.id.infoContent));
        trafficStats = new TrafficStatsBinding(root.findViewById(R.id.dataDown), root.findViewById(R.id.dataUp));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
