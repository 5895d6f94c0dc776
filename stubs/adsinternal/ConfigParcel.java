package adsinternal;

import adsapi.RequestSettings;

/** Stand-in for the parcel that carries request settings to the ads SDK's client. */
public final class ConfigParcel {
    public final RequestSettings settings;

    public ConfigParcel(RequestSettings settings) {
        this.settings = settings;
    }
}
