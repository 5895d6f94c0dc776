package app.ui;

import android.view.View;

import com.ashopway.blazevpn.R;

import runtime.KotlinHelpers;
import suspending.SuspendBlock;
import databinding.ConnectBinding;
import results.ResultHolder;
import functions.BinaryFunction;
import coroutines.TaskScope;
import values.UnitValue;
import continuations.ContinuationHandle;

/**
 * Coroutine body for a failed server load: the button becomes Retry and the log shows the error.
 */
public final class ShowRetryContinuation extends SuspendBlock implements BinaryFunction {

    public final FirstLoadFragment fragment;

    @Override
    public final Object invoke(Object coroScope, Object p2) {
        ShowRetryContinuation continuation = (ShowRetryContinuation) this.create((TaskScope) coroScope, (ContinuationHandle) p2);
        UnitValue unit = UnitValue.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new ShowRetryContinuation(fragment, completion);
    }
    public ShowRetryContinuation(FirstLoadFragment fr, ContinuationHandle completion) {
        super(2, completion);
        this.fragment = fr;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);

        FirstLoadFragment fl = fragment;
        View pr = FirstLoadFragment.getBinding(fl).loading;
        KotlinHelpers.checkNotNullExpressionValue(pr, "binding.loading");
        // INVISIBLE (4), not GONE, so the button keeps its place. The log stays visible here to
        // carry the error text.
        pr.setVisibility(4);
        ((ConnectBinding) fl.requireBinding()).button.setEnabled(true);
        ((ConnectBinding) fl.requireBinding()).button.setText(fl.v(R.string.retry));
        ((ConnectBinding) fl.requireBinding()).button.requestFocus();
        ((ConnectBinding) fl.requireBinding()).tvLog.setText(fl.v(R.string.load_servers_error));

        return UnitValue.INSTANCE;
    }
}
