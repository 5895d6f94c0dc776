package forms;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent SDK's storage: consent_status is 1 once the user consented, 2 when they
 * declined, absent until asked.
 */
public final class ConsentStorage {
    public final SharedPreferences preferences;

    public ConsentStorage(Context context) {
        this.preferences = context.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE);
    }
}
