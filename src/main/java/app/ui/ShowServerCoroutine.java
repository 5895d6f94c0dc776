/*
 * Coroutine body with no suspension points that calls onServerLoaded on the owning fragment.
 * ServerSelectCoroutine runs it on the main dispatcher after it has chosen a server. invoke runs a
 * fresh copy bound to the completion and returns Unit itself.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultHolder;

public final class ShowServerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServersFragment owner;

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowServerCoroutine coroutine = new ShowServerCoroutine(this.owner, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The result is ignored because invokeSuspend either throws or returns Unit, and never
        // suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public ShowServerCoroutine(ServersFragment serversFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = serversFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowServerCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultHolder.throwOnFailure(obj);
        this.owner.onServerLoaded();
        return Unit.INSTANCE;
    }
}
