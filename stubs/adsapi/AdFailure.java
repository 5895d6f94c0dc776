package adsapi;

/** Stand-in for the ads SDK's error: a code and a message. */
public class AdFailure {
    public final int code;
    public final String message;

    public AdFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
