/*
 * Suspend lambda that puts FirstLoadFragment into its retry state: it hides the loading view,
 * enables and focuses the button labelled retry, and writes the load_servers_error text into the
 * log view. The log view's visibility is left as it was, so the text shows only if tvLog is
 * already visible. invoke runs a fresh copy once with Unit and returns Unit.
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

public final class ShowRetryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FirstLoadFragment fragment;

    @Override
    public final Object invoke(Object coroScope, Object p2) {
        // create binds a new instance to the completion and its body runs directly, so invoke
        // returns only after the views are updated.
        ShowRetryContinuation continuation = (ShowRetryContinuation) this.create((CoroutineScope) coroScope, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowRetryContinuation(fragment, completion);
    }
    public ShowRetryContinuation(FirstLoadFragment fr, Continuation completion) {
        super(2, completion);
        this.fragment = fr;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);

        FirstLoadFragment fl = fragment;
        View pr = FirstLoadFragment.getBinding(fl).loading;
        KotlinHelpers.checkNotNullExpressionValue(pr, "binding.loading");
        // 4 is View.INVISIBLE, so the loader keeps its space in the layout.
        pr.setVisibility(4);
        ((ConnectBinding) fl.requireBinding()).button.setEnabled(true);
        ((ConnectBinding) fl.requireBinding()).button.setText(fl.getString(R.string.retry));
        ((ConnectBinding) fl.requireBinding()).button.requestFocus();
        ((ConnectBinding) fl.requireBinding()).tvLog.setText(fl.getString(R.string.load_servers_error));

        return Unit.INSTANCE;
    }
}
