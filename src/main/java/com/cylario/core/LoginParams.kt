/*
 * A Serializable value holding a state string and a registration flag.
 */
package com.cylario.core

import java.io.Serializable

data class LoginParams(
    val state: String,
    val isRegistration: Boolean
) : Serializable
