/*
 * Holds the same two fields as LoginParams, as its own separate Serializable data class.
 */
package com.cylario.core

import java.io.Serializable

data class OpenWebParams(val state: String, val isRegistration: Boolean) : Serializable
