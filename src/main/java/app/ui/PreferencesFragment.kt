/*
 * Builds and runs the settings screen. onCreatePreferences inflates the preference XML, fills list
 * entries and first summaries, and attaches change listeners. onSharedPreferenceChanged then
 * refreshes summaries and applies side effects such as display mode, the persistent notification
 * and the locale. Some preferences also copy each change into AppPrefs under a second key, and the
 * summary methods read that key. The shared-preference listener is attached only between onResume
 * and onPause. Clicks on three action keys open system screens or reset ad consent instead of
 * changing a value.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.ConfigurationCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.preference.SeekBarPreference
import app.ads.AppPrefs
import app.ads.DisplayModes
import app.ads.Languages
import app.ads.PersistentNotification
import app.base.BasePreferenceFragment
import app.consent.ConsentHelper
import app.navigation.TitledFragment
import app.state.NetworkState
import com.ashopway.blazevpn.R
import com.ashopway.blazevpn.activities.MainActivity
import com.ashopway.blazevpn.data.models.Server
import com.ashopway.blazevpn.helpers.AdsManager
import com.google.android.gms.internal.measurement.o3_2
import com.takisoft.preferencex.PreferenceCategory
import com.takisoft.preferencex.SwitchPreferenceCompat
import java.util.Locale
import values.LazyValue

class PreferencesFragment : BasePreferenceFragment(), TitledFragment, SharedPreferences.OnSharedPreferenceChangeListener {

    private val tag = "PreferencesFragment"
    /**
     * These lazies search whatever preferenceScreen is set when they are first read, and Kotlin's
     * lazy caches even a null result. They must therefore not be read before onCreatePreferences
     * assigns the screen.
     */
    private val displayModePref = lazy { findPreference<ListPreference>("display_mode") }
    private val autoModePref = lazy { findPreference<ListPreference>("auto_mode") }
    private val reconnectTimeoutPref = lazy { findPreference<SeekBarPreference>("reconnect_timeout") }
    private val reconnectRetriesPref = lazy { findPreference<SeekBarPreference>("reconnect_retries") }
    @JvmField val persistentNotifPref = LazyValue { findPreference<SwitchPreferenceCompat>("persistent_notif") }
    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     */
    @JvmField val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this@PreferencesFragment)
    )

    /**
     * Unregistering here means summaries and side effects react only while the fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences
            ?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences
            ?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Returns true for the three action keys so the click counts as handled; any other key
        // goes to the default handling.
        when (preference.key) {
            "go_to_info_page_key" -> goToInfoPage()
            "go_to_vpn_settings" -> goToVpnSettings()
            "reset_gdpr" -> resetGDPR()
            else -> return super.onPreferenceTreeClick(preference)
        }
        return true
    }

    private fun goToInfoPage() {
        val context: Context = activity ?: return
        // The app details screen is tried first; on devices without it, the general application
        // list opens instead.
        try {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"))
        }
    }

    private fun goToVpnSettings() {
        val context: Context = activity ?: return
        try {
            context.startActivity(Intent("android.settings.VPN_SETTINGS"))
        } catch (e: ActivityNotFoundException) {
            // Some devices have no activity for the VPN settings action, so a short toast is shown
            // in place of a crash.
            Toast.makeText(context, R.string.no_app_event, Toast.LENGTH_SHORT).show()
        }
    }

    private fun resetGDPR() {
        // Requires the fragment to be hosted by MainActivity; the cast throws otherwise.
        val mainActivity = activity as MainActivity
        AdsManager.getInstance().resetConsent(mainActivity)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val preferenceManager = this.preferenceManager
            ?: throw RuntimeException("This should be called after super.onCreate.")
        // The whole XML is inflated; when rootKey is given, only that nested PreferenceScreen is
        // shown, and any other kind of preference under that key is rejected.
        var preferenceScreen = preferenceManager.inflateFromResource(requireContext(), R.xml.preferences, null)
        if (rootKey != null) {
            val root = preferenceScreen.findPreference<Preference>(rootKey)
            if (root !is PreferenceScreen) {
                throw IllegalArgumentException(
                    "Preference object with key " + rootKey +
                            " is not a PreferenceScreen"
                )
            }
            preferenceScreen = root
        }

        // Must come before the lazy preference fields are first read below, since findPreference
        // searches this screen.
        this.preferenceScreen = preferenceScreen

        // For each of these three preferences, the key passed here is the same key that its
        // summary method reads from AppPrefs.
        storeChangesAlsoUnder(autoModePref.value, o3_2.p(-251706112621516L))
        storeChangesAlsoUnder(displayModePref.value, o3_2.p(-251560083733452L))
        storeChangesAlsoUnder(reconnectTimeoutPref.value, o3_2.p(-251512839093196L))
        updateReconnectTimeoutSummary()
        updateReconnectRetriesSummary()
        val mainActivity = activity as MainActivity
        AdsManager.getInstance()
        // A missing consent_status reads as 0, so the ads category and the reset item are shown
        // whenever the stored status is anything other than 1.
        if (ConsentHelper.getInstance(mainActivity).storage.preferences.getInt("consent_status", 0) != 1) {
            findPreference<PreferenceCategory>("ads_category")?.isVisible = true
            findPreference<Preference>("reset_gdpr")?.isVisible = true
        }

        findPreference<ListPreference>("lang")?.let {
            // Entries and entryValues are built from the same code list in the same order, so
            // display name i pairs with code i.
            val langCodes = Languages.codes
            val entries = langCodes.map { langCode ->
                Languages.langName(requireContext(), langCode)
            }.toTypedArray()
            it.entries = entries
            it.entryValues = langCodes.toTypedArray()
            it.summary = getString(
                R.string.lang_summary,
                Languages.langName(requireContext(), AppPrefs.language())
            )
        }

        autoModePref.value?.let {
            it.entries = Server.getAutoModeEntries(requireContext())
            it.entryValues = Server.getAutoModeValues()
            updateAutoModeSummary()
        }

        displayModePref.value?.let {
            it.entries = DisplayModes.modes.map { mode ->
                requireContext().getString(mode.value)
            }.toTypedArray()
            it.entryValues = DisplayModes.modes.keys.toTypedArray()

            // Seeds the display mode summary from AppPrefs with a fallback value; a null result
            // skips the update.
            AppPrefs.getPrefs().getString(
                o3_2.p(-251560083733452L),
                o3_2.p(-251761947196364L)
            )?.let(this::updateDisplayModeSummary)
        }

        // The same callback type that the permission launcher uses also vets changes to the
        // persistent notification switch.
        persistentNotifPref.value?.let {
            it.onPreferenceChangeListener = PermissionResultCallback(this@PreferencesFragment)
        }
    }

    /** A change is also stored under the key that the summary reads, before the summary is refreshed. */
    private fun storeChangesAlsoUnder(preference: Preference?, summaryKey: String) =
        preference?.setOnPreferenceChangeListener { _, newValue ->
            val editor = AppPrefs.getPrefs().edit()
            // Seek bars deliver Int and list preferences String. Any other value type makes the
            // cast throw.
            if (newValue is Int) editor.putInt(summaryKey, newValue) else editor.putString(summaryKey, newValue as String?)
            editor.apply()
            // Returning true lets the preference also persist under its own key, which triggers
            // onSharedPreferenceChanged.
            true
        }

    private fun updateAutoModeSummary() =
        autoModePref.value?.let {
            val value = AppPrefs.getPrefs().getString(
                o3_2.p(-251706112621516L),
                o3_2.p(-251336745434060L)
            )
            it.summary = getString(
                R.string.auto_mode_summary,
                Server.getAutoModeString(requireContext(), value)
            )
        }

    private fun updateDisplayModeSummary(newValue: String?) =
        displayModePref.value?.let {
            // A null or unknown mode key falls back to the default mode label.
            val mode = DisplayModes.modes[newValue] ?: R.string.default_mode
            val value = getString(mode)
            it.summary = getString(R.string.display_mode_summary, value)
        }

    private fun updateReconnectTimeoutSummary() =
        reconnectTimeoutPref.value?.let {
            // When nothing is stored yet, the summary shows a timeout of 8.
            it.summary = getString(
                R.string.reconnect_timeout_summary,
                AppPrefs.getPrefs().getInt(
                    o3_2.p(-251512839093196L),
                    8
                )
            )
        }

    private fun updateReconnectRetriesSummary() =
        reconnectRetriesPref.value?.let {
            it.summary = getString(
                R.string.reconnect_retries_summary,
                AppPrefs.reconnectRetries
            )
        }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key matches no branch and changes nothing.
        when (key) {
            "auto_mode" -> updateAutoModeSummary()
            "display_mode" -> {
                // The summary is refreshed before DisplayModes.set applies the mode, and both use
                // the same value, falling back to "default".
                val newValue = sharedPreferences.getString(key, "default")
                updateDisplayModeSummary(newValue)
                DisplayModes.set(newValue)
            }
            "persistent_notif" -> {
                // A missing value counts as on. Switching off cancels the notification with id 6
                // only while NetworkState reports no connection, so it stays up during a
                // connection.
                if (sharedPreferences.getBoolean(key, true)) {
                    PersistentNotification.show(
                        requireContext(),
                        MainActivity::class.java
                    )
                } else {
                    val context = requireContext()
                    if (!NetworkState.isConnected()) {
                        NotificationManagerCompat.from(context).cancel(6)
                    }
                }
            }
            "reconnect_timeout" -> updateReconnectTimeoutSummary()
            "lang" -> {
                val mainActivity = activity as MainActivity
                val lang = sharedPreferences.getString("lang", "default")
                // Example: "de" gives Locale("de"), while null, blank or "default" gives the first
                // system locale.
                val locale = if (!lang.isNullOrBlank() && lang != "default") {
                    Locale(lang)
                } else {
                    // no explicit choice: follow the system locale
                    val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                    // If the system reports no locales, the JVM default locale is used.
                    if (locales.isEmpty) Locale.getDefault() else locales[0]!!
                }
                // The activity's locale holder applies the chosen locale to MainActivity.
                mainActivity.localeHolder.setLocale(mainActivity, locale)
            }
            "reconnect_retries" -> updateReconnectRetriesSummary()
        }
    }

    /**
     * The title and toString both return the tag "PreferencesFragment".
     */
    override fun getTitle() = tag

    override fun getTitleResId() = R.string.settings

    override fun toString() = tag
}
