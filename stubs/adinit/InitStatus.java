package adinit;

/** Stand-in for the ads SDK's initialisation status. */
public final class InitStatus {
}
