/*
 * Drives MainActivity under Robolectric through connecting, disconnecting, server choice, the info
 * panel, the end of a session and the reconnect limit. setUp registers proxy package and VPN
 * manager services, so that VPNService can set up its tunnel, and copies the disallowed apps of
 * each VpnConfig it receives into disallowed. connect presses the button, grants the permission
 * and builds VPNService from the intent the app started. tearDown destroys that service and closes
 * the local socket that the stored server points at. The tests rely on TestSupport's main, store
 * and waitFor, which idle the main looper between checks.
 */
package com.ashopway.blazevpn;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.net.IVpnManager;
import android.os.Binder;
import com.android.internal.net.VpnConfig;
import android.os.Bundle;

import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.services.VPNService;
import com.google.android.gms.internal.measurement.o3_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowServiceManager;

import java.net.ServerSocket;
import java.time.Duration;

import app.ads.AppPrefs;
import app.state.NetworkState;
import app.ui.ServersFragment;
import database.DbProvider;
import state.ConnState;

import static android.os.Looper.getMainLooper;
import static com.ashopway.blazevpn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Listening socket on a free local port, which gives a stored server something to reach; a
     * test closes it to cut the connection, and tearDown closes it otherwise.
     */
    private ServerSocket remote;
    /**
     * Kept so that tearDown can destroy the service that connect started; it stays null in tests
     * that never connect.
     */
    private ServiceController<VPNService> service;

    /**
     * Package names gathered from every VpnConfig that reaches the VPN manager proxy; the connect
     * test expects exactly the one disabled app here.
     */
    private final java.util.List<String> disallowed = new java.util.ArrayList<>();

    /** The host's part: the package service and the VPN manager, which takes the tunnel's config. */
    @Before
    public void setUp() {
        // Every object-returning call gets a new ApplicationInfo; fake answers primitive calls
        // itself.
        ShadowServiceManager.addBinderService("package", IPackageManager.class, fake(IPackageManager.class, args -> new ApplicationInfo()));
        ShadowServiceManager.addBinderService("vpn_management", IVpnManager.class, fake(IVpnManager.class, args -> {
            // The first argument of each object-returning VPN manager call is cast to VpnConfig; a
            // null disallowedApplications adds nothing, and null is returned as the call's result.
            disallowed.addAll(java.util.Objects.requireNonNullElse(((VpnConfig) args[0]).disallowedApplications, java.util.List.of()));
            return null;
        }));
    }

    @After
    public void tearDown() throws Exception {
        // Both checks are needed because only some tests connect or open a socket.
        if (service != null) {
            service.destroy();
        }
        if (remote != null) {
            remote.close();
        }
    }

    /** Clicks connect and does the host's part: grants the VPN permission, runs the service as started. */
    private VPNService connect(MainActivity main) {
        main.findViewById(R.id.connect).performClick();
        // the user grants the VPN permission
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        // Returning RESULT_OK for the permission intent lets the activity go on and start the
        // service, whose intent is then taken from the application's started services.
        shadowOf(main).receiveResult(ask, android.app.Activity.RESULT_OK, null);
        Intent intent = shadowOf(VpnApplication.instance).getNextStartedService();
        // Flags 0 and start id 1, as for a first start of the service.
        service = Robolectric.buildService(VPNService.class, intent).create().startCommand(0, 1);
        return service.get();
    }

    /** A system service whose calls answer through answer, and 0/false where a primitive is due. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.util.function.Function<Object[], Object> answer) {
        // asBinder answers with a new Binder so that the service manager can hold the proxy.
        // Boolean methods return false and other primitive ones return 0. void also counts as
        // primitive in reflection, so void methods never reach answer, and the proxy ignores their
        // result.
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                method.getName().equals("asBinder") ? new Binder() : method.getReturnType() == boolean.class ? false
                        : method.getReturnType().isPrimitive() ? 0 : answer.apply(args));
    }

    @Test
    public void connectsToAutoServerAndDisconnects() throws Exception {
        // Port 0 binds a free port; the only stored server uses it, so Auto has to resolve to
        // Frankfurt.
        remote = new ServerSocket(0);
        store(server(1, "Frankfurt", remote.getLocalPort()));
        // The disabled app is expected to come back as the tunnel's single disallowed application.
        AppPrefs.setDisabledApps(java.util.Collections.singleton("com.example.browser"));
        MainActivity main = main();
        waitFor(() -> text(main, R.id.serverName).equals("Auto") && !DbProvider.shared.getServers().isEmpty());
        VPNService vpn = connect(main);
        assertEquals("Frankfurt", vpn.currentServer.name);
        assertEquals(java.util.Collections.singletonList("com.example.browser"), disallowed);
        waitFor(() -> text(main, R.id.status).equals(main.getString(R.string.state_connected)));
        // Moves the main looper's clock forward one second so that delayed work has run before the
        // down counter is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("↓ 0 B", text(main, R.id.dataDown));
        // A second press on connect disconnects, and autoReconnect must then be off so that the
        // stop is not handled as a drop.
        main.findViewById(R.id.connect).performClick();
        assertFalse(vpn.autoReconnect);
        assertEquals(ConnState.DISCONNECTED, NetworkState.getState());
        assertEquals(main.getString(R.string.state_disconnected), text(main, R.id.status));
    }

    @Test
    public void argumentsWinOverTheSavedServer() throws Exception {
        store(server(1, "Frankfurt", 1), server(2, "Amsterdam", 2));
        // The saved server id is 2 (Amsterdam), while the fragment's arguments carry server 1,
        // which is the one expected on screen.
        AppPrefs.getPrefs().edit().putInt(o3_2.p(-250911543671756L), 2).commit();
        MainActivity main = main();
        ServersFragment picked = new ServersFragment();
        Bundle args = new Bundle();
        args.putSerializable(o3_2.p(-269577471540172L), server(1, "Frankfurt", 1));
        picked.setArguments(args);
        main.replaceFragment(picked, false);
        waitFor(() -> text(main, R.id.serverName).equals("Frankfurt"));
    }

    @Test
    public void infoPanelOpensAndCloses() {
        MainActivity main = main();
        // Each press toggles the panel, and the content description switches along with it.
        main.findViewById(R.id.infoButton).performClick();
        assertTrue(main.findViewById(R.id.infoContent).isShown());
        assertEquals(main.getString(R.string.open_info_description), main.findViewById(R.id.infoButton).getContentDescription());
        main.findViewById(R.id.infoButton).performClick();
        assertFalse(main.findViewById(R.id.infoContent).isShown());
        assertEquals(main.getString(R.string.info_description), main.findViewById(R.id.infoButton).getContentDescription());
    }

    @Test
    public void theSessionEndsThenMoreTimeNoLongerExtendsIt() throws Exception {
        remote = new ServerSocket(0);
        store(server(1, "Frankfurt", remote.getLocalPort()));
        MainActivity main = main();
        waitFor(() -> !DbProvider.shared.getServers().isEmpty());
        VPNService vpn = connect(main);
        waitFor(NetworkState::isConnected);
        ServersFragment screen = (ServersFragment) shown(main);
        // An end time of now lets the session timer expire on its next tick within the second of
        // looper time below.
        vpn.sessionTimer.endTime = System.currentTimeMillis();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(vpn.sessionTimer.finished);
        assertEquals(ConnState.DISCONNECTED, NetworkState.getState());
        long finishedEnd = vpn.sessionTimer.endTime;
        // On a finished session, action 1 must leave the end time as it is, and action 2 must
        // return a ReviewManager.
        new app.ui.VpnTimerTask(screen, 1).invoke();
        assertEquals(finishedEnd, vpn.sessionTimer.endTime);
        assertTrue(new app.ui.VpnTimerTask(screen, 2).invoke() instanceof com.google.android.play.core.review.ReviewManager);
    }

    @Test
    public void droppedConnectionReconnectsAtMostRetriesTimes() throws Exception {
        remote = new ServerSocket(0);
        store(server(1, "Frankfurt", remote.getLocalPort()));
        // Two retries, one second apart, so three rounds of the loop below cover every attempt.
        AppPrefs.getPrefs().edit().putInt("reconnect_retries", 2).putInt("reconnect_timeout", 1).commit();
        java.util.List<ConnState> states = new java.util.ArrayList<>();
        // Records each state the LiveData emits, so the number of RECONNECTING states can be
        // counted at the end.
        NetworkState.state.observeForever(states::add);
        MainActivity main = main();
        waitFor(() -> !DbProvider.shared.getServers().isEmpty());
        VPNService vpn = connect(main);
        waitFor(NetworkState::isConnected);
        // With the socket closed, every reconnect attempt fails until the retries run out.
        remote.close();
        vpn.engine.drop();
        for (int i = 0; i < 3; i++) {
            // Each round waits for an attempt to settle, then advances one second so the next
            // timeout is due.
            waitFor(() -> NetworkState.getState() != ConnState.CONNECTING);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitFor(() -> NetworkState.getState() == ConnState.DISCONNECTED);
        assertEquals(2, states.stream().filter(s -> s == ConnState.RECONNECTING).count());
    }
}
