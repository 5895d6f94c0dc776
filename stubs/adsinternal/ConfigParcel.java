package adsinternal;

import adsapi.RequestSettings;

/** Stand-in for the parcel that carries request settings to the ads SDK's client. */
public final class ConfigParcel {
    public ConfigParcel(RequestSettings settings) {
    }
}
