/*
 * Home-feed call-to-action with an image url, a link, a layout type and an isSso flag.
 */
package com.cylario.core.repositories.home

data class CtaEntity(val imageUrl: String, val url: String, val layoutType: String, val isSso : Boolean) : HomeItemEntity
