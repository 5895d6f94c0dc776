/*
 * Backs the allowed-apps RecyclerView. allApps holds the full list, appFilter narrows it into
 * shownApps by a case-insensitive name match, and rows are bound from shownApps. A row's switch
 * flips the app's active flag and adjusts activeCount. It then saves the package names of every
 * inactive app through AppPrefs.setDisabledApps and reports the new count to the fragment.
 * publishResults recounts activeCount from scratch, so after each search the count matches the
 * rows on screen.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.data.models.Application;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import app.ads.AppPrefs;
import app.ui.AllowedAppsFragment;

/** Rows of the allowed-apps list, each with a switch that lets the app use the tunnel or not. */
public final class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Row> {
    public final AllowedAppsFragment fragment;
    public ArrayList<Application> allApps = new ArrayList<>();
    /** The rows shown: allApps, or the ones the search matches. */
    public ArrayList<Application> shownApps = new ArrayList<>();
    /** Active apps among the shown ones. */
    public int activeCount;

    /** Keeps the apps whose names contain the text, ignoring case. */
    public final Filter appFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            // A null search text becomes the empty string, which every name contains, so it brings
            // back the full list. Both sides use Locale.ROOT so the match does not depend on the
            // device language.
            String query = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
            ArrayList<Application> matches = new ArrayList<>();
            for (Application app : allApps) {
                if (app.getName().toLowerCase(Locale.ROOT).contains(query)) {
                    matches.add(app);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence text, FilterResults results) {
            // Filter runs performFiltering on a worker thread and delivers its results here on the
            // UI thread, so shownApps is only swapped on the UI thread.
            shownApps = (ArrayList<Application>) results.values;
            activeCount = 0;
            for (Application app : shownApps) {
                if (app.isActive()) {
                    activeCount++;
                }
            }
            notifyDataSetChanged();
            fragment.updateActiveCount(activeCount);
        }
    };

    public AppsAdapter(AllowedAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Application app = shownApps.get(position);
        row.icon.setImageDrawable(app.getIcon());
        row.name.setText(app.getName());
        // The listener is cleared before setChecked because a recycled row still carries the
        // previous app's listener. Without this, that listener would fire and toggle the other
        // app.
        row.active.setOnCheckedChangeListener(null);
        row.active.setChecked(app.isActive());
        row.active.setOnCheckedChangeListener((view, checked) -> {
            app.setActive(checked);
            // The count moves by one per toggle instead of being recounted. For example, with 5
            // active apps shown, switching one off gives 4.
            activeCount += checked ? 1 : -1;
            storeDisabledApps();
            fragment.updateActiveCount(activeCount);
        });
    }

    /** Stores every app of allApps that is not active, shown by the search or not. */
    public void storeDisabledApps() {
        // The set is rebuilt from the whole list on each toggle and written in one call, replacing
        // the stored set.
        HashSet<String> excluded = new HashSet<>();
        for (Application each : allApps) {
            if (!each.isActive()) {
                excluded.add(each.getPackageName());
            }
        }
        AppPrefs.setDisabledApps(excluded);
    }

    @Override
    public int getItemCount() {
        return shownApps.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final SwitchCompat active;

        Row(View view) {
            super(view);
            icon = view.findViewById(R.id.appIcon);
            name = view.findViewById(R.id.appName);
            active = view.findViewById(R.id.appActive);
        }
    }
}
