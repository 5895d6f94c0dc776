/*
 * Holds request tags and device ids, and drops maxAdContentRating, which the SDK keeps.
 */
package adsapi;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ads SDK's request configuration. */
public final class RequestSettings {
    public final int childDirectedTag;
    public final int underAgeTag;
    public final List<String> testDeviceIds;

    public RequestSettings(int childDirectedTag, int underAgeTag, String maxAdContentRating, List<String> testDeviceIds) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
    }
}
