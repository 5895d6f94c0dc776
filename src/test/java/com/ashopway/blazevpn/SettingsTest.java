/*
 * Tests the settings screen. open shows the PreferencesFragment from the menu once and then looks
 * up preferences by key; setting settings to null makes the next open start a new activity, which
 * shows values that are read again. The tests check summaries built from stored values, the ads
 * consent entry, how changes reach AppPrefs, night mode and the locale, the notification
 * permission flow, and the system screens that links open. choose copies how the real dialogs
 * apply a value.
 */
package com.ashopway.blazevpn;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.TypedValue;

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
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.Collection;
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
    /**
     * main and settings are set together by open, so notification can only be used after some
     * open.
     */
    private MainActivity main;
    private PreferencesFragment settings;

    /**
     * The cast is unchecked; a wrong T fails only where the result is used.
     */
    private <T extends Preference> T open(String key) {
        if (settings == null) {
            main = main();
            shadowOf(main).clickMenuItem(R.id.menu_settings);
            settings = (PreferencesFragment) shown(main);
        }
        return settings.findPreference(key);
    }

    private Object notification() {
        // Returns the notification posted under id 6, or null if there is none.
        return shadowOf(main.getSystemService(NotificationManager.class)).getNotification(6);
    }

    @Test
    public void showsTheStoredValuesAndTheAdsEntriesUntilConsent() {
        // Stored before the screen opens, so the summary must come from the saved value.
        AppPrefs.getPrefs().edit().putInt("reconnect_retries", 5).commit();
        assertEquals("System language", open("lang").getSummary());
        assertEquals("At most 5 reconnects", open("reconnect_retries").getSummary());
        assertEquals("Auto picks the fastest server", open("auto_mode").getSummary());
        assertEquals(main.getString(R.string.default_mode), open("display_mode").getSummary());
        assertTrue(open("reset_gdpr").isVisible());
        // After consent status 1 is stored, a newly opened screen must hide the consent reset
        // entry.
        new ConsentStorage(main).preferences.edit().putInt("consent_status", 1).commit();
        settings = null;
        assertFalse(open("reset_gdpr").isVisible());
    }

    /** As the list dialog and the seek bar do: the change listener first, then the value. */
    private static void choose(Preference preference, Object value) {
        // A value is stored only if the listener accepts it; anything that is not a ListPreference
        // is cast to SeekBarPreference.
        if (preference.callChangeListener(value)) {
            if (preference instanceof ListPreference) {
                ((ListPreference) preference).setValue((String) value);
            } else {
                ((SeekBarPreference) preference).setValue((Integer) value);
            }
        }
    }

    @Test
    public void changesReachTheirSummariesAndTheCode() {
        choose(open("auto_mode"), "random");
        assertEquals("random", AppPrefs.INSTANCE.autoMode());
        choose(open("reconnect_timeout"), 20);
        assertEquals(20, AppPrefs.INSTANCE.getReconnectTimeout());
        // Activities that earlier tests left open would be recreated by the night mode too.
        Collection<WeakReference<AppCompatDelegate>> delegates = ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates");
        // Only this activity's delegate is kept, so the night mode change recreates only main.
        delegates.removeIf(delegate -> delegate.get() != main.getDelegate());
        choose(open("display_mode"), "dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Lets the recreation run before the settings screen is opened again.
        idle();
        settings = null;
        assertEquals("Auto picks the random server", open("auto_mode").getSummary());
        assertEquals("20 seconds before reconnecting", open("reconnect_timeout").getSummary());
        assertEquals("Dark", open("display_mode").getSummary());
        TypedValue lightTheme = new TypedValue();
        // isLightTheme resolves to 0, so the dark theme is in use.
        main.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, lightTheme, true);
        assertEquals(0, lightTheme.data);
        ((SeekBarPreference) open("reconnect_retries")).setValue(7);
        assertEquals("At most 7 reconnects", open("reconnect_retries").getSummary());
        ((ListPreference) open("lang")).setValue("de");
        assertEquals(Locale.GERMAN.getLanguage(), Locale.getDefault().getLanguage());
        // The default locale is JVM-wide, so it is put back for the tests that run after this one.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void persistentNotificationAsksForThePermissionFirst() {
        TwoStatePreference persistent = open("persistent_notif");
        // The first press only asks for the permission and leaves the switch unchecked until an
        // answer comes.
        persistent.performClick();
        assertFalse(persistent.isChecked());
        int request = shadowOf(main).getLastRequestedPermission().requestCode;
        // A denial keeps the switch off and stores notifications_enabled as false.
        main.onRequestPermissionsResult(request, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(persistent.isChecked());
        assertFalse(AppPrefs.getPrefs().getBoolean("notifications_enabled", true));
        persistent.performClick();
        request = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(request, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(persistent.isChecked());
        assertTrue(AppPrefs.getPrefs().getBoolean("persistent_notifications", false));
        assertNotNull(notification());
        // While connected, turning the switch off must leave the notification posted; after
        // disconnecting, switching it on and off again removes it.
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
        // The app info screen is opened with data "package:" plus this app's package name.
        assertEquals("package:" + main.getPackageName(), info.getDataString());
        open("go_to_vpn_settings").performClick();
        assertEquals("android.settings.VPN_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        // Robolectric now fails to start activities with no match, so the VPN settings link must
        // show no_app_event instead.
        shadowOf(VpnApplication.instance).checkActivities(true);
        open("go_to_vpn_settings").performClick();
        assertEquals(main.getString(R.string.no_app_event), ShadowToast.getTextOfLatestToast());
        new ConsentStorage(main).preferences.edit().putInt("consent_status", 2).commit();
        // The reset brings the stored consent status from 2 back to 0.
        open("reset_gdpr").performClick();
        assertEquals(0, new ConsentStorage(main).preferences.getInt("consent_status", 0));
    }
}
