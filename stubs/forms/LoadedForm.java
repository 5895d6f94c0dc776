package forms;

import android.app.Activity;
import android.content.Context;

import errors.LoadError;

/** Stand-in for the consent SDK's form: shown, then answered by the user (answer) or failing. */
public final class LoadedForm {
    /** The form on screen, if any. */
    public static LoadedForm shown;
    private final Context context;
    private DismissListener listener;

    LoadedForm(Context context) {
        this.context = context.getApplicationContext();
    }

    public void show(Activity activity, DismissListener onDismissed) {
        listener = onDismissed;
        shown = this;
    }

    /** The user's choice: stored as consent_status, then the form closes. */
    public void answer(boolean consent) {
        new ConsentStorage(context).preferences.edit().putInt("consent_status", consent ? 1 : 2).apply();
        close(null);
    }

    /** The form closes with an error. */
    public void fail(LoadError error) {
        close(error);
    }

    private void close(LoadError error) {
        shown = null;
        listener.onDismissed(error);
    }
}
