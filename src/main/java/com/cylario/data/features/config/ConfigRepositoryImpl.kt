package com.cylario.data.features.config

import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigRepository
import com.cylario.core.utils.ResourceProvider
import com.cylario.data.R
import com.cylario.data.features.config.assets.ConfigAssetsDataSource
import com.cylario.data.features.config.models.ConfigMapper
import com.cylario.data.features.config.prefs.ConfigPrefsDataSource
import io.reactivex.Completable

/**
 * The remote config (R.string.config_url); when it can't be had, the last one received, kept in
 * the prefs; before any was received, the config bundled in the assets.
 */
class ConfigRepositoryImpl(
    private val configService: ConfigService,
    private val prefsDataSource: ConfigPrefsDataSource,
    private val assetsDataSource: ConfigAssetsDataSource,
    private val configMapper: ConfigMapper,
    private val resourceProvider: ResourceProvider
) : ConfigRepository {

    @Volatile
    private var config: ConfigEntity? = null

    /** Before a load, the stored config. */
    override fun getConfig(): ConfigEntity = config ?: storedConfig().also { config = it }

    /** Never fails: a remote config that can't be had or read gives way to the stored one. */
    override fun loadConfig(): Completable =
        configService.getConfig(resourceProvider.getString(R.string.config_url))
            .map { json -> configMapper.map(json).also { prefsDataSource.setConfig(json) } }
            .onErrorReturn { storedConfig() }
            .doOnSuccess { config = it }
            .ignoreElement()

    private fun storedConfig(): ConfigEntity =
        configMapper.map(prefsDataSource.getConfig() ?: assetsDataSource.getConfig())
}
