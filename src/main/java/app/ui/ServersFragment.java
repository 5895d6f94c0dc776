/*
 * Runs the main connection screen. It redraws from the shared NetworkState on every state or
 * traffic change, and picks the server to show in two IO coroutines. handleClick disconnects a
 * live tunnel, or gets VPN permission and calls startVpn. startVpn resolves Auto through pickAuto
 * and starts VPNService in the foreground.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.data.models.Server;
import com.ashopway.blazevpn.helpers.AdsManager;
import com.ashopway.blazevpn.services.VPNService;
import com.google.android.play.core.review.ReviewManager;

import java.util.List;
import java.util.Random;

import app.ads.AdSlot;
import app.ads.AppPrefs;
import app.compat.ReceiverCompat;
import app.state.NetworkState;
import base.BaseFragment;
import bindings.MainBinding;
import database.DbProvider;
import dao.ServerDao;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import state.ConnState;

/** The main connection screen: the chosen server, the connect control, state, traffic and time. */
public final class ServersFragment extends BaseFragment<MainActivity, MainBinding> {
    /**
     * Replaced from VPNService.instance on each refreshState; it feeds the session timer.
     */
    public VPNService vpnService;
    /**
     * Null or an Auto entry makes startVpn choose a concrete server through pickAuto.
     */
    public Server selectedServer;
    /**
     * VpnTimerTask also serves as the lazy provider, told apart by its int: 3 for the DAO, 2 for
     * the review manager.
     */
    public final Lazy<ServerDao> serverDao = LazyKt.lazy(new VpnTimerTask(this, 3));
    public final Lazy<ReviewManager> reviewManager = LazyKt.lazy(new VpnTimerTask(this, 2));
    /**
     * Registered as a field initialiser, since the Activity Result API requires registration
     * before the fragment is created. Any result but RESULT_OK leaves the state untouched.
     */
    private final ActivityResultLauncher<Intent> vpnPermission = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    startVpn();
                }
            });

    @Override
    public ViewBinding inflateBinding() {
        return new MainBinding(requireActivity().getLayoutInflater().inflate(R.layout.fragment_servers, null, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MainBinding binding = requireBinding();
        // MainClickListener kinds 0 to 4 stand for connect, status, server, info and more-time.
        binding.connect.setOnClickListener(new MainClickListener(this, 0));
        binding.status.setOnClickListener(new MainClickListener(this, 1));
        binding.server.setOnClickListener(new MainClickListener(this, 2));
        binding.infoButton.setOnClickListener(new MainClickListener(this, 3));
        binding.moreTime.setOnClickListener(new MainClickListener(this, 4));
        NetworkState.state.observe(getViewLifecycleOwner(), state -> refreshState());
        NetworkState.traffic.observe(getViewLifecycleOwner(), bytes -> {
            refreshState();
            // The first two entries of the traffic array go to TrafficUpdateCoroutine in that
            // order, on the main dispatcher.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new TrafficUpdateCoroutine(this, bytes[0], bytes[1], null));
        });
        // Both coroutines run on IO at the same time, so neither can rely on the other having
        // finished.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ServerSelectCoroutine(this, getArguments(), null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ServerLoadCoroutine(this, null));
    }

    /**
     * Does nothing after onDestroyView or before a server has been selected.
     */
    public void onServerLoaded() {
        MainBinding binding = getBinding();
        if (binding != null && selectedServer != null) {
            binding.serverName.setText(selectedServer.name);
        }
    }

    /** Connects when no tunnel is up, else disconnects. */
    public void handleClick() {
        if (!NetworkState.isIdle()) {
            new VpnTimerTask(this, 0).invoke();
            AdsManager.getInstance().showFullScreenAd(activity, AdSlot.SECONDARY);
            ReviewManager manager = reviewManager.getValue();
            // The review flow completes later, when the fragment may be detached, so the host is
            // looked up again at that point.
            manager.requestReviewFlow().addOnSuccessListener(info -> {
                Activity activity = getActivity();
                if (activity != null) {
                    manager.launchReviewFlow(activity, info);
                }
            });
            return;
        }
        // Returns an Intent only while the user has not yet granted VPN rights; null lets startVpn
        // run at once.
        Intent permission = VpnService.prepare(requireContext());
        if (permission != null) {
            vpnPermission.launch(permission);
        } else {
            startVpn();
        }
    }

    private void startVpn() {
        Server server = selectedServer;
        if (server == null || server.isAuto()) {
            server = pickAuto(DbProvider.shared.getServers(), AppPrefs.INSTANCE.autoMode());
        }
        Context context = requireContext();
        // Reached only for an empty server list: a toast, no state change.
        if (server == null) {
            Toast.makeText(context, R.string.no_servers, Toast.LENGTH_SHORT).show();
            return;
        }
        ReceiverCompat.startForegroundService(context, new Intent(context, VPNService.class).putExtra(VPNService.EXTRA_SERVER, server));
        // The state is set to CONNECTING at once, before the service reports anything.
        NetworkState.setState(ConnState.CONNECTING);
        AdsManager.getInstance().showFullScreenAd(activity, AdSlot.PRIMARY);
    }

    /** The server that Auto stands for: the fastest reachable one, or any one at random. */
    static Server pickAuto(List<Server> servers, String mode) {
        if (servers.isEmpty()) {
            return null;
        }
        if ("random".equals(mode)) {
            return servers.get(new Random().nextInt(servers.size()));
        }
        Server fastest = servers.get(0);
        for (Server server : servers) {
            if (server.ping >= 0 && (fastest.ping < 0 || server.ping < fastest.ping)) {
                fastest = server;
            }
        }
        return fastest;
    }

    /**
     * Needs a live view; requireBinding throws otherwise.
     */
    public void hideInfo() {
        MainBinding binding = requireBinding();
        binding.infoLayout.content.setVisibility(View.GONE);
        binding.infoButton.setImageResource(R.drawable.ic_info);
        binding.infoButton.setContentDescription(getString(R.string.info_description));
    }

    /** Shows the connection's state; also picks up the running service. */
    public void refreshState() {
        // Done before the binding check, so it stays current even while no view exists.
        vpnService = VPNService.instance;
        MainBinding binding = getBinding();
        if (binding == null) {
            return;
        }
        ConnState state = NetworkState.getState();
        int status;
        // Case numbers come from SwitchMapHolder's table, indexed by ordinal; unmapped states fall
        // to default.
        switch (SwitchMapHolder.$SwitchMap$state$ConnState[state.ordinal()]) {
            case 1:
                status = R.string.state_connected;
                break;
            case 2:
                status = R.string.state_connecting;
                break;
            case 3:
                status = R.string.state_reconnecting;
                break;
            case 4:
                status = R.string.state_disconnected;
                break;
            case 5:
                status = R.string.state_no_network;
                break;
            default:
                // the engine's intermediate steps
                status = state == ConnState.NONE ? R.string.state_disconnected : R.string.state_connecting;
        }
        binding.status.setText(status);
        // Based on isIdle, like handleClick, so the label matches what a click will do.
        binding.connect.setText(NetworkState.isIdle() ? R.string.connect : R.string.disconnect);
        boolean connected = state == ConnState.CONNECTED;
        binding.moreTime.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.timer.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected && vpnService != null && vpnService.sessionTimer != null) {
            // remaining is in milliseconds: 125000 gives 125 s, passed to time_left as 2 and 5.
            long seconds = vpnService.sessionTimer.remaining / 1000;
            binding.timer.setText(getString(R.string.time_left, seconds / 60, seconds % 60));
        }
    }

    @Override
    public String getTitle() {
        return "ServersFragment";
    }

    @Override
    public int getTitleResId() {
        // Unlike the other screens, no string resource id is given here.
        return 0;
    }
}
