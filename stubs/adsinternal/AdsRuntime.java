package adsinternal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import adinit.InitListener;
import adinit.InitStatus;
import adsapi.RequestSettings;

/**
 * Stand-in for the ads SDK's runtime, which is not rebuilt here: it initialises, keeps the request
 * settings, and tells loads whether an ad is available. No ad network is reached: fill is false (no
 * ad) unless a test's own call sets it.
 */
public final class AdsRuntime {
    private static final AdsRuntime INSTANCE = new AdsRuntime();
    public final Object lock = new Object();
    public Object requestConfiguration = new RequestSettings(-1, -1, null, new ArrayList<>());
    public Object client;
    /** Whether loads get an ad. */
    public volatile boolean fill;

    public static AdsRuntime getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK once; the listener hears on the main thread. */
    public void initialize(Context context, InitListener listener) {
        synchronized (lock) {
            if (client == null) {
                client = new AdsClient();
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitStatus()));
    }
}
