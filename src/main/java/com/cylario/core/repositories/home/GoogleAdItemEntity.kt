/*
 * Home-feed ad entry identified only by its tag string.
 */
package com.cylario.core.repositories.home

data class GoogleAdItemEntity(val tag: String) : HomeItemEntity
