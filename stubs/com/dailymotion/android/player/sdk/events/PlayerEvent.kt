// Stand-in for PlayerEvent of the Dailymotion Android player SDK (not served on Maven Central), written from
// this tree's callers.
package com.dailymotion.android.player.sdk.events

/** A player event: its [name] ("playing", "pause", "seeked" ...) and its parameters as "key=value&key=value". */
class PlayerEvent(val name: String, val payload: String)
