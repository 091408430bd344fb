/*
 * Runs EncryptInterceptor inside a real OkHttp client. A second interceptor records the request it
 * passes on and answers 200 with an empty body, so the x-authorization header can be read without
 * any network. getExactTime is pinned to a fixed instant, making the header repeatable.
 */
package com.galvimex.netcoproxy

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

class EncryptInterceptorTest {

    private fun sentHeader(interceptor: EncryptInterceptor): String? {
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            }
            .build()
        // Closing the response releases the call; only the recorded request matters.
        client.newCall(Request.Builder().url("http://localhost/feed").build()).execute().close()
        return sent!!.header("x-authorization")
    }

    private fun interceptor(key: String, toHex: Boolean) = object : EncryptInterceptor("club", key, toHex) {
        override fun getExactTime() = 1_700_000_000_000L
    }

    @Test
    fun signsUserAndTimeWithTheKey() {
        // The header has the form user:time:hex digest.
        val expected = "club:1700000000000:68d15263a633eb1782e5aa68895dc985bdc98fd6a43606a621a6e46b9b9ead18"
        assertEquals(expected, sentHeader(interceptor("secret", toHex = true)))
        // A key given already in hex with toHex false must give the same header as its text form
        // with toHex true.
        assertEquals(expected, sentHeader(interceptor("736563726574", toHex = false)))
    }

    @Test
    fun keyThatIsNotHexLeavesRequestUnsigned() {
        // A key that is not valid hex, with toHex false, makes the interceptor send no header at
        // all instead of failing the call.
        assertEquals(null, sentHeader(interceptor("secret", toHex = false)))
    }
}
