package app.ui;

import android.view.View;

import runtime.KotlinHelpers;

import com.ashopway.blazevpn.data.models.Application;

import java.util.ArrayList;

import adapters.AppsAdapter;

/**
 * Click handler for the two bulk buttons. Mode 0 enables every shown app; any other mode disables
 * them.
 */
public final class AppToggleListener implements View.OnClickListener {
    public final int mode;
    public final AllowedAppsFragment fragment;

    public AppToggleListener(AllowedAppsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // enable every shown app and store the apps left disabled
                AllowedAppsFragment owner = fragment;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                final AppsAdapter appsAdapter = owner.adapter;
                for (final Application app : (ArrayList<Application>) appsAdapter.shownApps) {
                    app.setActive(true);
                }
                // Rows are redrawn once, after the whole loop, rather than once per app.
                appsAdapter.notifyDataSetChanged();
                // Apps that the search hides keep their stored state.
                appsAdapter.storeDisabledApps();
                // Every shown row is now active.
                int count = appsAdapter.activeCount = appsAdapter.shownApps.size();
                ((AllowedAppsFragment) appsAdapter.fragment).updateActiveCount(count);
                break;
            }

            default: {
                // disable every shown app and store their package names
                AllowedAppsFragment owner = fragment;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                final AppsAdapter appsAdapter = owner.adapter;
                for (final Application app : (ArrayList<Application>) appsAdapter.shownApps) {
                    app.setActive(false);
                }
                appsAdapter.notifyDataSetChanged();
                // Apps that the search hides keep their stored state.
                appsAdapter.storeDisabledApps();
                // Reset to 0 directly; no app is counted here.
                appsAdapter.activeCount = 0;
                ((AllowedAppsFragment) appsAdapter.fragment).updateActiveCount(0);
                break;
            }
        }
    }
}
