package loading;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsapi.AdFailure;
import adsapi.LoadFailure;
import adsinternal.AdsRuntime;
import base.ContentCallback;

/**
 * Stand-in for the ads SDK's full-screen ad. A load answers on the main thread with an ad when the
 * runtime has fill, else with "no fill". An ad shows once; the user closing it is dismiss().
 */
public class FullScreenAd {
    /** Where the content callback is kept. */
    public final Slot c = new Slot();
    private boolean shown;

    public static final class Slot {
        public ContentCallback z;
    }

    public static void load(Context context, String adUnitId, LoadCallback callback) {
        deliver(new FullScreenAd(), callback);
    }

    protected static void deliver(FullScreenAd ad, LoadCallback callback) {
        boolean fill = AdsRuntime.getInstance().fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                callback.onLoadSucceeded(ad);
            } else {
                callback.onLoadFailed(new LoadFailure());
            }
        });
    }

    public void setContentCallback(ContentCallback callback) {
        c.z = callback;
    }

    /** Shows the ad; true when it is on screen. */
    public boolean show(Activity activity) {
        if (shown) {
            if (c.z != null) {
                c.z.onFailedToShow(new AdFailure());
            }
            return false;
        }
        shown = true;
        if (c.z != null) {
            c.z.onShown();
        }
        return true;
    }

    /** The user closes the ad. */
    public void dismiss() {
        if (c.z != null) {
            c.z.onDismissed();
        }
    }
}
