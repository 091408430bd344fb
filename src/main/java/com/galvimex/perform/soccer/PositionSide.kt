/*
 * Feed side texts by constant; every constant gives a non-null text.
 */
package com.galvimex.perform.soccer

enum class PositionSide(val textPositionSide: String?) {
    LEFT("Left"),
    CENTRE("Centre"),
    RIGHT("Right")
}
