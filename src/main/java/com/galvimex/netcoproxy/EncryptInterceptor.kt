/*
 * OkHttp interceptor that adds an x-authorization header, computed from user, key and the current
 * time, to each request. The key can be converted once to hex at construction. If calculateHeader
 * returns null, the request goes out unchanged.
 */
package com.galvimex.netcoproxy

import java.math.BigInteger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class EncryptInterceptor(
        private val user: String,
        key: String,
        needConvertToHex: Boolean = false
) : Interceptor {

    private val key = if (needConvertToHex) {
        // The bytes are read as a positive number and printed as lowercase hex, so "AB" becomes
        // "4142".
        String.format("%x", BigInteger(1, key.toByteArray()))
    } else {
        key
    }


    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(buildAuthorizeRequest(chain.request()))

    private fun buildAuthorizeRequest(request: Request): Request {
        val result = EncryptUtils.calculateHeader(user, key, getExactTime())
        return result?.let {
            request.newBuilder()
                    .addHeader("x-authorization", it)
                    .build()
        } ?: request
    }

    /**
     * Open so subclasses can supply the time used in the header.
     */
    open fun getExactTime() = System.currentTimeMillis()
}
