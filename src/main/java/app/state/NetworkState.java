package app.state;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import state.ConnState;

/** The VPN connection's state and traffic, for the screens that show them. */
public final class NetworkState {
    public static final MutableLiveData<ConnState> state = new MutableLiveData<>(ConnState.NONE);
    /** Bytes received and sent by the tunnel so far. */
    public static final MutableLiveData<long[]> traffic = new MutableLiveData<>();

    public static ConnState getState() {
        ConnState current = state.getValue();
        return current == null ? ConnState.NONE : current;
    }

    public static void setState(ConnState newState) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            state.setValue(newState);
        } else {
            state.postValue(newState);
        }
    }

    public static boolean isConnected() {
        return getState() == ConnState.CONNECTED;
    }

    /** No tunnel is up or on its way up. */
    public static boolean isIdle() {
        ConnState current = getState();
        return current == ConnState.NONE || current == ConnState.DISCONNECTED;
    }
}
