/*
 * Robolectric tests of IntroActivity. The first-run flag in AppPrefs chooses between the intro and
 * an immediate start of MainActivity. The privacy and terms screens open over the intro and close
 * with Back. The first load fetches servers from a local HTTP API started by TestSupport.api,
 * stores them in the database and clears the first-run flag only when it succeeds. The retry
 * button doubles as the continue button once loading has finished.
 */
package com.ashopway.blazevpn;

import com.ashopway.blazevpn.activities.IntroActivity;
import com.ashopway.blazevpn.activities.MainActivity;
import com.google.android.gms.internal.measurement.o3_2;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

import app.ads.AppPrefs;
import app.ui.FirstLoadFragment;
import app.ui.IntroFragment;
import app.ui.PolicyFragment;

import static com.ashopway.blazevpn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static boolean firstRun() {
        // An unset flag reads as true, so a fresh install counts as a first run.
        return AppPrefs.getPrefs().getBoolean(o3_2.p(-259372629244876L), true);
    }

    @Test
    public void firstRunShowsIntroLaterStartsGoToMain() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(shown(intro) instanceof IntroFragment);
        // commit() writes synchronously, so the next activity already sees the flag cleared.
        AppPrefs.getPrefs().edit().putBoolean(o3_2.p(-259372629244876L), false).commit();
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // With the flag cleared, the activity starts MainActivity and finishes itself without
        // showing the intro.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void introOpensPoliciesAndCloses() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.privacyInnerLayout).performClick();
        assertTrue(shown(intro) instanceof PolicyFragment);
        assertEquals(intro.getString(R.string.privacy_text), text(intro, R.id.policyText));
        // popBackStackImmediate runs the pop at once; after Back the action bar shows app_name
        // again.
        intro.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(intro.getString(R.string.app_name), intro.getSupportActionBar().getTitle().toString());
        intro.findViewById(R.id.termsInnerLayout).performClick();
        shown(intro);
        assertEquals(intro.getString(R.string.terms_text), text(intro, R.id.policyText));
        intro.getSupportFragmentManager().popBackStackImmediate();
        intro.findViewById(R.id.close).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void firstLoadStoresServersThenContinues() throws Exception {
        // The API serves SERVERS, which holds two servers, from a temporary file.
        HttpServer api = api(tmp.newFile().toPath(), SERVERS);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.continueToApp).performClick();
        assertTrue(shown(intro) instanceof FirstLoadFragment);
        waitFor(() -> intro.findViewById(R.id.retry).isEnabled());
        // On success the retry button's text switches to continue_to_app.
        assertEquals(intro.getString(R.string.continue_to_app), text(intro, R.id.retry));
        assertEquals(2, io(() -> db().serverDao().allServers()).size());
        // The flag is cleared only once the servers are stored.
        assertFalse(firstRun());
        intro.findViewById(R.id.retry).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        api.stop(0);
    }

    @Test
    public void failedLoadOffersRetry() throws Exception {
        Path file = tmp.getRoot().toPath().resolve("servers.json");
        // With no content given, the file holds no server list yet, so the first load fails and
        // the flag stays set.
        HttpServer api = api(file, null);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.continueToApp).performClick();
        shown(intro);
        waitFor(() -> intro.findViewById(R.id.retry).isEnabled());
        assertEquals(intro.getString(R.string.retry), text(intro, R.id.retry));
        assertEquals(intro.getString(R.string.load_servers_error), text(intro, R.id.tvLog));
        assertTrue(firstRun());
        // Writing the list makes the retry succeed against the same server, and the flag is then
        // cleared.
        Files.write(file, SERVERS.getBytes());
        intro.findViewById(R.id.retry).performClick();
        waitFor(() -> text(intro, R.id.retry).equals(intro.getString(R.string.continue_to_app)));
        assertFalse(firstRun());
        api.stop(0);
    }
}
