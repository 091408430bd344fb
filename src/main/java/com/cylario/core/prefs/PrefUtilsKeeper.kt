package com.cylario.core.prefs

/**
 * Implemented by the Application, which is handed the PrefsUtils at start.
 */
interface PrefUtilsKeeper {
    fun setPrefsUtils(prefsUtils: PrefsUtils)
}
