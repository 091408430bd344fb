package com.cylario.data.features.kentico

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.GzipSource
import okio.buffer

/**
 * Asks for gzip and unzips a gzip answer. Once a request names an Accept-Encoding itself, OkHttp
 * no longer unzips for it, so this does.
 */
class GzipInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request().newBuilder().header("Accept-Encoding", "gzip").build())
        val body = response.body
        if (!response.header("Content-Encoding").equals("gzip", ignoreCase = true) || body == null) return response
        return response.newBuilder()
            .removeHeader("Content-Encoding")
            .removeHeader("Content-Length")
            .body(GzipSource(body.source()).buffer().asResponseBody(body.contentType(), -1))
            .build()
    }
}
