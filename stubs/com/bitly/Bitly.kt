// Stand-in for the Bitly Android SDK (not served on Maven Central), written from this tree's callers. It cannot
// reach the shortening service: it hands the link back as it is.
package com.bitly

object Bitly {

    interface Callback {
        fun onResponse(response: Response)

        fun onError(error: Error)
    }

    /** Answers at once, on the calling thread; a missing link is an error. */
    fun shorten(url: String?, callback: Callback) {
        if (url == null) callback.onError(Error()) else callback.onResponse(Response(url))
    }
}
