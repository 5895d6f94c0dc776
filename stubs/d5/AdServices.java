package d5;

import java.util.ArrayList;
import java.util.List;

import t2.ConsentChecker;

/** Stand-in for the ads SDK's service registry: the consent gate, and the requests that went out. */
public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    public final ConsentChecker consentChecker = new ConsentChecker();
    /** "mode:adUnitId" of each request sent, in order. */
    public final List<String> sent = new ArrayList<>();

    public synchronized void send(String adUnitId, int mode) {
        sent.add(mode + ":" + adUnitId);
    }
}
