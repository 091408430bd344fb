// Stand-in for the push service SDK's channel (see UAirship.kt): this install's channel id, its
// tags and its tag groups, kept in memory.
package com.urbanairship.channel

import java.util.UUID

class AirshipChannel {

    val id: String? = UUID.randomUUID().toString()
    val tags: MutableSet<String> = LinkedHashSet()
    val tagGroups: MutableMap<String, MutableSet<String>> = LinkedHashMap()

    fun editTags() = TagEditor(this)

    fun editTagGroups() = TagGroupsEditor(this)
}
