// Stand-in for the push service SDK's tag editor (see UAirship.kt): edits take effect on apply().
package com.urbanairship.channel

class TagEditor internal constructor(private val channel: AirshipChannel) {

    private val edits = mutableListOf<Pair<String, Boolean>>()

    fun addTag(tag: String) = apply { edits.add(tag to true) }

    fun removeTag(tag: String) = apply { edits.add(tag to false) }

    fun apply() {
        edits.forEach { (tag, add) -> if (add) channel.tags.add(tag) else channel.tags.remove(tag) }
    }
}
