/*
 * Coroutine body that writes downloaded and uploaded byte counts into the fragment's traffic stats
 * views. Each count is formatted by SizeFormat.formatBytes with the fragment's resources, then
 * placed into the data_down or data_up string. It never suspends, so invoke runs a fresh copy
 * bound to the completion and returns Unit directly.
 */
package app.ui;

import android.widget.TextView;

import com.ashopway.blazevpn.R;

import bindings.MainBinding;
import databinding.TrafficStatsBinding;
import format.SizeFormat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultHolder;

public final class TrafficUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServersFragment owner;
    /**
     * The byte counts are fixed at construction; create and invoke copy both into every new
     * instance.
     */
    public final long downBytes;
    public final long upBytes;

    @Override
    public final Object invoke(Object scope, Object completion) {
        TrafficUpdateCoroutine coroutine = new TrafficUpdateCoroutine(this.owner, this.downBytes, this.upBytes, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultHolder.throwOnFailure(obj);
        ServersFragment fragment = this.owner;
        // Writes to views, so it has to run on the main thread while the fragment's binding
        // exists.
        TrafficStatsBinding stats = ((MainBinding) fragment.getBinding()).trafficStats;
        TextView downView = stats.dataDown;
        downView.setText(fragment.getString(R.string.data_down, SizeFormat.formatBytes(this.downBytes, fragment.getResources())));
        String upText = fragment.getString(R.string.data_up, SizeFormat.formatBytes(this.upBytes, fragment.getResources()));
        stats.dataUp.setText(upText);
        return Unit.INSTANCE;
    }

    public TrafficUpdateCoroutine(ServersFragment serversFragment, long down, long up, Continuation continuation) {
        super(2, continuation);
        this.owner = serversFragment;
        this.downBytes = down;
        this.upBytes = up;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TrafficUpdateCoroutine(this.owner, this.downBytes, this.upBytes, continuation);
    }
}
