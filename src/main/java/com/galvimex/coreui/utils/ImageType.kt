/*
 * Size presets that getImageUrl turns into width and height parameters.
 */
package com.galvimex.coreui.utils

enum class ImageType {
    HOME_TOP, HORISONTAL, VERTICAL, GALLERY_BIG, GALLERY_SMALL, PLAYER, PLAYER_BIG, GALLERY_DIALOG
}
