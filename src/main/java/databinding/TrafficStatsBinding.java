/*
 * Pairs the download and upload text views of the traffic row; unlike the other bindings, it has
 * no root view.
 */
package databinding;

import android.widget.TextView;

/** The traffic row of fragment_servers. */
public final class TrafficStatsBinding {
    public final TextView dataDown;
    public final TextView dataUp;

    public TrafficStatsBinding(TextView dataDown, TextView dataUp) {
        this.dataDown = dataDown;
        this.dataUp = dataUp;
    }
}
