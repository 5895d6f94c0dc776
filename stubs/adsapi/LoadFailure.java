package adsapi;

/** Stand-in for the ads SDK's load error. */
public class LoadFailure extends AdFailure {
    public LoadFailure(int code, String message) {
        super(code, message);
    }
}
