/*
 * Screen that lists apps in a RecyclerView, filters them as the user types, switches every shown
 * app on or off at once and shows how many are active. Its AppsAdapter field holds the shared
 * state: AppToggleListener and LoadAppsContinuation both read and write its shownApps list and
 * activeCount, then call updateActiveCount or write the binding. onViewCreated sets up the list,
 * wires the two buttons and the search text watcher, then launches LoadInternetAppsCoroutine, so
 * the list stays empty until that load fills the adapter. inflateBinding builds the view binding
 * and fails when a required child view is absent.
 */
package app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import runtime.KotlinHelpers;
import databinding.AllowedAppsBinding;
import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.MainActivity;
import com.mancj.materialsearchbar.MaterialSearchBar;
import androidx.viewbinding.ViewBinding;
import bindings.ViewBinder;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import adapters.AppsAdapter;
import adapters.SearchTextListener;
import base.BaseFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AllowedAppsFragment extends BaseFragment<MainActivity, AllowedAppsBinding> implements TextWatcher, SearchTextListener {

    /**
     * Fills the label from the active_apps_count format with the given count and the size of
     * shownApps, so the total follows the current filter: with 12 of 40 apps shown, enabling all
     * passes 12 and 12.
     */
    public final void updateActiveCount(int activeCount) {
            ((AllowedAppsBinding) this.requireBinding()).sActiveApps.setText(this.getString(R.string.active_apps_count, Integer.valueOf(activeCount),
                    Integer.valueOf(this.adapter.shownApps.size())));
        }
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Each edit passes the whole current text to the adapter's filter; the changed range in i,
        // i2 and i3 is ignored.
        adapter.appFilter.filter(charSequence);
    }
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        KotlinHelpers.checkNotNullParameter(view, "view");
        ((AllowedAppsBinding) requireBinding()).rvAppsList.setHasFixedSize(true);
        ((AllowedAppsBinding) requireBinding()).rvAppsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((AllowedAppsBinding) requireBinding()).enableAll.setOnClickListener(new AppToggleListener(this, 0));
        ((AllowedAppsBinding) requireBinding()).disableAll.setOnClickListener(new AppToggleListener(this, 1));
        ((AllowedAppsBinding) this.requireBinding()).searchBar.G.addTextChangedListener(this);
        // Runs on a new scope built on the main dispatcher rather than on the fragment's lifecycle
        // scope, and the default start schedules it at once.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadInternetAppsCoroutine(this, null));
    }
    /**
     * Required by TextWatcher; only onTextChanged acts on edits.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final String getTitle() {
        return this.fragmentTag;
    }

    @Override
    public final int getTitleResId() {
        return R.string.allowed_apps;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent and not attached; the root must be a LinearLayout for the cast
        // below.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_allowed_apps, null, false);
        // i always holds the id being looked up, so when a lookup returns null the exception names
        // that view; if only disableAll is missing, i is R.id.disableAll at the throw.
        int i = R.id.container;
        ConstraintLayout container = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.container);
        if (container != null) {
            i = R.id.disableAll;
            AppCompatButton disableAll = (AppCompatButton) ViewBinder.findChildViewById(view, R.id.disableAll);
            if (disableAll != null) {
                i = R.id.enableAll;
                AppCompatButton enableAll = (AppCompatButton) ViewBinder.findChildViewById(view, R.id.enableAll);
                if (enableAll != null) {
                    i = R.id.pbLoading;
                    ProgressBar pbLoading = (ProgressBar) ViewBinder.findChildViewById(view, R.id.pbLoading);
                    if (pbLoading != null) {
                        i = R.id.rvAppsList;
                        RecyclerView rvAppsList = (RecyclerView) ViewBinder.findChildViewById(view, R.id.rvAppsList);
                        if (rvAppsList != null) {
                            i = R.id.sActiveApps;
                            TextView sActiveApps = (TextView) ViewBinder.findChildViewById(view, R.id.sActiveApps);
                            if (sActiveApps != null) {
                                i = R.id.searchBar;
                                MaterialSearchBar searchBar = (MaterialSearchBar) ViewBinder.findChildViewById(view,
                                        R.id.searchBar);
                                if (searchBar != null) {
                                    i = R.id.separator;
                                    View separator = ViewBinder.findChildViewById(view, R.id.separator);
                                    if (separator != null) {
                                        i = R.id.tvLoading;
                                        TextView tvLoading = (TextView) ViewBinder.findChildViewById(view,
                                                R.id.tvLoading);
                                        if (tvLoading != null) {
                                            return new AllowedAppsBinding((LinearLayout) view, container, disableAll,
                                                    enableAll, pbLoading, rvAppsList, sActiveApps, searchBar, separator,
                                                    tvLoading);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Created with the fragment, so it exists before the load fills allApps and shownApps.
     */
    public final AppsAdapter adapter = new AppsAdapter(this);
    public final String fragmentTag = "AllowedAppsFragment";
}
