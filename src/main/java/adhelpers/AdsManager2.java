package adhelpers;

import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.helpers.AdsManager;

/** AdsManager's companion: the static entry points. */
public final class AdsManager2 {
    public static AdsManager getInstance() {
        return AdsManager.getInstance();
    }

    /** Asks for consent where it is missing, then starts the ads. */
    public static void prepareAds(MainActivity activity) {
        AdsManager.getInstance().prepare(activity);
    }
}
