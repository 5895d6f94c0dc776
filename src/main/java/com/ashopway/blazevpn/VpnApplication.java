/*
 * Prepares process-wide state at startup. The preferences are initialised first, since later steps
 * read them. Both notification channels are created without sound, the saved display mode is
 * applied, and the connection state is reset. The ad and billing managers are built on first
 * request under the instance lock, so every caller shares one of each.
 */
package com.ashopway.blazevpn;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.ashopway.blazevpn.helpers.AdsManager;

import app.ads.AppPrefs;
import app.ads.BillingManager;
import app.ads.DisplayModes;
import app.state.NetworkState;
import app.ui.NotificationChannels;
import state.ConnState;
import timber.log.Timber;

/** Sets the app up at its start: settings, logging, notification channels, display mode. */
public final class VpnApplication extends Application {
    public static VpnApplication instance;
    private AdsManager adsManager;
    private BillingManager billingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPrefs.init(this);
        // Planting only when no tree exists avoids duplicated log lines.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        NotificationChannel status = NotificationChannels.createStatusChannel(getString(R.string.status_channel));
        // Sound is turned off before creation, since the system fixes a channel's sound once it is
        // created.
        NotificationChannels.disableSound(status);
        NotificationChannel persistent = NotificationChannels.createPersistentChannel(getString(R.string.persistent_channel));
        NotificationChannels.disableSound(persistent);
        getSystemService(NotificationManager.class).createNotificationChannel(status);
        getSystemService(NotificationManager.class).createNotificationChannel(persistent);
        // Falls back to "default" when no mode has been saved.
        DisplayModes.INSTANCE.set(AppPrefs.getPrefs().getString("display_mode", "default"));
        // a new process has no tunnel
        NetworkState.setState(ConnState.NONE);
    }

    public synchronized AdsManager adsManager() {
        if (adsManager == null) {
            adsManager = new AdsManager();
        }
        return adsManager;
    }

    public synchronized BillingManager billingManager() {
        if (billingManager == null) {
            billingManager = new BillingManager(this);
        }
        return billingManager;
    }
}
