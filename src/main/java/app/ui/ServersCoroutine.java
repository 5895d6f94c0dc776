/*
 * Wraps updateServers as a SuspendCall body for the server list screen. create copies the owner
 * into a fresh body for each continuation, and call passes this frame along as the continuation.
 */
package app.ui;

import kotlin.coroutines.Continuation;

/** Refreshes the server list of the server-list screen from the API. */
public final class ServersCoroutine extends SuspendCall {
    public final MainFragment owner;

    public ServersCoroutine(MainFragment owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new ServersCoroutine(owner, continuation);
    }

    @Override
    Object call(Continuation continuation) {
        return UpdateServersCoroutineKt.updateServers(owner, continuation);
    }
}
