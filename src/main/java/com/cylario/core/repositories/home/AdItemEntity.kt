/*
 * Home-feed ad item holding an image, a target url and a layout type string.
 */
package com.cylario.core.repositories.home

data class AdItemEntity(val image: String, val url: String, val layoutType : String) : HomeItemEntity
