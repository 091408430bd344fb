// Stand-in for the push service SDK's custom analytics event (see UAirship.kt): track() records
// nothing, as there is no service to send it to.
package com.urbanairship.analytics

class CustomEvent private constructor(val name: String) {

    fun track() = Unit

    class Builder internal constructor(private val name: String) {
        fun build() = CustomEvent(name)
    }

    companion object {
        @JvmStatic
        fun newBuilder(name: String) = Builder(name)
    }
}
