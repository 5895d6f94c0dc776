package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultHolder;

/**
 * Coroutine body that makes one suspending call, in the form of ServerLoadCoroutine: label 0 makes
 * the call, label 1 is the resume after it suspended.
 */
abstract class SuspendCall extends SuspendLambda implements Function2<Object, Object, Object> {
    private int label;

    SuspendCall(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public abstract Continuation create(Object value, Continuation continuation);

    /** The suspending call, made with this frame as its continuation. */
    abstract Object call(Continuation continuation);

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SuspendCall) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            if (call(this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
