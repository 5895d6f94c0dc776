/*
 * Adapts AppListSorter.DEFAULT_SORTER to Comparator by invoking it on both items and unboxing its
 * Number result to int.
 */
package app.ui;

import java.util.Comparator;

import helpers.AppListSorter;

public final class AppComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ((Number) AppListSorter.DEFAULT_SORTER.invoke(a, b)).intValue();
    }

}
