/*
 * A coroutine step for the first-load screen. create binds a new instance to a continuation, and
 * call hands the owning FirstLoadFragment and the continuation to refreshServersCoroutine and
 * returns its result.
 */
package app.ui;

import kotlin.coroutines.Continuation;

/** Loads the server list for the first-load screen. */
public final class FirstLoadCoroutine extends SuspendCall {
    public final FirstLoadFragment owner;

    public FirstLoadCoroutine(FirstLoadFragment owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new FirstLoadCoroutine(owner, continuation);
    }

    @Override
    Object call(Continuation continuation) {
        return RefreshServersCoroutineKt.refreshServersCoroutine(owner, continuation);
    }
}
