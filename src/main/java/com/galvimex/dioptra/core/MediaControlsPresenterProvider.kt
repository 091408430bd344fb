/*
 * Anything that holds a media controls presenter of type P.
 */
package com.galvimex.dioptra.core

interface MediaControlsPresenterProvider<P> {
    val presenter: P
}
