package loading;

import adsapi.LoadFailure;

/** Stand-in for the ads SDK's load callback. */
public abstract class LoadCallback {
    public abstract void onLoadFailed(LoadFailure loadFailure);

    public abstract void onLoadSucceeded(Object ad);
}
