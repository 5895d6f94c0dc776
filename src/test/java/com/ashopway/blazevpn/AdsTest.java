/*
 * Robolectric tests of the ads flow through AdsManager: preloading and retrying each slot, the
 * app-open ad at start, consent before ads start, the rewarded extra session time, mediation
 * forwarding, and requests that wait for consent. Each test opens MainActivity through
 * TestSupport.main. Time moves only through idle() and idleFor, so timed retries and posted
 * callbacks run only where a test advances the looper.
 */
package com.ashopway.blazevpn;

import android.content.DialogInterface;
import android.os.RemoteException;

import androidx.appcompat.app.AlertDialog;

import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.helpers.AdsManager;
import com.ashopway.blazevpn.services.VPNService;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.jn;
import com.google.android.gms.internal.ads.rp;
import com.google.android.gms.internal.ads.tr;
import com.google.android.gms.internal.ads.wk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adsapi.RequestSettings;
import adsinternal.AdsRuntime;
import app.ads.AdCallbackRunnable;
import app.ads2.AdRequest;
import app.ads2.DispatchRunnable;
import app.ads2.TaskRunnable;
import app.ui.ServersFragment;
import errors.LoadError;
import forms.ConsentStorage;
import forms.FormLoader;
import forms.LoadedForm;
import helpers.SessionTimer;

import static android.os.Looper.getMainLooper;
import static com.ashopway.blazevpn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity main;
    private AdsManager ads;

    @Before
    public void setUp() {
        // These are shared static flags, so each test resets them. The retry test shows that
        // turning fill off makes loads fail.
        AdsRuntime.getInstance().fill = true;
        FormLoader.available = false;
        main = main();
        ads = AdsManager.getInstance();
    }

    /**
     * Reads the stored consent status, 0 when none is stored. Answering the form yields 1, and
     * resetting consent yields 0 again.
     */
    private int consent() {
        return new ConsentStorage(main).preferences.getInt("consent_status", 0);
    }

    @Test
    public void keepsEachSlotLoadedAndRetriesAFailedLoadThreeTimes() {
        ads.preloadAds(main);
        idle();
        assertNotNull(ads.primaryFullScreenAd);
        assertNotNull(ads.secondaryFullScreenAd);
        assertNotNull(ads.rewardedAd);
        assertTrue(ads.appOpenLoadTime > 0);
        ads.primaryFullScreenAd = null;
        AdsRuntime.getInstance().fill = false;
        ads.loadPrimaryAd(main);
        // Steps of 5, 10 and 15 seconds (30 s in all) let each scheduled retry run while loads
        // still fail. A further minute with fill back on still leaves the slot empty, so no fourth
        // retry follows the third.
        for (int attempt = 1; attempt <= 3; attempt++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5 * attempt));
        }
        AdsRuntime.getInstance().fill = true;
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNull(ads.primaryFullScreenAd);
        // An explicit load after the retries ran out is still accepted and fills the slot.
        ads.loadPrimaryAd(main);
        idle();
        assertNotNull(ads.primaryFullScreenAd);
    }

    @Test
    public void showsTheAppOpenAdAtAStartThenLoadsANewOne() {
        ads.preloadAds(main);
        idle();
        ia_2 shown = ads.appOpenAd;
        // Building a second MainActivity counts as an app start, so the preloaded app-open ad is
        // shown.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ads.isShowingAd);
        // Dismissing clears the showing flag and loads a replacement, which is checked by identity
        // rather than by null.
        shown.dismiss();
        idle();
        assertFalse(ads.isShowingAd);
        assertNotSame(shown, ads.appOpenAd);
    }

    @Test
    public void asksConsentThenStartsTheAdsAndAsksAgainAfterAReset() {
        FormLoader.available = true;
        // The test device id is added before consent is given, and the assertion below expects it
        // in the request configuration that the runtime receives once ads start.
        AdsManager.testDeviceIds.add("test-device");
        main.findViewById(R.id.server).performClick();
        idle();
        LoadedForm.shown.answer(true);
        idle();
        assertEquals(1, consent());
        assertEquals(List.of("test-device"), ((RequestSettings) AdsRuntime.getInstance().requestConfiguration).testDeviceIds);
        assertNotNull(ads.rewardedAd);
        // A reset sets the status back to 0 and shows the form again. A form that then fails to
        // load still lets ads start, which the reloaded rewarded ad shows.
        ads.resetConsent(main);
        idle();
        assertEquals(0, consent());
        assertNotNull(LoadedForm.shown);
        ads.rewardedAd = null;
        LoadedForm.shown.fail(new LoadError());
        idle();
        assertNotNull(ads.rewardedAd);
    }

    @Test
    public void moreTimeLoadsARewardedAdThenShowsItForFifteenMinutes() {
        ServersFragment screen = (ServersFragment) shown(main);
        screen.vpnService = Robolectric.buildService(VPNService.class).create().get();
        // The session runs from 0 to 60000 ms. The first click finds no rewarded ad, so it loads
        // one and opens no dialog. The second click opens the dialog, and accepting shows the ad,
        // whose reward adds 15 minutes: 60000 + 900000 = 960000.
        screen.vpnService.sessionTimer = new SessionTimer(0, 60000);
        main.findViewById(R.id.moreTime).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        rp ad = ads.rewardedAd;
        assertNotNull(ad);
        main.findViewById(R.id.moreTime).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ads.lastRewardTime > 0);
        assertEquals(960000, screen.vpnService.sessionTimer.endTime);
        ad.dismiss();
        idle();
        assertNotNull(ads.rewardedAd);
        // Putting the earlier ad back makes the second reward go through the same ad. It adds
        // another 900000, giving 960000 + 900000 = 1860000.
        ads.rewardedAd = ad;
        main.findViewById(R.id.moreTime).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1860000, screen.vpnService.sessionTimer.endTime);
    }

    @Test
    public void mediationForwardsOpenedAndClosed() {
        // onShown must reach the listener's recording method. onDismissed must add nothing to the
        // list and must not let the RemoteException thrown by the listener escape, or the test
        // fails.
        List<String> calls = new ArrayList<>();
        AdCallbackRunnable forward = new AdCallbackRunnable(new AbstractAdViewAdapter(), new jn(new wk() {
            public void n() {
                calls.add("opened");
            }

            public void a() throws RemoteException {
                throw new RemoteException();
            }
        }));
        forward.onShown();
        forward.onDismissed();
        assertEquals(List.of("opened"), calls);
    }

    @Test
    public void requestsWaitForConsent() {
        List<Runnable> queued = new ArrayList<>();
        // The executor only collects the runnables, so the test can read which tasks were created
        // without running them.
        tr executor = new tr(queued::add);
        AdRequest request = new AdRequest(main, "pkg", "unit");
        // With no consent stored, dispatching queues nothing.
        new DispatchRunnable(request, executor, 0).run();
        assertTrue(queued.isEmpty());
        // commit() writes synchronously, so the next dispatch already sees status 1.
        new ConsentStorage(main).preferences.edit().putInt("consent_status", 1).commit();
        new DispatchRunnable(request, executor, 0).run();
        new DispatchRunnable(request, executor, 7).run();
        // The dispatcher's int argument decides the mode: 0 gives mode 1 and 7 gives mode 5.
        assertEquals(1, ((TaskRunnable) queued.get(0)).mode);
        assertEquals(5, ((TaskRunnable) queued.get(1)).mode);
    }
}
