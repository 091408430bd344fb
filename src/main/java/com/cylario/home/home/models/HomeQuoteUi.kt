/*
 * A home list item that carries only an image URL and passes null to HomeUI.
 */
package com.cylario.home.home.models

data class HomeQuoteUi(val imageUrl: String) : HomeUI(null)
