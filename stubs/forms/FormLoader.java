package forms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import errors.LoadError;
import listeners.LoadFailureListener;
import listeners.LoadSuccessListener;

/**
 * Stand-in for the consent SDK's form loading, which is not rebuilt here. No consent server is
 * reached: a form is available only when a test's own call sets available.
 */
public final class FormLoader {
    public static volatile boolean available;

    public static void load(Context context, LoadSuccessListener onLoaded, LoadFailureListener onFailed) {
        boolean form = available;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (form) {
                onLoaded.onAdLoaded(new LoadedForm(context));
            } else {
                onFailed.onAdFailedToLoad(new LoadError());
            }
        });
    }
}
