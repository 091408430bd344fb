package com.galvimex.dioptra.core

/**
 Base class to express [Track] functionality and behaviours.
 */
open class Track(

    /**
     * Id of the track.
     * @optional
     */
    val id: String?,

    /**
     * Mark it as adaptive bitrate track.
     */
    val isAdaptive: Boolean,

    /**
     * Custom param belonging to this track.
     */
    val params: Map<String, Any>
)
