package adsapi;

/** Stand-in for the ads SDK's error. */
public class AdFailure {
}
