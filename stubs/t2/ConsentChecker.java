package t2;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import forms.ConsentStorage;

/**
 * Stand-in for the ads SDK's consent gate: a request may go out once the user consented; until then
 * its package and ad unit are kept.
 */
public final class ConsentChecker {
    public boolean hasConsent(Context context, String packageName, String adUnitId) {
        return new ConsentStorage(context).preferences.getInt("consent_status", 0) == 1;
    }

    public void store(Context context, String packageName, String adUnitId) {
        ConsentStorage storage = new ConsentStorage(context);
        Set<String> pending = new HashSet<>(storage.preferences.getStringSet("pending", new HashSet<>()));
        pending.add(packageName + "/" + adUnitId);
        storage.preferences.edit().putStringSet("pending", pending).apply();
    }
}
