/*
 * A Function0 that, when invoked, returns the notification store of the owner fragment's database.
 * requireContext throws if the fragment is not attached. The kind field is stored but invoke does
 * not read it.
 */
package helpers;

import androidx.fragment.app.Fragment;

import com.ashopway.blazevpn.data.db.AppDB;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy initializer (kind 7) that gives the notification store of the fragment's app. */
public final class NotificationDaoExtractor extends Lambda implements Function0 {
    public final int kind;
    public final Fragment owner;

    public NotificationDaoExtractor(int kind, Fragment owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return AppDB.getInstance(owner.requireContext()).notificationDao();
    }
}
