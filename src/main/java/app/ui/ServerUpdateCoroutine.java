package app.ui;

import android.content.Context;
import android.view.View;

import com.ashopway.blazevpn.data.models.Server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import adapters.ServerAdapter;
import adapters.ServerSyncCoroutine;
import bindings.ServersBinding;
import network.NetworkState;

/**
 * Replaces the adapter contents with the given servers, then switches the screen from its loading
 * state back to the list.
 */
public final class ServerUpdateCoroutine extends be.g_2 implements ge.p_2 {
  public final MainFragment owner;
  public final List servers;

  public ServerUpdateCoroutine(final MainFragment owner, final List servers, final zd.d_2 completion) {
    super(2, completion);
    this.owner = owner;
    this.servers = servers;
  }

  @Override
  public final zd.d_2 a(Object value, zd.d_2 completion) {
    // Each start gets a new instance holding the same owner and server list.
    return new ServerUpdateCoroutine(this.owner, this.servers, completion);
  }

  @Override
  public final Object g(Object scope, Object completion) {
    ServerUpdateCoroutine coroutine = (ServerUpdateCoroutine) a((pe.w_2) scope, (zd.d_2) completion);
    vd.g_2 unit = vd.g_2.a;
    coroutine.n(unit);
    return unit;
  }

  @Override
  public final Object n(Object result) {
    fb.n_2.x(result);
    ag.b_2 tree = ag.d_2.a;
    tree.a("Updating servers");
    ServerAdapter adapter = owner.getAdapter();
    Context context = this.owner.Y();
    List servers = this.servers;
    ArrayList items = adapter.items;
    items.clear();
    // The auto entry is always at position 0, ahead of the given servers, so the list is never
    // empty. For example, 3 servers give 4 items.
    items.add(0, Server.Companion.auto());
    items.addAll((Collection) servers);
    // A full refresh, because every item was replaced.
    adapter.notifyDataSetChanged();
    if (!NetworkState.isConnected()) {
      bb.k_2.t(pc.g_2.a(pe.d0_2.a), null, new ServerSyncCoroutine(servers, adapter, context, null), 3);
    }

    tree.a("set servers done");
    // Reverses the state ServersClickListener sets before a reload: refresh and list are visible,
    // and the spinner is gone.
    View refresh = ((ServersBinding) this.owner.getBinding()).refresh;
    refresh.setVisibility(View.VISIBLE);
    View serversList = ((ServersBinding) this.owner.getBinding()).serversList;
    serversList.setVisibility(View.VISIBLE);
    View loadingServers = ((ServersBinding) this.owner.getBinding()).loadingServers;
    loadingServers.setVisibility(View.GONE);
    return vd.g_2.a;
  }
}
