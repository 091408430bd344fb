/*
 * Whether the player is shown normally or fullscreen.
 */
package com.galvimex.dioptra.core

enum class ScreenMode {
    NORMAL,
    FULLSCREEN
}
