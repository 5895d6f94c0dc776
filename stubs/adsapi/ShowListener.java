package adsapi;

import com.google.android.gms.internal.ads.fw;

/** Stand-in for the ads SDK's reward listener: the user earned the rewarded ad's reward. */
public interface ShowListener {
    void onAdShown(fw reward);
}
