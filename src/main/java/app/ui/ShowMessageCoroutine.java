/*
 * Wraps showMessageCoroutine as a SuspendCall body for one notification id. The owner and the id
 * sit in fields so create can copy them into a fresh body for each continuation. call passes this
 * frame as the continuation.
 */
package app.ui;

import kotlin.coroutines.Continuation;

/** Opens one notification by its id. */
public final class ShowMessageCoroutine extends SuspendCall {
    public final NotificationsFragment owner;
    public final long messageId;

    public ShowMessageCoroutine(NotificationsFragment owner, long messageId, Continuation continuation) {
        super(continuation);
        this.owner = owner;
        this.messageId = messageId;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new ShowMessageCoroutine(owner, messageId, continuation);
    }

    @Override
    Object call(Continuation continuation) {
        return ShowMessageCoroutineKt.showMessageCoroutine(owner, messageId, continuation);
    }
}
