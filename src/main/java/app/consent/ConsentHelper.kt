package app.consent

import android.content.Context
import forms.ConsentStorage

/** The app's view of the consent SDK: its storage holds consent_status (1 once consent is given). */
class ConsentHelper private constructor(context: Context) {
    @JvmField
    val storage = ConsentStorage(context)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = ConsentHelper(context.applicationContext)
    }
}
