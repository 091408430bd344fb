// Stand-in for the Bitly Android SDK's Error (not served on Maven Central), written from this tree's callers,
// which read nothing from it.
package com.bitly

/** A failed shortening. */
class Error
