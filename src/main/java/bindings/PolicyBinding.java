/*
 * Holds the policy screen's scroll view root and its text view, both passed in by the caller.
 * getRoot hands the scroll view back as the fragment's view.
 */
package bindings;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of fragment_policy. */
public final class PolicyBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView policyText;

    public PolicyBinding(ScrollView root, TextView policyText) {
        this.root = root;
        this.policyText = policyText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
