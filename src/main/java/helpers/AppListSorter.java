package helpers;

import com.ashopway.blazevpn.data.models.Application;

import kotlin.jvm.functions.Function2;

/** Orders apps for the allowed-apps list. */
public final class AppListSorter {
    /** By name, ignoring case. */
    public static final Function2<Object, Object, Object> DEFAULT_SORTER =
            (a, b) -> ((Application) a).getName().compareToIgnoreCase(((Application) b).getName());
}
