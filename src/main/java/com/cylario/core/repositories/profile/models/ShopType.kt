/*
 * Three shop kinds: the general shop, tickets and the card.
 */
package com.cylario.core.repositories.profile.models

enum class ShopType {
    SHOP,
    TICKETS,
    CARD
}
