/*
 * Which cart entry was tapped, passed to Analytics.trackCartItemClick.
 */
package com.cylario.core.analytics

enum class CartItem {
    TICKETS,
    STORE
}
