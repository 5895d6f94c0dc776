/*
 * Runs the VPN as a foreground service. onStartCommand reads the server from the intent, posts the
 * ongoing notification, resets the reconnect state and starts a new session timer. It then calls
 * connect to build the tun interface and start the engine, and begins a once-a-second tick on the
 * main-thread handler. Engine callbacks are reposted onto that handler, which also runs the tick
 * and the delayed reconnects. The tick, a revoke, a final drop and onDestroy all end through
 * stopVpn. While the service exists, the static instance field points to it.
 */
package com.ashopway.blazevpn.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.core.app.NotificationCompat;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.data.models.Server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import app.ads.AppPrefs;
import app.state.NetworkState;
import helpers.SessionTimer;
import state.ConnState;
import timber.log.Timber;
import tunnel.TunnelEngine;

/**
 * The VPN: a tun interface for every app but the excluded ones, carried by the tunnel engine to the
 * chosen server, for one session of limited length. A lost connection is tried again, after the
 * reconnect timeout, at most reconnect retries times while autoReconnect is on.
 */
public final class VPNService extends VpnService implements TunnelEngine.Listener {
    /**
     * The intent must carry a Server here, because onStartCommand casts the extra and reads its
     * name at once.
     */
    public static final String EXTRA_SERVER = "server";
    /** Also the persistent notification's id, which therefore never hides a running connection's. */
    public static final int NOTIFICATION_ID = 6;
    /**
     * 30 minutes in ms, which is 1,800,000.
     */
    public static final long SESSION_LENGTH = 30 * 60 * 1000L;
    /** The running service, or null. */
    public static VPNService instance;

    public Server currentServer;
    public boolean autoReconnect;
    public SessionTimer sessionTimer;
    public TunnelEngine engine;
    private ParcelFileDescriptor tun;
    private int retries;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run publishes the engine's counters as {received, sent} and reposts itself one second
     * later. Once the timer reports the end, it calls stopVpn and does not repost. For example,
     * for a start at time t, the first tick at or after t + 1,800,000 ends the session.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (sessionTimer.tick(System.currentTimeMillis())) {
                stopVpn();
                return;
            }
            if (engine != null) {
                NetworkState.traffic.setValue(new long[]{engine.received, engine.sent});
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        currentServer = (Server) intent.getSerializableExtra(EXTRA_SERVER);
        // Tapping the notification opens MainActivity; current Android versions require an
        // explicit mutability flag on a PendingIntent.
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, "status_notif")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.connected_to, currentServer.name))
                .setContentIntent(open)
                .setOngoing(true)
                .build());
        // Each start command begins a fresh session: reconnect on, retry count at zero, and a
        // full-length timer.
        autoReconnect = true;
        retries = 0;
        sessionTimer = new SessionTimer(System.currentTimeMillis(), SESSION_LENGTH);
        connect();
        // Removing the tick before posting it keeps a second start command from running two tick
        // chains, which would tick twice a second.
        handler.removeCallbacks(tick);
        handler.post(tick);
        // START_NOT_STICKY means the system does not recreate the service on its own after killing
        // it.
        return START_NOT_STICKY;
    }

    private void connect() {
        Builder builder = new Builder().setSession(currentServer.name);
        try {
            builder.addAddress(InetAddress.getByAddress(new byte[]{10, 8, 0, 2}), 32)
                    .addRoute(InetAddress.getByAddress(new byte[4]), 0);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        // Excluded apps bypass the tunnel. A package that is no longer installed is logged and
        // skipped, so one stale entry does not stop the connection.
        for (String packageName : AppPrefs.INSTANCE.getExcludedPackages()) {
            try {
                builder.addDisallowedApplication(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                Timber.w("Excluded app %s is not installed", packageName);
            }
        }
        tun = builder.establish();
        engine = new TunnelEngine(currentServer, tun, this);
        engine.start();
    }

    /** Ends the connection and the service. */
    public void stopVpn() {
        // Passing null drops every pending callback, both the tick and any delayed reconnect, so
        // neither can run after the stop.
        handler.removeCallbacksAndMessages(null);
        closeTunnel();
        NetworkState.setState(ConnState.DISCONNECTED);
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    /**
     * Each null check and reset makes this safe to repeat, as both the reconnect path and stopVpn
     * call it. The engine is stopped before the descriptor it uses is closed.
     */
    private void closeTunnel() {
        if (engine != null) {
            engine.stop();
            engine = null;
        }
        if (tun != null) {
            try {
                tun.close();
            } catch (IOException e) {
                Timber.w(e);
            }
            tun = null;
        }
    }

    @Override
    public void onRevoke() {
        // The system calls this when VPN permission is taken away, for example by another VPN app
        // starting.
        stopVpn();
    }

    @Override
    public void onDestroy() {
        // The engine is null after stopVpn or while waiting between reconnect attempts; in either
        // case no stop runs here.
        if (engine != null) {
            stopVpn();
        }
        // The field is cleared only if it still points to this service, so a newer instance that
        // has already registered is kept.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStateChanged(ConnState state) {
        // The callback may arrive on the engine's thread; posting it applies the state change on
        // the main thread. CONNECTED resets the count, so each later drop gets the full retry
        // budget.
        handler.post(() -> {
            if (state == ConnState.CONNECTED) {
                retries = 0;
            }
            NetworkState.setState(state);
        });
    }

    @Override
    public void onDropped() {
        handler.post(() -> {
            // A null engine means the service was stopped or a previous drop already closed the
            // tunnel, so a late or duplicate drop is ignored.
            if (engine == null) {
                return;
            }
            // Example with 3 retries and a 5-second timeout: drops 1 to 3 each close the tunnel,
            // publish RECONNECTING and reconnect 5000 ms later. A 4th drop with no CONNECTED in
            // between stops the VPN.
            if (autoReconnect && retries < AppPrefs.INSTANCE.getReconnectRetries()) {
                retries++;
                closeTunnel();
                NetworkState.setState(ConnState.RECONNECTING);
                handler.postDelayed(this::connect, AppPrefs.INSTANCE.getReconnectTimeout() * 1000L);
            } else {
                stopVpn();
            }
        });
    }
}
