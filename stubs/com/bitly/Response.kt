// Stand-in for the Bitly Android SDK's Response (not served on Maven Central), written from this tree's callers.
package com.bitly

/** A shortened link. */
class Response(val bitlink: String)
