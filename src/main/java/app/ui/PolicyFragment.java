/*
 * Shows one long text in a scroll view and titles the screen to match. Both the text and the title
 * go through isTerms, so they always agree. Any argument other than exactly "terms", or no
 * arguments at all, gives the privacy policy.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.ashopway.blazevpn.R;

import base.BaseFragment;
import bindings.PolicyBinding;
import host.HostActivity;

/** Shows the privacy policy, or the terms when the "type" argument is "terms". */
public final class PolicyFragment<A extends HostActivity> extends BaseFragment<A, PolicyBinding> {
    private boolean isTerms() {
        Bundle args = getArguments();
        return args != null && "terms".equals(args.getString("type"));
    }

    @Override
    public ViewBinding inflateBinding() {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_policy, null, false);
        // The layout's root must be a ScrollView, or this cast throws.
        return new PolicyBinding((ScrollView) view, view.findViewById(R.id.policyText));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        requireBinding().policyText.setText(isTerms() ? R.string.terms_text : R.string.privacy_text);
    }

    @Override
    public String getTitle() {
        return "PolicyFragment";
    }

    @Override
    public int getTitleResId() {
        return isTerms() ? R.string.terms : R.string.privacy_policy;
    }
}
