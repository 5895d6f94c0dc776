package app.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.TwoStatePreference;

import runtime.KotlinHelpers;
import com.takisoft.preferencex.SwitchPreferenceCompat;
import app.ads.AppPrefs;
import values.LazyValue;

/**
 * Receives a Boolean permission result and mirrors it in the persistent switch and the stored
 * notification prefs.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public final PreferencesFragment fragment;

    public PermissionResultCallback(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {

            Boolean result = (Boolean) obj;
            final int i = PreferencesFragment.REQUEST_CODE;
            PreferencesFragment fragment = this.fragment;
            KotlinHelpers.checkNotNullParameter(fragment, "this$0");
            KotlinHelpers.checkNotNullExpressionValue(result, "it");
            boolean granted = result;
            LazyValue persistentNotifPref = fragment.persistentNotifPref;
            if (granted) {
                TwoStatePreference persistentPref = (SwitchPreferenceCompat) persistentNotifPref.get();
                // The switch may be absent from the screen, so a null preference is skipped.
                if (persistentPref != null) {
                    persistentPref.z(true);
                }
                AppPrefs.INSTANCE.getClass();
                AppPrefs.setNotificationsEnabled(true);
                // On grant, notifications are stored as enabled, but persistent notifications are
                // stored as off.
                AppPrefs.setPersistentNotifications(false);
            } else {
                TwoStatePreference persistentPref2 = (SwitchPreferenceCompat) persistentNotifPref.get();
                if (persistentPref2 != null) {
                    persistentPref2.z(false);
                }
                AppPrefs.INSTANCE.getClass();
                // On denial, the stored persistent setting is left unchanged.
                AppPrefs.setNotificationsEnabled(false);
            }
        }
    }
