/*
 * Holds the views of the allowed-apps screen, all passed in through the constructor without any
 * lookup. getRoot returns the outer LinearLayout as the screen's view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mancj.materialsearchbar.MaterialSearchBar;

/** Views of fragment_allowed_apps. */
public final class AllowedAppsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout container;
    public final AppCompatButton disableAll;
    public final AppCompatButton enableAll;
    public final ProgressBar pbLoading;
    public final RecyclerView rvAppsList;
    public final TextView sActiveApps;
    public final MaterialSearchBar searchBar;
    public final View separator;
    public final TextView tvLoading;

    /**
     * Only references are stored, without null checks, so the caller must pass views taken from
     * the same inflated layout, in the same order as the parameters.
     */
    public AllowedAppsBinding(LinearLayout root, ConstraintLayout container, AppCompatButton disableAll,
                              AppCompatButton enableAll, ProgressBar pbLoading, RecyclerView rvAppsList,
                              TextView sActiveApps, MaterialSearchBar searchBar, View separator, TextView tvLoading) {
        this.root = root;
        this.container = container;
        this.disableAll = disableAll;
        this.enableAll = enableAll;
        this.pbLoading = pbLoading;
        this.rvAppsList = rvAppsList;
        this.sActiveApps = sActiveApps;
        this.searchBar = searchBar;
        this.separator = separator;
        this.tvLoading = tvLoading;
    }

    /**
     * ViewBinding requires this method; it returns the same root layout on every call.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
