package com.cylario.data.features.profile

import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.profile.DeviceRepository

/**
 * Bound for the device's data; DeviceRepository has no members that any caller uses yet.
 */
class DeviceRepositoryImpl(private val prefsUtils: PrefsUtils) : DeviceRepository
