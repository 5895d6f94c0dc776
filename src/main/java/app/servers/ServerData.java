package app.servers;

import android.content.Context;

import com.ashopway.blazevpn.data.models.Server;
import com.google.android.gms.internal.measurement.o3_2;

import java.util.List;

import app.ads.AppPrefs;

/** Reads a freshly loaded server list into the app's settings. */
public final class ServerData {
    /** A selected server that the list no longer has gives way to Auto. */
    public static void parseData(Context context, List<Server> servers) {
        String key = o3_2.p(-250911543671756L);
        int selected = AppPrefs.getPrefs().getInt(key, Server.AUTO_ID);
        for (Server server : servers) {
            if (server.id == selected) {
                return;
            }
        }
        AppPrefs.getPrefs().edit().remove(key).apply();
    }
}
