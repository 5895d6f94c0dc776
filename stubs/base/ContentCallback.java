package base;

import adsapi.AdFailure;

/** Stand-in for the ads SDK's full-screen content callback. */
public abstract class ContentCallback {
    public void onFailedToShow(AdFailure adError) {
    }

    public void onShown() {
    }

    public void onDismissed() {
    }
}
