/*
 * Holds an optional title and logo for the pre-match ad.
 */
package com.cylario.home.home.models

data class HomePreMatchAdUi(
    val title: String?,
    val logo: String?
)
