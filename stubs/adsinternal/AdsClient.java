package adsinternal;

import android.os.RemoteException;

/** Stand-in for the ads SDK's remote client: it keeps the last request settings it was given. */
public final class AdsClient {
    public ConfigParcel config;

    public void setRequestConfiguration(ConfigParcel parcel) throws RemoteException {
        this.config = parcel;
    }
}
