package com.ashopway.blazevpn;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.TwoStatePreference;

import com.ashopway.blazevpn.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.ads.AppPrefs;
import app.state.NetworkState;
import app.ui.PreferencesFragment;
import forms.ConsentStorage;
import state.ConnState;

import static com.ashopway.blazevpn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;
    private PreferencesFragment settings;

    private <T extends Preference> T open(String key) {
        if (settings == null) {
            main = main();
            shadowOf(main).clickMenuItem(R.id.menu_settings);
            settings = (PreferencesFragment) shown(main);
        }
        return settings.findPreference(key);
    }

    private Object notification() {
        return shadowOf(main.getSystemService(NotificationManager.class)).getNotification(6);
    }

    @Test
    public void showsTheStoredValuesAndTheAdsEntriesUntilConsent() {
        AppPrefs.getPrefs().edit().putInt("reconnect_retries", 5).commit();
        assertEquals("System language", open("lang").getSummary());
        assertEquals("At most 5 reconnects", open("reconnect_retries").getSummary());
        assertEquals("Auto picks the fastest server", open("auto_mode").getSummary());
        assertEquals(main.getString(R.string.default_mode), open("display_mode").getSummary());
        assertTrue(open("reset_gdpr").isVisible());
        new ConsentStorage(main).preferences.edit().putInt("consent_status", 1).commit();
        settings = null;
        assertFalse(open("reset_gdpr").isVisible());
    }

    @Test
    public void changesReachTheirSummariesAndTheCode() {
        open("lang");
        ((ListPreference) open("display_mode")).setValue("dark");
        assertEquals("Dark", open("display_mode").getSummary());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ((SeekBarPreference) open("reconnect_retries")).setValue(7);
        assertEquals("At most 7 reconnects", open("reconnect_retries").getSummary());
        ((ListPreference) open("auto_mode")).setValue("random");
        assertEquals("random", AppPrefs.INSTANCE.autoMode());
        ((ListPreference) open("lang")).setValue("de");
        assertEquals(Locale.GERMAN.getLanguage(), Locale.getDefault().getLanguage());
        Locale.setDefault(Locale.US);
    }

    @Test
    public void persistentNotificationAsksForThePermissionFirst() {
        TwoStatePreference persistent = open("persistent_notif");
        persistent.performClick();
        assertFalse(persistent.isChecked());
        int request = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(request, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(persistent.isChecked());
        assertFalse(AppPrefs.getPrefs().getBoolean("notifications_enabled", true));
        persistent.performClick();
        request = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(request, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(persistent.isChecked());
        assertNotNull(notification());
        NetworkState.setState(ConnState.CONNECTED);
        shadowOf(VpnApplication.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        persistent.performClick();
        assertNotNull(notification());
        NetworkState.setState(ConnState.DISCONNECTED);
        persistent.performClick();
        persistent.performClick();
        assertNull(notification());
    }

    @Test
    public void linksOpenTheSystemScreensAndResetTheConsent() {
        open("go_to_info_page_key").performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals("package:" + main.getPackageName(), info.getDataString());
        open("go_to_vpn_settings").performClick();
        assertEquals("android.settings.VPN_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(VpnApplication.instance).checkActivities(true);
        open("go_to_vpn_settings").performClick();
        assertEquals(main.getString(R.string.no_app_event), ShadowToast.getTextOfLatestToast());
        new ConsentStorage(main).preferences.edit().putInt("consent_status", 2).commit();
        open("reset_gdpr").performClick();
        assertEquals(0, new ConsentStorage(main).preferences.getInt("consent_status", 0));
    }
}
