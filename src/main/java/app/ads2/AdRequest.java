package app.ads2;

import android.content.Context;

/** A request of the ads SDK for one ad unit of a package. */
public final class AdRequest {
    public final Context context;
    public final String packageName;
    public final String adUnitId;

    public AdRequest(Context context, String packageName, String adUnitId) {
        this.context = context;
        this.packageName = packageName;
        this.adUnitId = adUnitId;
    }
}
