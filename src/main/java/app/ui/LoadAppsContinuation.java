/*
 * Suspend lambda that installs a finished app list in the fragment's adapter and switches the
 * screen from its loading state to the list. invokeSuspend stores the list, copies it for display,
 * counts the active apps, attaches the adapter, hides the progress views, shows the container and
 * writes the count label. invoke runs a fresh copy of this lambda once with Unit.
 */
package app.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import runtime.KotlinHelpers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import databinding.AllowedAppsBinding;
import results.ResultHolder;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.data.models.Application;

import java.util.ArrayList;
import java.util.Iterator;

import adapters.AppsAdapter;

public final class LoadAppsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AllowedAppsFragment fragment;
    public final ArrayList apps;

    public LoadAppsContinuation(AllowedAppsFragment fragment, ArrayList apps, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.apps = apps;
    }

    @Override
    public final Object invoke(Object coroScope, Object p2) {
        // create binds a new instance to the given completion and its body runs straight away;
        // invoke returns Unit whatever the body returns.
        LoadAppsContinuation continuation = (LoadAppsContinuation) create((CoroutineScope) coroScope, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadAppsContinuation(fragment, apps, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        final AllowedAppsFragment af = fragment;
        final AppsAdapter appsAdapter = af.adapter;
        appsAdapter.getClass();
        final ArrayList apps = this.apps;
        KotlinHelpers.checkNotNullParameter(apps, "apps");
        // allApps keeps the given list itself while shownApps gets its own ArrayList, so filtering
        // shownApps leaves allApps whole; the copy is shallow, so setActive on a shown row also
        // changes the same object in allApps.
        appsAdapter.allApps = apps;
        appsAdapter.shownApps = new ArrayList(apps);
        final Iterator iterator = apps.iterator();
        // activeCount is only incremented here, never reset, so it adds to the adapter's prior
        // value; from 0, a list of 10 apps with 4 active leaves 4.
        while (iterator.hasNext()) {
            if (((Application) iterator.next()).isActive()) {
                appsAdapter.activeCount++;
            }
        }
        ((AllowedAppsBinding) af.requireBinding()).rvAppsList.setAdapter(af.adapter);
        ProgressBar pbLoading = ((AllowedAppsBinding) af.requireBinding()).pbLoading;
        KotlinHelpers.checkNotNullExpressionValue(pbLoading, "binding.pbLoading");
        // 8 is View.GONE, and the 0 below is View.VISIBLE.
        pbLoading.setVisibility(8);
        TextView tvLoading = ((AllowedAppsBinding) af.requireBinding()).tvLoading;
        KotlinHelpers.checkNotNullExpressionValue(tvLoading, "binding.tvLoading");
        tvLoading.setVisibility(8);
        ConstraintLayout container = ((AllowedAppsBinding) af.requireBinding()).container;
        KotlinHelpers.checkNotNullExpressionValue(container, "binding.container");
        container.setVisibility(0);
        final TextView tv = ((AllowedAppsBinding) af.requireBinding()).sActiveApps;
        final Object[] formatArgs = new Object[2];
        final int activeCount = af.adapter.activeCount;
        formatArgs[0] = new Integer(activeCount);
        // Uses the full list size; right after loading this equals shownApps.size(), which
        // updateActiveCount uses later.
        final int total = apps.size();
        formatArgs[1] = new Integer(total);
        tv.setText(af.getString(R.string.active_apps_count, formatArgs));
        return Unit.INSTANCE;
    }
}
