/*
 * Rewrites every outgoing request so its language query parameter follows the app's current
 * language setting. The setting is read from the settings repository on each request, not cached,
 * so a change applies to the next call.
 */
package com.cylario.data.features.kentico

import com.cylario.core.repositories.settings.SettingsRepository
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class KenticoLanguageInterceptor(
    private val settingsRepository: SettingsRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalHttpUrl = request.url
        val newHttpUrl = originalHttpUrl.newBuilder().apply {
            getLangQueryParams(originalHttpUrl).forEach { queryParamName ->
                setQueryParameter(queryParamName, apiLanguage)
            }
        }.build()

        return chain.proceed(
            request.newBuilder()
                .url(newHttpUrl)
                .build()
        )
    }

    private fun getLangQueryParams(url: HttpUrl): List<String> = mutableListOf<String>().apply {
        // Requests whose type query value is init get no language parameter. Every other request
        // gets one, set rather than appended, so a value already in the URL is replaced.
        if (url.queryParameter("type") != "init") add("language")
    }.toList()

    private val apiLanguage: String
        get() = if (settingsRepository.currentLanguage == Locale.ITALIAN.language) "italian" else "english"
}
