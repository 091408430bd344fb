/*
 * Sealed result wrapper: Success and Loading hold optional data, while Error also requires a
 * message.
 */
package com.galvimex.coreui.pagination

sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null
) {

    class Success<T>(data: T?) : Resource<T>(data)

    class Loading<T>(data: T? = null) : Resource<T>(data)

    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}
