package com.cylario.data

import android.content.Context
import com.cylario.core.utils.ResourceProvider
import org.koin.dsl.module
import standin.server.StandInServer

/**
 * For tests against the stand-in server: the app's resources, with the servers' origin
 * (R.string.server_origin, in every URL setting) turned into [server]'s. Loaded after the app's
 * modules, it replaces their ResourceProvider.
 */
fun standInResources(server: StandInServer) = module {
    single<ResourceProvider> {
        val context = get<Context>()
        val origin = context.getString(R.string.server_origin)
        object : ResourceProvider {
            override fun getString(id: Int) = context.getString(id).replace(origin, server.baseUrl)
            override fun getString(id: Int, vararg values: Any) = context.getString(id, *values).replace(origin, server.baseUrl)
            override fun getColor(id: Int) = context.getColor(id)
        }
    }
}
