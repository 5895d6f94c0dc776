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
 * Coroutine body that ends the loading state and offers the button to continue into the app.
 */
public final class SetContinueEnabledContinuation extends SuspendBlock implements BinaryFunction {
    public final FirstLoadFragment fragment;

    public SetContinueEnabledContinuation(FirstLoadFragment fr, ContinuationHandle completion) {
        super(2, completion);
        this.fragment = fr;
    }

    @Override
    public final Object invoke(Object coroScope, Object p2) {
        // Returns whatever invokeSuspend returns, which is the Boolean from requestFocus rather
        // than UnitValue.
        return ((SetContinueEnabledContinuation) this.create((TaskScope) coroScope, (ContinuationHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new SetContinueEnabledContinuation(fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);

        FirstLoadFragment fl = this.fragment;
        View pr = FirstLoadFragment.getBinding(fl).loading;
        KotlinHelpers.checkNotNullExpressionValue(pr, "binding.loading");
        // 4 is View.INVISIBLE: the spinner and log keep their space, so the button does not shift.
        pr.setVisibility(4);
        View tv = ((ConnectBinding) fl.requireBinding()).tvLog;
        KotlinHelpers.checkNotNullExpressionValue(tv, "binding.tvLog");
        tv.setVisibility(4);
        ((ConnectBinding) fl.requireBinding()).button.setEnabled(true);
        ((ConnectBinding) fl.requireBinding()).button.setText(fl.v(R.string.continue_to_app));
        return ((ConnectBinding) fl.requireBinding()).button.requestFocus();
    }
}
