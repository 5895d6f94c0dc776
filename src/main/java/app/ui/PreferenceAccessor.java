/*
 * Zero-argument callback whose index picks one action on a PreferencesFragment: 0 and 1 return the
 * auto_mode and display_mode list preferences, 2 requests the notification permission through
 * resultLauncher, 3 unchecks the persistent notification switch, 4 returns the persistent_notif
 * switch, 5 returns the reconnect_retries seek bar, and any other index returns the
 * reconnect_timeout one. Indexes 2 and 3 act and return Unit; the rest only look up a preference
 * by key, and that lookup is null when the key is absent.
 */
package app.ui;

import androidx.preference.ListPreference;
import androidx.preference.SeekBarPreference;
import androidx.preference.TwoStatePreference;

import com.takisoft.preferencex.SwitchPreferenceCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PreferenceAccessor extends Lambda implements Function0 {

    public final int index;
    public final PreferencesFragment settingsFragment;

    public PreferenceAccessor(PreferencesFragment settingsFragment, int index) {
        super(0);
        this.index = index;
        this.settingsFragment = settingsFragment;
    }

    /**
     * Only index 0 maps to auto_mode; index 1 and every other value fall to display_mode.
     */
    public final ListPreference getListPreference() {
        ListPreference lp = null;
        switch (index) {
            case 0:
                lp = (ListPreference) settingsFragment.findPreference("auto_mode");
                break;
            default:
                lp = (ListPreference) settingsFragment.findPreference("display_mode");
        }
        return lp;
    }

    /**
     * Only index 5 reads reconnect_retries; 6, or any index outside 0 to 5, falls to
     * reconnect_timeout.
     */
    public final SeekBarPreference getSeekBarPreference() {
        SeekBarPreference sp = null;
        switch (index) {
            case 5:
                sp = (SeekBarPreference) settingsFragment.findPreference("reconnect_retries");
                break;
            default:
                sp = (SeekBarPreference) settingsFragment.findPreference("reconnect_timeout");
        }
        return sp;
    }
    /**
     * invoke calls this only with 2 or 3, so the default branch serves index 3.
     */
    public final void requestPermissionOrDisable() {
        switch (index) {
            case 2:
                settingsFragment.resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                break;
            default:
                PreferencesFragment owner = settingsFragment;
                // The switch may be absent, and the null check then makes this branch do nothing.
                TwoStatePreference persistentPref = (SwitchPreferenceCompat) owner.persistentNotifPref.get();
                if (persistentPref != null) {
                    persistentPref.setChecked(false);
                }
                break;
        }

    }

    @Override
    public final Object invoke() {
        Object obj = null;
        switch (index) {
            case 0:
                obj = getListPreference();
                break;
            case 1:
                obj = getListPreference();
                break;
            case 2:
                requestPermissionOrDisable();
                // The action indexes 2 and 3 return Unit instead of a preference.
                obj = Unit.INSTANCE;
                    break;
            case 3:
                requestPermissionOrDisable();
                obj = Unit.INSTANCE;
                    break;
            case 4:
                obj = (SwitchPreferenceCompat) settingsFragment.findPreference("persistent_notif");
                break;
            case 5:
                obj = getSeekBarPreference();
                break;
            default:
                obj = getSeekBarPreference();
        }
        return obj;
    }

}
