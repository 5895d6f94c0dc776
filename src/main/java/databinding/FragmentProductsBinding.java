/*
 * Holds the views of the subscription products screen: the three plan buttons, their prompts and a
 * progress bar. They are stored exactly as passed, and getRoot returns the ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of fragment_products. */
public final class FragmentProductsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar loading;
    public final TextView monthlyPrompt;
    public final AppCompatButton monthlySubscribe;
    public final AppCompatButton semesterlySubscribe;
    public final AppCompatTextView subscribePrompt;
    public final AppCompatButton yearlySubscribe;

    /**
     * The three buttons share one type, so swapping their arguments would compile and quietly wire
     * the wrong plans.
     */
    public FragmentProductsBinding(ConstraintLayout root, ProgressBar loading, TextView monthlyPrompt, AppCompatButton monthlySubscribe,
                                   AppCompatButton semesterlySubscribe, AppCompatTextView subscribePrompt, AppCompatButton yearlySubscribe) {
        this.root = root;
        this.loading = loading;
        this.monthlyPrompt = monthlyPrompt;
        this.monthlySubscribe = monthlySubscribe;
        this.semesterlySubscribe = semesterlySubscribe;
        this.subscribePrompt = subscribePrompt;
        this.yearlySubscribe = yearlySubscribe;
    }

    /**
     * This is the view the screen displays.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
