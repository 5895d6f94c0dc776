/*
 * Holds the intro screen's root, its close and continue buttons, and the privacy and terms inner
 * layouts, all passed in already found. getRoot returns the constraint layout that serves as the
 * fragment's view.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The clickable views of fragment_intro. */
public final class IntroBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton close;
    public final AppCompatButton continueToApp;
    public final LinearLayout privacyInnerLayout;
    public final LinearLayout termsInnerLayout;

    public IntroBinding(ConstraintLayout root, AppCompatButton close, AppCompatButton continueToApp,
                        LinearLayout privacyInnerLayout, LinearLayout termsInnerLayout) {
        this.root = root;
        this.close = close;
        this.continueToApp = continueToApp;
        this.privacyInnerLayout = privacyInnerLayout;
        this.termsInnerLayout = termsInnerLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
