/*
 * Handles a server tapped in the list. It stores the server's id in the app preferences under an
 * encoded key. If the list fragment is still attached, it then replaces that fragment with a new
 * ServersFragment carrying the server as a serializable argument.
 */
package callbacks;

import android.os.Bundle;

import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.data.models.Server;
import com.google.android.gms.internal.measurement.o3_2;

import app.ads.AppPrefs;
import app.ui.MainFragment;
import app.ui.ServersFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A server picked in the list (kind 6): saved as the selected one and shown on the main screen. */
public final class ServerClickCallback extends Lambda<Unit> implements Function1<Server, Unit> {
    public final int kind;
    public final MainFragment owner;

    public ServerClickCallback(int kind, MainFragment owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Server server) {
        // apply writes to disk in the background; the new value is readable from the preferences
        // at once.
        AppPrefs.getPrefs().edit().putInt(o3_2.p(-250911543671756L), server.id).apply();
        MainActivity activity = owner.activity;
        // A detached list has no host, so only the preference is saved.
        if (activity != null) {
            ServersFragment main = new ServersFragment();
            Bundle args = new Bundle();
            args.putSerializable(o3_2.p(-269577471540172L), server);
            main.setArguments(args);
            activity.replaceFragment(main, false);
        }
        return Unit.INSTANCE;
    }
}
