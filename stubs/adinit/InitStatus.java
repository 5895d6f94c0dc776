package adinit;

/** Stand-in for the ads SDK's initialisation status. */
public final class InitStatus {
    public final boolean ready;

    public InitStatus(boolean ready) {
        this.ready = ready;
    }
}
