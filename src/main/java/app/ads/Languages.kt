package app.ads

import android.content.Context
import com.ashopway.blazevpn.R
import java.util.Locale

/** The languages the app offers: "default" follows the system. */
object Languages {
    val codes = listOf("default", "en", "de", "es", "fr", "ru")

    /** A language's name in that language, e.g. "Deutsch" for "de". */
    fun langName(context: Context, code: String): String {
        if (code == "default") {
            return context.getString(R.string.system_language)
        }
        val locale = Locale(code)
        return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }
}
