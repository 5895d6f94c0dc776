/*
 * Replaces the server list shown by MainFragment with a fresh set. It clears the adapter, puts the
 * auto entry first, appends the given servers and rebinds. If NetworkState reports no connection,
 * it starts ServerSyncCoroutine in a separate scope. It then swaps the loading spinner for the
 * list and refresh button. The body runs to completion without suspending and touches views, so it
 * must run on the main thread.
 */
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
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.state.NetworkState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import timber.log.Timber;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ServerUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MainFragment owner;
  public final List servers;

  public ServerUpdateCoroutine(final MainFragment owner, final List servers, final Continuation completion) {
    super(2, completion);
    this.owner = owner;
    this.servers = servers;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Each launch gets a new instance that carries the same owner and server list.
    return new ServerUpdateCoroutine(this.owner, this.servers, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    ServerUpdateCoroutine coroutine = (ServerUpdateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows a failure passed in from a previous resume before any UI work.
    ResultKt.throwOnFailure(result);
    Timber.Tree tree = Timber.Forest;
    tree.d("Updating servers");
    ServerAdapter adapter = owner.getAdapter();
    Context context = this.owner.requireContext();
    List servers = this.servers;
    ArrayList items = adapter.items;
    items.clear();
    // The auto entry always sits at index 0, so three servers give four adapter items.
    items.add(0, Server.Companion.auto());
    items.addAll((Collection) servers);
    // Rebinds every row, since the list was cleared and rebuilt rather than changed row by row.
    adapter.notifyDataSetChanged();
    if (!NetworkState.isConnected()) {
      // The scope is created here and not tied to any lifecycle, so the sync keeps running after
      // the fragment's view is gone. It holds the context captured above.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerSyncCoroutine(servers, adapter, context, null));
    }

    tree.d("set servers done");
    // These three visibility changes undo the loading state that ServersClickListener sets before
    // a refresh.
    View refresh = ((ServersBinding) this.owner.getBinding()).refresh;
    refresh.setVisibility(View.VISIBLE);
    View serversList = ((ServersBinding) this.owner.getBinding()).serversList;
    serversList.setVisibility(View.VISIBLE);
    View loadingServers = ((ServersBinding) this.owner.getBinding()).loadingServers;
    loadingServers.setVisibility(View.GONE);
    return Unit.INSTANCE;
  }
}
