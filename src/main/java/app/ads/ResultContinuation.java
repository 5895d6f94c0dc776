/*
 * Continuation used when SuspendTask.execute suspends: on resumption it stores the result and
 * calls execute again, passing itself.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import tasks.SuspendTask;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public final SuspendTask task;
    public int label;

    public ResultContinuation(SuspendTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a re-entry, so execute can tell it is
        // resuming rather than starting.
        this.label |= Integer.MIN_VALUE;
        return this.task.execute(null, this);
    }
}
