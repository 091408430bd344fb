/*
 * States an ad can be in, from preparing to skipped or ended.
 */
package com.galvimex.dioptra.core

enum class AdState {
    PREPARING,
    BUFFERING,
    READY,
    SKIPPED,
    ENDED
}
