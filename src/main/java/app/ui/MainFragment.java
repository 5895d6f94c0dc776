/*
 * Runs the server list screen. onViewCreated marks the server passed in the arguments as current
 * in the adapter, then sets up the list, the back and refresh buttons and the first load. The DAO
 * and the adapter are each created on first getValue through a LazyProvider, told apart by its int
 * (1 for the DAO, 0 for the adapter). updateServerList is how fetched servers reach the screen.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.data.models.Server;
import com.google.android.gms.internal.measurement.o3_2;

import java.util.List;

import adapters.ServerAdapter;
import base.BaseFragment;
import bindings.ServersBinding;
import dao.ServerDao;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** The server list: Auto and the stored servers; picking one returns to the main screen with it. */
public final class MainFragment extends BaseFragment<MainActivity, ServersBinding> {
    public final Lazy<ServerDao> serverDao = LazyKt.lazy(new LazyProvider(this, 1));
    private final Lazy<ServerAdapter> adapter = LazyKt.lazy(new LazyProvider(this, 0));

    public ServerAdapter getAdapter() {
        return adapter.getValue();
    }

    @Override
    public ViewBinding inflateBinding() {
        return new ServersBinding(requireActivity().getLayoutInflater().inflate(R.layout.fragment_server_list, null, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ServersBinding binding = requireBinding();
        Bundle args = getArguments();
        // the server of the running connection, if any
        Server current = args == null ? null : (Server) args.getSerializable(o3_2.p(-267528772139980L));
        // Falls back to -1 when there are no arguments or no server under the key.
        getAdapter().currentId = current == null ? -1 : current.id;
        binding.serversList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.serversList.setAdapter(getAdapter());
        binding.back.setOnClickListener(new ServersClickListener(this, 0));
        binding.refresh.setOnClickListener(new ServersClickListener(this, 1));
        // Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed;
        // the IO dispatcher keeps it off the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadServersCoroutineKt.loadServers(this, continuation));
    }

    /** Shows the servers, Auto first. */
    public void updateServerList(List<Server> servers) {
        // Null scope and completion with the result ignored: the body runs at once on the calling
        // thread, up to its first suspension.
        new ServerUpdateCoroutine(this, servers, null).invoke(null, null);
    }

    @Override
    public String getTitle() {
        // Also names this screen in requireBinding's error message.
        return "MainFragment";
    }

    @Override
    public int getTitleResId() {
        return R.string.servers;
    }
}
