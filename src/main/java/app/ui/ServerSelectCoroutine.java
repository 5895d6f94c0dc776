/*
 * Picks the server the fragment should show, then hands off to the main thread. If arguments are
 * present, the Server stored in them is used. Otherwise the id saved in AppPrefs is looked up
 * through the fragment's ServerDao, with Server.Companion.auto() as the fallback when the lookup
 * gives null. The chosen server is written to owner.selectedServer, and a ShowServerCoroutine runs
 * on Dispatchers.getMain() through withContext. invokeSuspend has three states: label 0 starts,
 * label 1 resumes after the DAO lookup, and label 2 resumes after the main-thread step.
 */
package app.ui;

import android.os.Bundle;

import com.ashopway.blazevpn.data.models.Server;
import com.google.android.gms.internal.measurement.o3_2;

import java.io.Serializable;

import app.ads.AppPrefs;
import dao.ServerDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import results.ResultHolder;
import kotlinx.coroutines.BuildersKt;

public final class ServerSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bundle arguments;
    /**
     * Keeps the fragment across the DAO suspension, and is cleared before the main-thread step.
     */
    public ServersFragment savedFragment;
    public int label;
    public final ServersFragment owner;

    @Override
    public final Object invoke(Object scope, Object completion) {
        ServerSelectCoroutine coroutine = new ServerSelectCoroutine(this.owner, this.arguments, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        return coroutine.invokeSuspend(unit);
    }

    public ServerSelectCoroutine(ServersFragment serversFragment, Bundle bundle, Continuation continuation) {
        super(2, continuation);
        this.owner = serversFragment;
        this.arguments = bundle;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ServerSelectCoroutine(this.owner, this.arguments, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        ServersFragment serversFragment = this.owner;
        ServersFragment target;
        Server data;
        // The arguments path breaks out of this block with data already set, so it skips both the
        // cast of obj and the auto fallback at the end of the block.
        resolve: {
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        throw new IllegalStateException(o3_2.p(-271080710093772L));
                    }
                    // Label 2 is the resume after withContext; only a failure needs handling, and
                    // then the work is done.
                    ResultHolder.throwOnFailure(obj);
                    return Unit.INSTANCE;
                }
                // Label 1 is the resume after getById: obj now holds the DAO result, and the
                // fragment comes back from the field.
                target = this.savedFragment;
                ResultHolder.throwOnFailure(obj);
            } else {
                ResultHolder.throwOnFailure(obj);
                Bundle bundle = this.arguments;
                if (bundle != null) {
                    // a server passed in the arguments is used as is
                    Serializable serializable = bundle.getSerializable(o3_2.p(-269577471540172L));
                    data = (Server) serializable;
                    target = serversFragment;
                    break resolve;
                }
                ServerDao serverDao = (ServerDao) serversFragment.serverDao.getValue();
                // When no id is saved this yields -1. If the lookup for that id returns null, the
                // auto server is used below.
                int serverId = AppPrefs.getPrefs().getInt(o3_2.p(-250911543671756L), -1);
                // The state is stored before the suspending call so that a resume at label 1 can
                // continue from here.
                this.savedFragment = serversFragment;
                this.label = 1;
                obj = serverDao.getById(serverId, this);
                if (obj == suspended) {
                    return suspended;
                }
                target = serversFragment;
            }
            // Reached both directly and on resume, because in both cases obj holds the DAO result.
            data = (Server) obj;
            if (data == null) {
                data = Server.Companion.auto();
            }
        }
        target.selectedServer = data;
        MainCoroutineDispatcher main = Dispatchers.getMain();
        ShowServerCoroutine onMain = new ShowServerCoroutine(serversFragment, null);
        // Cleared before suspending again, so this continuation holds no extra reference to the
        // fragment while it waits.
        this.savedFragment = null;
        this.label = 2;
        // withContext suspends until onServerLoaded has run on the main thread; label 2 makes the
        // resume return Unit.
        if (BuildersKt.withContext(main, onMain, this) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
