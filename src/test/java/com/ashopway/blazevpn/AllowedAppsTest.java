/*
 * Robolectric tests of the allowed-apps screen in MainActivity. Each test installs fake packages
 * through the shadow package manager, can mark some of them as excluded in AppPrefs, and opens the
 * screen from the options menu. It then checks the row labels, the switch states, the
 * active-of-listed count and the stored excluded set as the user searches, flips one switch or
 * uses the bulk enable and disable buttons. Only packages that request INTERNET are listed, so the
 * offline game never appears.
 */
package com.ashopway.blazevpn;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CompoundButton;

import com.ashopway.blazevpn.activities.MainActivity;
import com.google.android.gms.internal.measurement.o3_2;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.ads.AppPrefs;

import static com.ashopway.blazevpn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllowedAppsTest {
    private static void install(String packageName, String label, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the name the row shows, since these packages have no resources.
        info.applicationInfo.nonLocalizedLabel = label;
        // A null permission list marks the app as having no network access, which keeps it off the
        // screen.
        info.requestedPermissions = internet ? new String[]{"android.permission.INTERNET"} : null;
        shadowOf(VpnApplication.instance.getPackageManager()).installPackage(info);
    }

    /** Opens the screen with a browser (excluded), a mail app and an offline game installed. */
    private static MainActivity open(boolean withApps) {
        if (withApps) {
            install("com.example.browser", "Browser", true);
            install("com.example.mail", "mail", true);
            install("com.example.game", "Game", false);
            // The browser starts excluded, so its row must show off.
            AppPrefs.setDisabledApps(Set.of("com.example.browser"));
        }
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.menu_allowed_apps);
        // The container can appear after the menu click returns, so the test waits before reading
        // rows.
        waitFor(() -> main.findViewById(R.id.container).isShown());
        return main;
    }

    /** "name on|off" of each row, in order. */
    private static List<String> rows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        for (View row : TestSupport.rows(main, R.id.rvAppsList)) {
            rows.add(text(row, R.id.appName) + (((CompoundButton) row.findViewById(R.id.appActive)).isChecked() ? " on" : " off"));
        }
        return rows;
    }

    private static void search(MainActivity main, String text) {
        ((MaterialSearchBar) main.findViewById(R.id.searchBar)).G.setText(text);
        // Filtering takes effect after the text change returns, so the test waits until one row is
        // left.
        waitFor(() -> rows(main).size() == 1);
    }

    private static Set<String> excluded() {
        // Reads the excluded set under the key AppPrefs uses; an empty set means every listed app
        // is active.
        return AppPrefs.getPrefs().getStringSet(o3_2.p(-258986082188236L), Set.of());
    }

    @Test
    public void listsInternetAppsByNameWithExcludedOnesOff() {
        MainActivity main = open(true);
        assertEquals(List.of("Browser off", "mail on"), rows(main));
        // The count is active apps of listed apps: only mail is active, out of two listed apps.
        assertEquals(main.getString(R.string.active_apps_count, 1, 2), text(main, R.id.sActiveApps));
    }

    @Test
    public void noInternetAppsGiveAnEmptyList() {
        MainActivity main = open(false);
        assertTrue(rows(main).isEmpty());
        assertEquals(main.getString(R.string.active_apps_count, 0, 0), text(main, R.id.sActiveApps));
    }

    @Test
    public void searchFiltersRowsAndCount() {
        MainActivity main = open(true);
        // The upper-case query still matches "mail", so matching ignores case, and the count
        // covers only the filtered rows: 1 of 1.
        search(main, "MAI");
        assertEquals(List.of("mail on"), rows(main));
        assertEquals(main.getString(R.string.active_apps_count, 1, 1), text(main, R.id.sActiveApps));
    }

    @Test
    public void disableAllThenEnableAll() {
        MainActivity main = open(true);
        main.findViewById(R.id.disableAll).performClick();
        assertEquals(List.of("Browser off", "mail off"), rows(main));
        assertEquals(Set.of("com.example.browser", "com.example.mail"), excluded());
        main.findViewById(R.id.enableAll).performClick();
        assertEquals(List.of("Browser on", "mail on"), rows(main));
        assertTrue(excluded().isEmpty());
        assertEquals(main.getString(R.string.active_apps_count, 2, 2), text(main, R.id.sActiveApps));
    }

    @Test
    public void bulkButtonsWhileFilteredKeepTheHiddenApps() {
        MainActivity main = open(true);
        search(main, "mai");
        main.findViewById(R.id.enableAll).performClick();
        assertEquals(Set.of("com.example.browser"), excluded());
        assertEquals(main.getString(R.string.active_apps_count, 1, 1), text(main, R.id.sActiveApps));
        main.findViewById(R.id.disableAll).performClick();
        assertEquals(Set.of("com.example.browser", "com.example.mail"), excluded());
    }

    @Test
    public void oneSwitchStoresTheChange() {
        MainActivity main = open(true);
        ((CompoundButton) TestSupport.rows(main, R.id.rvAppsList).get(0).findViewById(R.id.appActive)).setChecked(true);
        assertTrue(excluded().isEmpty());
        assertEquals(main.getString(R.string.active_apps_count, 2, 2), text(main, R.id.sActiveApps));
    }
}
