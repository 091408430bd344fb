package com.cylario.data

import com.cylario.core.utils.ResourceProvider
import com.galvimex.coreui.utils.ResourceProviderImpl
import org.koin.dsl.module
import standin.server.StandInServer

/**
 * For tests against the stand-in server: the app's ResourceProvider, with the servers' origin
 * (R.string.server_origin, in every URL setting) turned into [server]'s. Loaded after the app's
 * modules (it needs a SettingsRepository), it replaces their ResourceProvider.
 */
fun standInResources(server: StandInServer) = module {
    single<ResourceProvider> {
        val resources = ResourceProviderImpl(get(), get())
        val origin = resources.getString(R.string.server_origin)
        object : ResourceProvider by resources {
            override fun getString(id: Int) = resources.getString(id).replace(origin, server.baseUrl)
            override fun getString(id: Int, vararg values: Any) = resources.getString(id, *values).replace(origin, server.baseUrl)
        }
    }
}
