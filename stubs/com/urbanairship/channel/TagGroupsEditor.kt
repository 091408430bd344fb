// Stand-in for the push service SDK's tag-group editor (see UAirship.kt): setTag makes the tag the
// group's only one, on apply().
package com.urbanairship.channel

class TagGroupsEditor internal constructor(private val channel: AirshipChannel) {

    private val set = mutableMapOf<String, String>()

    fun setTag(group: String, tag: String) = apply { set[group] = tag }

    fun apply() {
        set.forEach { (group, tag) -> channel.tagGroups[group] = mutableSetOf(tag) }
    }
}
