package app.ads;

/** The ads the app keeps loaded. */
public enum AdSlot {
    PRIMARY,
    SECONDARY,
    APP_OPEN,
    REWARDED
}
