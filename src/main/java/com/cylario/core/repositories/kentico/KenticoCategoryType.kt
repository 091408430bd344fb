/*
 * The three content kinds a Kentico category can belong to.
 */
package com.cylario.core.repositories.kentico

enum class KenticoCategoryType {
    NEWS, VIDEO, GALLERY
}
