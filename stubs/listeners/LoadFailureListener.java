package listeners;

import errors.LoadError;

/** Stand-in for the consent SDK's form-load-failed listener. */
public interface LoadFailureListener {
    void onAdFailedToLoad(LoadError error);
}
