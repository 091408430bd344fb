package com.cylario.core.repositories.profile

/**
 * Bound in deviceDataModule; no caller uses a member of it yet.
 */
interface DeviceRepository
