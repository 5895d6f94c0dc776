/*
 * Screen that offers monthly, semesterly and yearly subscriptions through the shared
 * BillingManager. When the view is created, the fragment registers itself with the manager for SKU
 * details and errors, and gives each subscribe button a SubscribeClickListener with index 0, 1 or
 * 2. A purchase starts in launchBillingFlow, which passes the activity, the chosen SkuDetails and
 * a SubscriptionPurchaseListener to BillingManager.purchase. showError shows a generic toast and
 * navigates back. inflateBinding builds the view binding by hand and fails with the name of the
 * first view it cannot find.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.android.billingclient.api.SkuDetails;
import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.MainActivity;

import app.ads.BillingManager;

import base.BaseFragment;
import androidx.viewbinding.ViewBinding;

import bindings.ViewBinder;
import databinding.FragmentProductsBinding;
import listeners.SkuDetailsCallback;

public final class SubscriptionFragment extends BaseFragment<MainActivity, FragmentProductsBinding> {
    /**
     * Used as the Toast duration, where 0 is Toast.LENGTH_SHORT, and as the index of the monthly
     * listener.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * SkuDetails for each plan; each stays null until it is assigned.
     */
    public SkuDetails monthlySku;
    public SkuDetails semesterlySku;
    public SkuDetails yearlySku;
    /**
     * Also returned by getTitle.
     */
    public final String TAG = "SubscriptionFragment";

    public static void showError(SubscriptionFragment fragment) {
        // Skipped while the fragment is not added, because requireContext would throw then.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.requireContext(), R.string.unknown_error, DEFAULT_FLAG).show();
            MainActivity mainActivity = (MainActivity) fragment.activity;
            // With no host activity the toast still shows, but there is no navigation.
            if (mainActivity == null) return;
            MainActivity.navigateBack(mainActivity, false, 3);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        BillingManager billing = BillingManager.instance.get();
        // Assigning the field replaces any SKU listener set earlier on the shared manager.
        billing.skuListener = new SkuDetailsCallback(1, this);
        billing.setErrorHandler(new SubscriptionErrorHandler(this));
        ((FragmentProductsBinding) getBinding()).monthlySubscribe.setOnClickListener(new SubscribeClickListener(this, DEFAULT_FLAG));
        ((FragmentProductsBinding) getBinding()).semesterlySubscribe.setOnClickListener(new SubscribeClickListener(this, 1));
        ((FragmentProductsBinding) getBinding()).yearlySubscribe.setOnClickListener(new SubscribeClickListener(this, 2));
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent and not attached, so the binding owns the root view.
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.fragment_products, null, false);
        Guideline guideline = (Guideline) ViewBinder.findChildViewById(inflate, R.id.guideline_middle);
        // id of the first required view that could not be found
        int missingId = R.id.help_us;
        AppCompatTextView textView = (AppCompatTextView) ViewBinder.findChildViewById(inflate, R.id.help_us);
        // Each lookup sits inside the previous success and sets missingId first, so a failure
        // leaves missingId naming the first view not found. Example: if help_us and loading exist
        // but logo_no_ads does not, the chain falls through with missingId set to logo_no_ads.
        if (textView != null) {
            missingId = R.id.loading;
            ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(inflate, R.id.loading);
            if (progressBar != null) {
                missingId = R.id.logo_no_ads;
                ImageView imageView = (ImageView) ViewBinder.findChildViewById(inflate, R.id.logo_no_ads);
                if (imageView != null) {
                    missingId = R.id.monthly_prompt;
                    TextView promptView = (TextView) ViewBinder.findChildViewById(inflate, R.id.monthly_prompt);
                    if (promptView != null) {
                        missingId = R.id.monthly_subscribe;
                        AppCompatButton monthlyButton = (AppCompatButton) ViewBinder.findChildViewById(inflate, R.id.monthly_subscribe);
                        if (monthlyButton != null) {
                            missingId = R.id.semesterly_subscribe;
                            AppCompatButton semesterlyButton = (AppCompatButton) ViewBinder.findChildViewById(inflate, R.id.semesterly_subscribe);
                            if (semesterlyButton != null) {
                                missingId = R.id.subscribe_prompt;
                                AppCompatTextView subscribePrompt = (AppCompatTextView) ViewBinder.findChildViewById(inflate, R.id.subscribe_prompt);
                                if (subscribePrompt != null) {
                                    missingId = R.id.yearly_subscribe;
                                    AppCompatButton yearlyButton = (AppCompatButton) ViewBinder.findChildViewById(inflate, R.id.yearly_subscribe);
                                    if (yearlyButton != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // root element must be one.
                                        return new FragmentProductsBinding((ConstraintLayout) inflate, progressBar, promptView, monthlyButton, semesterlyButton, subscribePrompt, yearlyButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name that goes into the exception
        // message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void launchBillingFlow(SkuDetails sku) {
        MainActivity mainActivity = (MainActivity) this.activity;
        // With no host activity, no purchase is started.
        if (mainActivity == null) return;
        BillingManager.instance.get().purchase(
                mainActivity,
                sku,
                new SubscriptionPurchaseListener(mainActivity, this)
        );
    }

    @Override
    public int getTitleResId() {
        return R.string.subscribe;
    }

    @Override
    public String getTitle() {
        return TAG;
    }
}
