package app.base

import androidx.preference.PreferenceFragmentCompat

/** Base of the app's preference screens. */
abstract class BasePreferenceFragment : PreferenceFragmentCompat()
