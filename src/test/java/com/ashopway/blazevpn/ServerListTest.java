/*
 * Tests the server list that the server button opens. The list shows Auto followed by each stored
 * server as "name (country)", and servers that accept connections get a non-negative ping stored.
 * Refresh replaces the stored servers with the HTTP API's list and drops the saved choice; if the
 * API fails, the list stays as it is. Picking a row saves its id and returns to ServersFragment.
 * The API serves a file from the temporary folder, through TestSupport.api.
 */
package com.ashopway.blazevpn;

import androidx.recyclerview.widget.RecyclerView;

import com.ashopway.blazevpn.activities.MainActivity;
import com.google.android.gms.internal.measurement.o3_2;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.AppPrefs;
import app.ui.MainFragment;
import app.ui.ServersFragment;

import static com.ashopway.blazevpn.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    /**
     * Holds the JSON file that the API serves; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static MainActivity openList() {
        MainActivity main = main();
        main.findViewById(R.id.server).performClick();
        assertTrue(shown(main) instanceof MainFragment);
        return main;
    }

    private static List<String> rows(MainActivity main) {
        return TestSupport.rows(main, R.id.serversList).stream().map(row -> text(row, R.id.serverName)).collect(Collectors.toList());
    }

    private static int ping(int id) throws Exception {
        // Reads the row on a worker because Room rejects main-thread queries.
        return io(() -> db().serverDao().findById(id)).ping;
    }

    @Test
    public void listsAutoThenStoredServersAndMeasuresThem() throws Exception {
        try (ServerSocket up = new ServerSocket(0)) {
            // Only Frankfurt's port has a listener; nothing is expected on port 1, so Amsterdam
            // stays unreachable.
            store(server(1, "Frankfurt", up.getLocalPort()), server(2, "Amsterdam", 1));
            MainActivity main = openList();
            waitFor(() -> rows(main).size() == 3);
            // server always sets country DE, so both rows end in "(DE)".
            assertEquals(List.of("Auto", "Frankfurt (DE)", "Amsterdam (DE)"), rows(main));
            // A failed lookup counts as not yet measured, and the loop keeps polling.
            waitFor(() -> {
                try {
                    return ping(1) >= 0;
                } catch (Exception e) {
                    return false;
                }
            });
            // -1 is the ping left on a server that could not be reached.
            assertEquals(-1, ping(2));
        }
    }

    @Test
    public void refreshReplacesServersAndKeepsThemWhenTheApiFails() throws Exception {
        store(server(1, "Frankfurt", 1), server(2, "Amsterdam", 2));
        // Saves server 2 as the chosen one, so that the refresh can be seen clearing it.
        AppPrefs.getPrefs().edit().putInt(o3_2.p(-250911543671756L), 2).commit();
        HttpServer api = api(tmp.newFile().toPath(), "[{\"id\":1,\"name\":\"Paris\",\"country\":\"FR\",\"host\":\"localhost\",\"port\":1}]");
        MainActivity main = openList();
        waitFor(() -> rows(main).size() == 3);
        main.findViewById(R.id.refresh).performClick();
        // The wait also requires the refresh button to be visible again, so the refresh has
        // finished before the database is checked.
        waitFor(() -> rows(main).equals(List.of("Auto", "Paris (FR)")) && main.findViewById(R.id.refresh).isShown());
        assertEquals(1, io(() -> db().serverDao().allServers()).size());
        // -1 is getInt's default here, so the saved id of 2 no longer holds after the replace.
        assertEquals(-1, AppPrefs.getPrefs().getInt(o3_2.p(-250911543671756L), -1));
        // With the API stopped, the next refresh fails and must keep Paris.
        api.stop(0);
        main.findViewById(R.id.refresh).performClick();
        waitFor(() -> main.findViewById(R.id.refresh).isShown());
        assertEquals(List.of("Auto", "Paris (FR)"), rows(main));
    }

    @Test
    public void pickingAServerSavesItAndShowsItOnTheMainScreen() throws Exception {
        store(server(1, "Frankfurt", 1), server(2, "Amsterdam", 2));
        MainActivity main = openList();
        waitFor(() -> rows(main).size() == 3);
        ((RecyclerView) main.findViewById(R.id.serversList)).getChildAt(2).performClick();
        assertTrue(shown(main) instanceof ServersFragment);
        waitFor(() -> text(main, R.id.serverName).equals("Amsterdam"));
        assertEquals(2, AppPrefs.getPrefs().getInt(o3_2.p(-250911543671756L), -1));
        main.findViewById(R.id.server).performClick();
        // Only idles, so that the list fragment is in place before back is pressed.
        shown(main);
        main.findViewById(R.id.back).performClick();
        assertTrue(shown(main) instanceof ServersFragment);
        waitFor(() -> text(main, R.id.serverName).equals("Amsterdam"));
    }
}
