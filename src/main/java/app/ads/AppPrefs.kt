package app.ads

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.ashopway.blazevpn.R
import com.google.android.gms.internal.measurement.o3_2

/** The app's settings, in the same default preferences the settings screen edits. */
object AppPrefs {
    private lateinit var preferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences = preferences

    fun language(): String = preferences.getString("lang", "default") ?: "default"

    /** Seconds to wait before a reconnect. */
    val reconnectTimeout: Int
        get() = preferences.getInt("reconnect_timeout", 8)

    val reconnectRetries: Int
        get() = preferences.getInt("reconnect_retries", 3)

    /** How Auto picks a server: one of Server.getAutoModeValues(). */
    fun autoMode(): String = preferences.getString("auto_mode", "fastest") ?: "fastest"

    /** The packages kept out of the tunnel. */
    fun getExcludedPackages(): Set<String> = preferences.getStringSet(o3_2.p(-258986082188236L), null) ?: emptySet()

    @JvmStatic
    fun setDisabledApps(packages: Set<String>) {
        preferences.edit().putStringSet(o3_2.p(-258986082188236L), packages).apply()
    }

    @JvmStatic
    fun setNotificationsEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("notifications_enabled", enabled).apply()
    }

    @JvmStatic
    fun setPersistentNotifications(enabled: Boolean) {
        preferences.edit().putBoolean("persistent_notifications", enabled).apply()
    }

    /** Base address of the server-list API. */
    fun apiUrl(context: Context): String = preferences.getString("api_url", null) ?: context.getString(R.string.api_url)
}
