/*
 * An audio track description built on Track with isAdaptive always passed as false; equality and
 * hashing use the same six fields.
 */
package com.galvimex.dioptra.core

import java.util.Objects

class AudioTrack(
    id: String?,
    val label: String?,
    val lang: String?,
    val channelCount: Int,
    val sampleRate: Int,
    params: Map<String, Any>
) : Track(id, false, params) {


    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is AudioTrack) return false

        // params is left out, so two tracks that differ only in params compare equal.
        return id == other.id &&
                isAdaptive == other.isAdaptive &&
                label == other.label &&
                lang == other.lang &&
                channelCount == other.channelCount &&
                sampleRate == other.sampleRate
    }

    override fun hashCode(): Int {

        return Objects.hash(id, isAdaptive, label, lang, channelCount, sampleRate)
    }
}
