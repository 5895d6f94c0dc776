package tasks;

import android.content.Context;

import adsinternal.AdsRuntime;
import app.ads.ResultContinuation;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Suspends until the ads SDK has started and gives its status. ResultContinuation is the frame of
 * execute: label 0 starts the SDK, label 1 is the resume with its status.
 */
public final class SuspendTask {
    public final Context context;

    public SuspendTask(Context context) {
        this.context = context;
    }

    public Object execute(Object unused, Continuation completion) {
        ResultContinuation frame;
        if (completion instanceof ResultContinuation && (((ResultContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResultContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResultContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                frame.label = 1;
                AdsRuntime.getInstance().initialize(context, frame::resumeWith);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
