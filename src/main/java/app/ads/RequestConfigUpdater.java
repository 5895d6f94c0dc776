/*
 * Builds request settings from AdsManager.testDeviceIds and installs them in the shared
 * AdsRuntime. Swapping the stored configuration and pushing it to the client both happen under
 * runtime.lock, so concurrent updates each see a consistent previous value.
 */
package app.ads;

import android.os.RemoteException;

import com.ashopway.blazevpn.helpers.AdsManager;
import com.google.android.gms.internal.measurement.o3_2;

import adinit.InitStatus;
import adsapi.RequestSettings;
import adsinternal.AdsClient;
import adsinternal.AdsRuntime;
import adsinternal.ConfigParcel;
import logging.AdLog;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfigUpdater {
    public static void updateRequestConfiguration(InitStatus status) {
        o3_2.p(-261648961911756L);
        // A fresh copy of the ID list, so later changes to testDeviceIds do not alter the
        // installed settings; a null list yields an empty one.
        ArrayList arrayList = new ArrayList();
        List deviceIds = AdsManager.testDeviceIds;
        arrayList.clear();
        if (deviceIds != null) {
            arrayList.addAll(deviceIds);
        }
        RequestSettings settings = new RequestSettings(-1, -1, null, arrayList);
        o3_2.p(-261670436748236L);
        AdsRuntime runtime = AdsRuntime.getInstance();
        runtime.getClass();
        synchronized (runtime.lock) {
            // previous is read and replaced in one step under the lock; it is dereferenced below
            // whenever a client exists, so the runtime must already hold a configuration by then.
            RequestSettings previous = (RequestSettings) runtime.requestConfiguration;
            runtime.requestConfiguration = settings;
            AdsClient client = (AdsClient) runtime.client;
            // The client is only updated when one of the two tags changed.
            if (client != null && (previous.childDirectedTag != settings.childDirectedTag || previous.underAgeTag != settings.underAgeTag)) {
                try {
                    // On a RemoteException the error is logged and the new settings stay stored,
                    // even though the client did not receive them.
                    client.setRequestConfiguration(new ConfigParcel(settings));
                } catch (RemoteException e) {
                    AdLog.error("Unable to set request configuration parcel.", e);
                }
            }
        }
    }
}
