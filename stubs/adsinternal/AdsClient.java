package adsinternal;

import android.os.RemoteException;

/** Stand-in for the ads SDK's remote client, which no ad network stands behind: it takes request settings. */
public final class AdsClient {
    public void setRequestConfiguration(ConfigParcel parcel) throws RemoteException {
    }
}
