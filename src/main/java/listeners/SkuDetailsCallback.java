/*
 * Receives the product details that the billing library reports and stores each known subscription
 * on the SubscriptionFragment, by matching its id against BillingManager's monthly, semesterly and
 * yearly ids. Then, if the fragment still has a view binding, it hides the loading indicator and
 * fills in one button per plan with its price. Details with any other id are ignored, and a plan
 * whose details never arrived keeps its button unchanged. Extending Kotlin's Lambda lets Kotlin
 * code call it as an ordinary one-argument function.
 */
package listeners;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.ashopway.blazevpn.R;

import java.util.List;

import app.ads.BillingManager;
import app.ui.SubscriptionFragment;
import databinding.FragmentProductsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The listed products (kind 1): kept by the fragment, their prices on its buttons. */
public final class SkuDetailsCallback extends Lambda<Unit> implements Function1<List<SkuDetails>, Unit> {
    public final int kind;
    public final SubscriptionFragment fragment;

    public SkuDetailsCallback(int kind, SubscriptionFragment fragment) {
        // The arity passed to Lambda must match Function1's single argument.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(List<SkuDetails> details) {
        // When two details share an id, the later one in the list overwrites the earlier one on
        // the fragment.
        for (SkuDetails sku : details) {
            if (BillingManager.MONTHLY.equals(sku.getSku())) {
                fragment.monthlySku = sku;
            } else if (BillingManager.SEMESTERLY.equals(sku.getSku())) {
                fragment.semesterlySku = sku;
            } else if (BillingManager.YEARLY.equals(sku.getSku())) {
                fragment.yearlySku = sku;
            }
        }
        FragmentProductsBinding binding = fragment.getBinding();
        // The binding is null once the fragment's view is gone; the details stay stored on the
        // fragment either way.
        if (binding != null) {
            binding.loading.setVisibility(View.GONE);
            show(binding.monthlySubscribe, fragment.monthlySku, R.string.plan_monthly);
            show(binding.semesterlySubscribe, fragment.semesterlySku, R.string.plan_semesterly);
            show(binding.yearlySubscribe, fragment.yearlySku, R.string.plan_yearly);
        }
        return Unit.INSTANCE;
    }

    private static void show(android.widget.Button button, SkuDetails sku, int plan) {
        if (sku != null) {
            // The plan string is a format resource that takes the localized price as its one
            // argument; a button is enabled only when a price is known.
            button.setText(button.getContext().getString(plan, sku.getPrice()));
            button.setEnabled(true);
        }
    }
}
