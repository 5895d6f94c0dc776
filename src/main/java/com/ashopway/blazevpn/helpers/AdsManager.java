package com.ashopway.blazevpn.helpers;

import android.os.Handler;
import android.os.Looper;

import com.ashopway.blazevpn.VpnApplication;
import com.ashopway.blazevpn.activities.MainActivity;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.rp;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import adsinternal.AdsRuntime;
import app.ads.AdCallbackRunnable;
import app.ads.AdFetchCallback;
import app.ads.AdLoadListener;
import app.ads.AdLoadedCallback;
import app.ads.AdRegisterCallback;
import app.ads.AdShowTask;
import app.ads.AdSlot;
import app.ads.BillingManager;
import app.ads.DispatchRunnable;
import app.ads.RequestConfigUpdater;
import app.consent.ConsentHelper;
import forms.FormLoader;
import forms.LoadedForm;
import host.HostActivity;
import kotlin.jvm.functions.Function0;
import loading.FullScreenAd;
import timber.log.Timber;

/**
 * The app's ads, one manager per app: consent first, then the ads SDK, then four ads kept loaded,
 * none for subscribers. A failed load is tried again, at most MAX_RETRIES times in a row.
 */
public final class AdsManager {
    /** Devices that get test ads. */
    public static final List<String> testDeviceIds = new ArrayList<>();
    static final String PRIMARY_UNIT = "primary_interstitial";
    static final String SECONDARY_UNIT = "secondary_interstitial";
    static final String APP_OPEN_UNIT = "app_open";
    static final String REWARDED_UNIT = "rewarded";
    static final int MAX_RETRIES = 3;
    static final long RETRY_DELAY = 5000L;
    /** How long a loaded app-open ad may still be shown. */
    static final long APP_OPEN_LIFETIME = 4 * 60 * 60 * 1000L;

    public boolean isShowingAd;
    public ia_2 appOpenAd;
    public long appOpenLoadTime;
    public rp rewardedAd;
    public long lastRewardTime;
    public LoadedForm loadedForm;
    public FullScreenAd primaryFullScreenAd;
    public FullScreenAd secondaryFullScreenAd;
    private final EnumMap<AdSlot, Integer> retries = new EnumMap<>(AdSlot.class);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdsManager getInstance() {
        return VpnApplication.instance.adsManager();
    }

    /** Loads the consent form unless consent was given; AdLoadListener then resumes the flow. */
    public void prepare(MainActivity activity) {
        if (ConsentHelper.getInstance(activity).storage.preferences.getInt("consent_status", 0) == 1) {
            continueFlow(activity);
            return;
        }
        AdLoadListener listener = new AdLoadListener(this, new DispatchRunnable(this, activity, 1));
        FormLoader.load(activity, listener, listener);
    }

    /** Shows the loaded consent form, or goes on without one. */
    public static void resumeFlow(AdsManager manager, HostActivity activity) {
        LoadedForm form = manager.loadedForm;
        if (form == null) {
            manager.continueFlow(activity);
        } else {
            form.show(activity, new AdShowTask(manager, activity)::showAd);
        }
    }

    /** Starts the ads SDK and the loads. */
    public void continueFlow(HostActivity activity) {
        AdsRuntime.getInstance().initialize(activity, RequestConfigUpdater::updateRequestConfiguration);
        preloadAds(activity);
    }

    public void handleFormError(HostActivity activity, Function0 next) {
        Timber.w("The consent form failed");
        next.invoke();
    }

    /** A rewarded ad that cannot show still gives its reward. */
    public void handleShowFailure(HostActivity activity, Function0 onRewarded) {
        rewardedAd = null;
        onRewarded.invoke();
    }

    /** Loads each ad that is missing. */
    public void preloadAds(HostActivity activity) {
        if (BillingManager.instance.get().subscribed) {
            return;
        }
        if (primaryFullScreenAd == null) {
            loadPrimaryAd(activity);
        }
        if (secondaryFullScreenAd == null) {
            loadSecondaryAd(activity);
        }
        if (appOpenAd == null) {
            loadAppOpenAd(activity);
        }
        if (rewardedAd == null) {
            loadRewardedAd(activity, null);
        }
    }

    public void loadPrimaryAd(HostActivity activity) {
        retries.remove(AdSlot.PRIMARY);
        load(AdSlot.PRIMARY, activity);
    }

    public void loadSecondaryAd(HostActivity activity) {
        retries.remove(AdSlot.SECONDARY);
        load(AdSlot.SECONDARY, activity);
    }

    public void loadAppOpenAd(HostActivity activity) {
        retries.remove(AdSlot.APP_OPEN);
        load(AdSlot.APP_OPEN, activity);
    }

    /** Loads a rewarded ad; onRewarded runs only once one is shown, from the next "more time" click. */
    public void loadRewardedAd(HostActivity activity, Function0 onRewarded) {
        retries.remove(AdSlot.REWARDED);
        load(AdSlot.REWARDED, activity);
    }

    /** A failed load of the slot, tried again later with the same arguments. */
    public void retryLoad(AdSlot slot, Object[] args) {
        int attempt = retries.containsKey(slot) ? retries.get(slot) + 1 : 1;
        if (attempt > MAX_RETRIES) {
            Timber.w("No %s ad after %d retries", slot, MAX_RETRIES);
            return;
        }
        retries.put(slot, attempt);
        handler.postDelayed(() -> load(slot, args[0]), RETRY_DELAY * attempt);
    }

    private void load(AdSlot slot, Object target) {
        switch (slot) {
            case PRIMARY:
                FullScreenAd.load((HostActivity) target, PRIMARY_UNIT, new AdRegisterCallback(this, (HostActivity) target, 0));
                break;
            case SECONDARY:
                FullScreenAd.load((HostActivity) target, SECONDARY_UNIT, new AdRegisterCallback(this, (HostActivity) target, 1));
                break;
            case APP_OPEN:
                ia_2.load((android.content.Context) target, APP_OPEN_UNIT, new AdFetchCallback(this, (android.content.Context) target));
                break;
            default:
                rp.load((HostActivity) target, REWARDED_UNIT, new AdLoadedCallback(this, (HostActivity) target));
        }
    }

    /** Shows the primary or secondary ad if one is loaded; it is used up. */
    public void showFullScreenAd(HostActivity activity, AdSlot slot) {
        FullScreenAd ad = slot == AdSlot.PRIMARY ? primaryFullScreenAd : secondaryFullScreenAd;
        if (ad == null || isShowingAd) {
            return;
        }
        if (slot == AdSlot.PRIMARY) {
            primaryFullScreenAd = null;
        } else {
            secondaryFullScreenAd = null;
        }
        ad.show(activity);
    }

    /** At the app's start: the app-open ad, while it is fresh. */
    public void showAppOpenAd(HostActivity activity) {
        ia_2 ad = appOpenAd;
        if (ad == null || isShowingAd) {
            return;
        }
        if (System.currentTimeMillis() - appOpenLoadTime >= APP_OPEN_LIFETIME) {
            appOpenAd = null;
            loadAppOpenAd(activity);
            return;
        }
        ad.setContentCallback(new AdCallbackRunnable(this, activity, 2));
        ad.show(activity);
    }

    /** Forgets the consent, so the form is asked for again. */
    public void resetConsent(MainActivity activity) {
        ConsentHelper.getInstance(activity).storage.preferences.edit().remove("consent_status").apply();
        prepare(activity);
    }
}
