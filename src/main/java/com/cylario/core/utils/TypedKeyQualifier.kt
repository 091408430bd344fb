/*
 * Koin qualifier whose value joins a string key and a class's full name, e.g. key api with String
 * gives api_kotlin.String.
 */
package com.cylario.core.utils

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass

class TypedKeyQualifier(val type: KClass<*>, val key: String) : Qualifier {

    override val value: String
        get() = "${key}_${type.getFullName()}"

    override fun toString(): String = value
}
