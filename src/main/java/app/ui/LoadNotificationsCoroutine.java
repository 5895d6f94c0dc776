/*
 * A coroutine step for the notifications screen. create binds a new instance to a continuation,
 * and call hands the owning NotificationsFragment and the continuation to
 * loadNotificationsCoroutine and returns its result.
 */
package app.ui;

import kotlin.coroutines.Continuation;

/** Loads the stored notifications. */
public final class LoadNotificationsCoroutine extends SuspendCall {
    public final NotificationsFragment owner;

    public LoadNotificationsCoroutine(NotificationsFragment owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new LoadNotificationsCoroutine(owner, continuation);
    }

    @Override
    Object call(Continuation continuation) {
        return LoadNotificationsCoroutineKt.loadNotificationsCoroutine(owner, continuation);
    }
}
