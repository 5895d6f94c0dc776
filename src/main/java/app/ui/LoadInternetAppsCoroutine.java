/*
 * A coroutine step for the allowed-apps screen. create binds a new instance to a continuation, and
 * call hands the owning AllowedAppsFragment and the continuation to loadInternetAppsCoroutine and
 * returns its result.
 */
package app.ui;

import kotlin.coroutines.Continuation;

/** Loads the apps that may use the tunnel. */
public final class LoadInternetAppsCoroutine extends SuspendCall {
    public final AllowedAppsFragment owner;

    public LoadInternetAppsCoroutine(AllowedAppsFragment owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new LoadInternetAppsCoroutine(owner, continuation);
    }

    @Override
    Object call(Continuation continuation) {
        return LoadInternetAppsCoroutineKt.loadInternetAppsCoroutine(owner, continuation);
    }
}
