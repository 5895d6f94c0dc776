/*
 * Coroutine body that asks the shared DbProvider to load servers, using the owning fragment's
 * context. invoke builds a fresh instance bound to the given completion and runs it, and create
 * does the same for the coroutine machinery. invokeSuspend is a small state machine: label 0
 * starts the load, and label 1 resumes after the load has suspended.
 */
package app.ui;

import android.content.Context;

import com.google.android.gms.internal.measurement.o3_2;

import database.DbProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultHolder;

public final class ServerLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ServersFragment owner;

    @Override
    public final Object invoke(Object scope, Object completion) {
        ServerLoadCoroutine coroutine = new ServerLoadCoroutine(this.owner, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        return coroutine.invokeSuspend(unit);
    }

    public ServerLoadCoroutine(ServersFragment serversFragment, Continuation continuation) {
        // Arity 2 matches the Function2 (scope, completion) shape that invoke receives.
        super(2, continuation);
        this.owner = serversFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ServerLoadCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                // Label 1 is the resume after loadServers: a failure is rethrown and a success
                // value is ignored.
                ResultHolder.throwOnFailure($result);
            } else {
                // Any other label means the state machine was resumed in a state it never sets.
                throw new IllegalStateException(o3_2.p(-269714910493644L));
            }
        } else {
            ResultHolder.throwOnFailure($result);
            DbProvider provider = DbProvider.shared;
            Context context = owner.requireContext();
            o3_2.p(-269770745068492L);
            // The label is set before the call so that, if loadServers suspends, the resume enters
            // the label 1 branch instead of loading again.
            this.label = 1;
            Object loaded = provider.loadServers(context, this);
            // COROUTINE_SUSPENDED is passed up so the caller waits; any other value means the load
            // finished without suspending, and Unit is returned.
            if (loaded == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
