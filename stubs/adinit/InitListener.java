package adinit;

/** Stand-in for the ads SDK's initialisation callback. */
public interface InitListener {
    void onInitializationComplete(InitStatus status);
}
