/*
 * Holds the first-load screen's views: the root, a progress bar, one button and a log text, all
 * passed in by the caller. The constructor's retry parameter is stored as button. getRoot gives
 * the constraint layout that becomes the fragment's view.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of fragment_first_load; button is the retry/continue button. */
public final class ConnectBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar loading;
    public final AppCompatButton button;
    public final AppCompatTextView tvLog;

    public ConnectBinding(ConstraintLayout root, ProgressBar loading, AppCompatButton retry, AppCompatTextView tvLog) {
        this.root = root;
        this.loading = loading;
        this.button = retry;
        this.tvLog = tvLog;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
