package app.ads

import androidx.appcompat.app.AppCompatDelegate
import com.ashopway.blazevpn.R

/** The display_mode values with their labels, and how each one sets the night mode. */
object DisplayModes {
    val modes: Map<String?, Int> = linkedMapOf(
        "default" to R.string.default_mode,
        "light" to R.string.light_mode,
        "dark" to R.string.dark_mode
    )

    fun set(mode: String?) {
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                "light" -> AppCompatDelegate.MODE_NIGHT_NO
                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
