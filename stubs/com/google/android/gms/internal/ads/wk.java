package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for the ads SDK's remote mediation listener: n() opened, a() closed. */
public interface wk {
    void n() throws RemoteException;

    void a() throws RemoteException;
}
