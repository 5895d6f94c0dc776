package app.ui;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import runtime.KotlinHelpers;
import com.takisoft.preferencex.SwitchPreferenceCompat;
import app.ads.AppPrefs;
import values.LazyValue;

/**
 * Receives a Boolean permission result and mirrors it in the persistent switch and the stored
 * notification prefs.
 * As the switch's change listener it asks for the permission first.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean>, Preference.OnPreferenceChangeListener {
    public final PreferencesFragment fragment;

    public PermissionResultCallback(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    /** Turning the switch on without the notification permission asks for it; the switch stays off until the answer. */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (Boolean.TRUE.equals(newValue) && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                fragment.requireContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            new PreferenceAccessor(fragment, 2).invoke();
            new PreferenceAccessor(fragment, 3).invoke();
            return false;
        }
        return true;
    }

    @Override
    public final void onActivityResult(Boolean obj) {

            Boolean result = (Boolean) obj;
            PreferencesFragment fragment = this.fragment;
            KotlinHelpers.checkNotNullParameter(fragment, "this$0");
            KotlinHelpers.checkNotNullExpressionValue(result, "it");
            boolean granted = result;
            LazyValue persistentNotifPref = fragment.persistentNotifPref;
            if (granted) {
                TwoStatePreference persistentPref = (SwitchPreferenceCompat) persistentNotifPref.get();
                // The switch may be absent from the screen, so a null preference is skipped.
                if (persistentPref != null) {
                    persistentPref.setChecked(true);
                }
                AppPrefs.setNotificationsEnabled(true);
                // On grant, notifications and persistent notifications are stored as enabled, as
                // the switch shows.
                AppPrefs.setPersistentNotifications(true);
            } else {
                TwoStatePreference persistentPref2 = (SwitchPreferenceCompat) persistentNotifPref.get();
                if (persistentPref2 != null) {
                    persistentPref2.setChecked(false);
                }
                // On denial, the stored persistent setting is left unchanged.
                AppPrefs.setNotificationsEnabled(false);
            }
        }
    }
