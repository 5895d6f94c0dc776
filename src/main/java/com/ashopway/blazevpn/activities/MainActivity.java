/*
 * Hosts the app's screens as fragments on top of HostActivity: the servers screen is placed once,
 * and each menu entry pushes another screen through replaceFragment, which hands over to
 * HostActivity.show. Creation also starts UiCallsKt.loadUnreadNotifications in a coroutine on the
 * IO dispatcher, and each onStart asks the shared AdsManager for its app-open ad. The
 * unreadNotifications field is read only when the menu is built, so the count in the menu title
 * reflects its value at that moment.
 */
package com.ashopway.blazevpn.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.helpers.AdsManager;
import com.ashopway.blazevpn.helpers.LocaleHolder;

import app.ui.AllowedAppsFragment;
import app.ui.NotificationsFragment;
import app.ui.PreferencesFragment;
import app.ui.ServersFragment;
import app.ui.SubscriptionFragment;
import app.ui.UiCallsKt;
import host.HostActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** The app's main window: the connection screen first, the other screens from the menu. */
public final class MainActivity extends HostActivity {
    public final LocaleHolder localeHolder = new LocaleHolder();
    /** Unread notifications, shown on the menu entry while above 0. */
    public int unreadNotifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation, such as the one LocaleHolder triggers, the fragment manager restores
        // the screens itself, and adding another ServersFragment here would put a second one on
        // top.
        if (savedInstanceState == null) {
            replaceFragment(new ServersFragment(), false);
        }
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed, and on the IO dispatcher, so the call does not block the main
        // thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> UiCallsKt.loadUnreadNotifications(this, continuation));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs every time the activity comes to the front, not only at first launch;
        // AdsManager shows nothing unless a fresh ad is loaded and no other ad is showing.
        AdsManager.getInstance().showAppOpenAd(this);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        show(fragment, addToBackStack);
    }

    /** Back to one main connection screen, the back stack emptied; flags are the caller's defaults and change nothing. */
    public static void navigateBack(MainActivity activity, boolean addToBackStack, int flags) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so the replace
        // that follows leaves exactly one servers screen.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        activity.replaceFragment(new ServersFragment(), addToBackStack);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // With 3 unread this sets the title to the notifications label followed by " (3)"; at 0
        // the inflated title stays as it is.
        if (unreadNotifications > 0) {
            MenuItem item = menu.findItem(R.id.menu_notifications);
            item.setTitle(getString(R.string.notifications) + " (" + unreadNotifications + ")");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every entry is added to the back stack, so Back returns to the previous screen; any
        // other id goes to the superclass, and its result is returned.
        if (id == R.id.menu_allowed_apps) {
            replaceFragment(new AllowedAppsFragment(), true);
        } else if (id == R.id.menu_notifications) {
            replaceFragment(new NotificationsFragment(), true);
        } else if (id == R.id.menu_subscribe) {
            replaceFragment(new SubscriptionFragment(), true);
        } else if (id == R.id.menu_settings) {
            replaceFragment(new PreferencesFragment(), true);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
