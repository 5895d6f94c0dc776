package state;

/**
 * States of the VPN connection as the tunnel engine reports them. The main screen tells apart
 * CONNECTED, CONNECTING, RECONNECTING, DISCONNECTED and NO_NETWORK (see SwitchMapHolder); the other
 * steps of a connection show as connecting.
 */
public enum ConnState {
    NONE,
    CONNECTED,
    WAIT,
    AUTH,
    GET_CONFIG,
    ASSIGN_IP,
    CONNECTING,
    ADD_ROUTES,
    RESOLVE,
    DISCONNECTED,
    TCP_CONNECT,
    RECONNECTING,
    EXITING,
    NO_NETWORK
}
