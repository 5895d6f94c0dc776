package errors;

/** Stand-in for the consent SDK's form error. */
public final class LoadError {
}
