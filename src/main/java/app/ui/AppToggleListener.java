package app.ui;

import android.view.View;

import app.ads.AppPrefs;
import runtime.KotlinHelpers;

import com.ashopway.blazevpn.data.models.Application;
import com.google.android.gms.internal.measurement.o3_2;

import java.util.ArrayList;
import java.util.HashSet;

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
                // enable every shown app and clear the stored set of disabled apps
                final int i = AllowedAppsFragment.DEFAULT_SORT;
                AllowedAppsFragment owner = fragment;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                final AppsAdapter appsAdapter = owner.adapter;
                for (final Application app : (ArrayList<Application>) appsAdapter.shownApps) {
                    app.setActive(true);
                }
                // Rows are redrawn once, after the whole loop, rather than once per app.
                appsAdapter.notifyDataSetChanged();
                AppPrefs.INSTANCE.getClass();
                // Putting null through SharedPreferences removes the key. apply() writes the
                // change in the background.
                AppPrefs.getPrefs().edit().putStringSet(o3_2.p(-258986082188236L), null).apply();
                // The count becomes the size of allApps, not shownApps. For example, 40 apps with
                // 5 shown gives 40.
                int count = appsAdapter.activeCount = appsAdapter.allApps.size();
                ((AllowedAppsFragment) appsAdapter.fragment).updateActiveCount(count);
                break;
            }

            default: {
                // disable every shown app and store their package names
                final int i2 = AllowedAppsFragment.DEFAULT_SORT;
                AllowedAppsFragment owner = fragment;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                final AppsAdapter appsAdapter = owner.adapter;
                HashSet set = new HashSet<>();
                for (final Application app : (ArrayList<Application>) appsAdapter.shownApps) {
                    app.setActive(false);
                    set.add(app.getPackageName());
                }
                appsAdapter.notifyDataSetChanged();
                AppPrefs.INSTANCE.getClass();
                // Only apps in shownApps are stored, so apps hidden by the current filter are not
                // in the set.
                AppPrefs.setDisabledApps(set);
                // Reset to 0 directly; no app is counted here.
                appsAdapter.activeCount = 0;
                ((AllowedAppsFragment) appsAdapter.fragment).updateActiveCount(0);
                break;
            }
        }
    }
}
