/*
 * Suspend lambda that ends FirstLoadFragment's loading phase: it hides the loading view and the
 * log text, enables the button, labels it with continue_to_app and gives it focus. invoke runs a
 * fresh copy built by create once with Unit.
 */
package app.ui;

import android.view.View;

import com.ashopway.blazevpn.R;

import runtime.KotlinHelpers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import bindings.ConnectBinding;
import results.ResultHolder;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SetContinueEnabledContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FirstLoadFragment fragment;

    public SetContinueEnabledContinuation(FirstLoadFragment fr, Continuation completion) {
        super(2, completion);
        this.fragment = fr;
    }

    @Override
    public final Object invoke(Object coroScope, Object p2) {
        // Returns whatever invokeSuspend returns, which is the Boolean from requestFocus rather
        // than Unit.
        return ((SetContinueEnabledContinuation) this.create((CoroutineScope) coroScope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create copies only the fragment reference, so each run works on the same fragment.
        return new SetContinueEnabledContinuation(fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);

        FirstLoadFragment fl = this.fragment;
        View pr = FirstLoadFragment.getBinding(fl).loading;
        KotlinHelpers.checkNotNullExpressionValue(pr, "binding.loading");
        // 4 is View.INVISIBLE, so both views keep their space in the layout.
        pr.setVisibility(4);
        View tv = ((ConnectBinding) fl.requireBinding()).tvLog;
        KotlinHelpers.checkNotNullExpressionValue(tv, "binding.tvLog");
        tv.setVisibility(4);
        ((ConnectBinding) fl.requireBinding()).button.setEnabled(true);
        ((ConnectBinding) fl.requireBinding()).button.setText(fl.getString(R.string.continue_to_app));
        // requestFocus reports whether the button took focus; that boolean is boxed and becomes
        // the lambda's result.
        return ((ConnectBinding) fl.requireBinding()).button.requestFocus();
    }
}
