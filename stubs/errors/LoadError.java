package errors;

/** Stand-in for the consent SDK's form error. */
public final class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
