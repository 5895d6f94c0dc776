/*
 * Zero-argument callback whose action is chosen by taskId. Ids 0 and 1 call runTask and return
 * Unit. Id 0 turns off auto reconnect, refreshes the fragment and stops the VPN, and id 1 adds 15
 * minutes to the service's session timer. Id 2 returns a review manager, and any other id returns
 * the ServerDao from the app database. The service steps are skipped when owner.vpnService is
 * null.
 */
package app.ui;

import android.content.Context;
import android.os.RemoteException;

import com.ashopway.blazevpn.data.db.AppDB;
import com.ashopway.blazevpn.services.VPNService;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.play.core.review.ReviewManagerFactory;

import database.DbProvider;
import helpers.SessionTimer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class VpnTimerTask extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke, and for ids 0 and 1 also the branch in runTask.
     */
    public final int taskId;
    public final ServersFragment owner;

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (taskId) {
            case 0:
            case 1: runTask();
                    return unit;
            case 2: {
                Context context = owner.requireContext();
                Context applicationContext = context.getApplicationContext();
                // Falls back to the fragment's own context when no application context is
                // available.
                Context reviewContext = applicationContext != null ? applicationContext : context;
                return ReviewManagerFactory.create(reviewContext);
            }
            default: {
                DbProvider provider = AppDB.provider;
                Context context = owner.requireContext();
                o3_2.p(-270874551663564L);
                return provider.getDatabase(context).serverDao();
            }
        }
    }

    public final void runTask(){
        switch (taskId) {
            case 0:
                VPNService vpnService = owner.vpnService;
                if (vpnService != null) {
                    vpnService.autoReconnect = false;
                }
                owner.refreshState();
                try {
                    // stopVpn() may throw RemoteException without declaring it
                    if (false) {
                        throw (RemoteException) null;
                    }
                    VPNService currentService = owner.vpnService;
                    if (currentService != null) {
                        currentService.stopVpn();
                    }
                } catch (RemoteException e) {
                    // A RemoteException from stopping is logged and not rethrown, so the caller
                    // still gets Unit.
                    Timber.e(e);
                }
                return;
            default:
                VPNService service = owner.vpnService;
                if (service != null) {
                    SessionTimer timer = service.sessionTimer;
                    // extend the session by 15 minutes unless it has finished
                    if (!timer.finished) {
                        // 900000 ms is 15 minutes. Both the end time and the remaining time move
                        // by that amount, so they stay consistent with each other.
                        timer.endTime += 900000;
                        timer.remaining += 900000;
                    }
                }
                return;
        }
    }

    public VpnTimerTask(ServersFragment serversFragment, int i) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.taskId = i;
        this.owner = serversFragment;
    }

}
