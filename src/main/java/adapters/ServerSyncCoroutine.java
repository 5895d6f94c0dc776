/*
 * Works as a two-argument suspend lambda: invoke makes a new instance bound to the given
 * continuation through create and runs invokeSuspend on it. The body walks the servers in order
 * and times a TCP connect to each on the coroutine's thread. It writes each result both into the
 * Server object and, through ServerDao.updatePing, into the database. One redraw is posted only
 * after the whole list is done.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ashopway.blazevpn.data.db.AppDB;
import com.ashopway.blazevpn.data.models.Server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import dao.ServerDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultHolder;

/**
 * Measures how long each server takes to accept a connection, stores it as the server's ping
 * (-1 when unreachable) and redraws the list. Run while no VPN is up, so the times are the
 * device's own.
 */
public final class ServerSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<Server> servers;
    public final ServerAdapter adapter;
    public final Context context;

    public ServerSyncCoroutine(List<Server> servers, ServerAdapter adapter, Context context, Continuation continuation) {
        super(2, continuation);
        this.servers = servers;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ServerSyncCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new ServerSyncCoroutine(servers, adapter, context, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        ServerDao dao = AppDB.getInstance(context).serverDao();
        for (Server server : servers) {
            server.ping = ping(server);
            dao.updatePing(server.id, server.ping);
        }
        // Adapter calls belong on the main thread, while this body runs on whatever thread the
        // coroutine uses, so the redraw is posted there.
        new Handler(Looper.getMainLooper()).post(adapter::notifyDataSetChanged);
        return Unit.INSTANCE;
    }

    private static int ping(Server server) {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            // The connect gives up after 2000 ms, so each unreachable server can add up to two
            // seconds to the loop.
            socket.connect(new InetSocketAddress(server.host, server.port), 2000);
            // Elapsed nanoseconds divided by 1,000,000 give whole milliseconds; for example,
            // 38,400,000 ns becomes 38.
            return (int) ((System.nanoTime() - start) / 1_000_000);
        } catch (IOException | IllegalArgumentException e) {
            return -1;
        }
    }
}
