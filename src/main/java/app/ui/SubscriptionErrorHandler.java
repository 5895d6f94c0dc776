/*
 * A no-argument callback that calls SubscriptionFragment.showError on the fragment it holds. It
 * can be passed wherever a Kotlin function of no arguments returning Unit is expected.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** A billing failure: the subscription screen reports it. */
public final class SubscriptionErrorHandler extends Lambda<Unit> implements Function0<Unit> {
    public final SubscriptionFragment fragment;

    public SubscriptionErrorHandler(SubscriptionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        SubscriptionFragment.showError(fragment);
        return Unit.INSTANCE;
    }
}
