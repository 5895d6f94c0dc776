/*
 * Helpers that the Robolectric tests share. They build servers and store them through Room on a
 * worker thread, idle the main looper and poll with bounded waits, start a server-list HTTP API
 * that api_url points at, and start MainActivity. They also find the fragment in
 * fragment_container, lay out a RecyclerView to read its rows, and read TextView text. Tests store
 * data first, then call main, then use waitFor to let background work and main-looper work catch
 * up.
 */
package com.ashopway.blazevpn;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.data.db.AppDB;
import com.ashopway.blazevpn.data.models.Server;
import com.google.android.gms.internal.measurement.o3_2;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.ads.AppPrefs;
import serverapi.ServerListApi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: idling, bounded waits, the stand-in API, a started app. */
final class TestSupport {
    /**
     * JSON in the format the server-list API serves: a list of objects with id, name, country,
     * host and port.
     */
    static final String SERVERS = "[{\"id\":1,\"name\":\"Frankfurt\",\"country\":\"DE\",\"host\":\"localhost\",\"port\":1},"
            + "{\"id\":2,\"name\":\"Amsterdam\",\"country\":\"NL\",\"host\":\"localhost\",\"port\":2}]";

    /**
     * Country is always DE and host is always localhost, so only the id, name and port differ
     * between servers.
     */
    static Server server(int id, String name, int port) {
        Server server = new Server();
        server.id = id;
        server.name = name;
        server.country = "DE";
        server.host = "localhost";
        server.port = port;
        return server;
    }

    static void store(Server... servers) throws Exception {
        io(() -> {
            db().serverDao().insertAll(java.util.Arrays.asList(servers));
            return null;
        });
    }

    /**
     * Runs the tasks due on the paused main looper without moving its clock, so delayed tasks stay
     * queued.
     */
    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Up to 500 rounds of idling and sleeping 10 ms gives background threads about five seconds;
     * an interrupt or a timeout fails the test.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Runs off the main thread, as Room wants, and waits. */
    static <T> T io(Callable<T> work) throws Exception {
        // get blocks until the work has finished and rethrows its exception wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static AppDB db() {
        return AppDB.getInstance(VpnApplication.instance);
    }

    /** The stand-in server-list API serving json (404 while it is null), with api_url pointed at it. */
    static HttpServer api(Path file, String json) throws Exception {
        // With null, the file is left as it was and is not written.
        if (json != null) {
            Files.write(file, json.getBytes());
        }
        // Port 0 picks a free port, and api_url is built from the port actually bound, with a
        // trailing slash.
        HttpServer server = ServerListApi.start(0, file);
        AppPrefs.getPrefs().edit().putString("api_url", "http://localhost:" + server.getAddress().getPort() + "/").commit();
        return server;
    }

    /** MainActivity as started after the first load. */
    static MainActivity main() {
        // A flag preference is stored as false before every start.
        AppPrefs.getPrefs().edit().putBoolean(o3_2.p(-259372629244876L), false).commit();
        // setup takes the activity through create, start, resume and visible; idle then runs the
        // work that queued.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static Fragment shown(FragmentActivity activity) {
        // Idling first commits pending fragment transactions, so the fragment looked up is the
        // current one.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The rows a list shows, laid out on a tall screen. */
    static List<View> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // An exact 720 by 4000 measure and layout make the RecyclerView create child views for
        // every row that fits in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View view, int id) {
        // The view with that id must be a TextView, or the cast throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
