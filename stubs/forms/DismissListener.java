package forms;

import errors.LoadError;

/** Stand-in for the consent SDK's form-dismissed listener; error is null when the user answered. */
public interface DismissListener {
    void onDismissed(LoadError error);
}
