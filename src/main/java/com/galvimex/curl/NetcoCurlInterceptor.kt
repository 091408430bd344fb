/*
 * OkHttp interceptor that logs each request as a curl command and, unless turned off in Builder, a
 * line with the response code and elapsed time; instances come only from Builder.
 */
package com.galvimex.curl

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs every request as a cURL command that repeats it; with base logging on, also the response's
 * status and time.
 */
class NetcoCurlInterceptor private constructor(private val baseLogging: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val curl = StringBuilder("curl -X ").append(request.method)
        request.headers.forEach { (name, value) -> curl.append(" -H '").append(name).append(": ").append(value).append('\'') }
        request.body?.let { body ->
            val buffer = Buffer().also { body.writeTo(it) }
            // Each single quote in the body becomes '\'' so the body stays inside the
            // single-quoted --data argument.
            curl.append(" --data '").append(buffer.readUtf8().replace("'", "'\\''")).append('\'')
        }
        curl.append(" '").append(request.url).append('\'')
        Log.d(TAG, curl.toString())

        val start = System.nanoTime()
        val response = chain.proceed(request)
        if (baseLogging) {
            // Time is measured around chain.proceed and shown in whole milliseconds, e.g.
            // 12_500_000 ns logs 12 ms.
            Log.d(TAG, "${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000} ms)")
        }
        return response
    }

    class Builder {
        private var baseLogging = true

        fun enableBaseLogging(enable: Boolean) = apply { baseLogging = enable }

        fun build() = NetcoCurlInterceptor(baseLogging)
    }

    private companion object {
        const val TAG = "Curl"
    }
}
