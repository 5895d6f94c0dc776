package adsapi;

/** Stand-in for the ads SDK's load error. */
public class LoadFailure extends AdFailure {
}
