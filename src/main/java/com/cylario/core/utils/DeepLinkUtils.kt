package com.cylario.core.utils

import android.net.Uri
import com.cylario.core.repositories.deepLinks.DeepLinkEntity
import com.cylario.core.repositories.deepLinks.DeepLinkType
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import java.util.Locale

/**
 * Turns an app link into the pending deep link. The host names the type and the path the item:
 * cylario://news/<codename>?language=en opens that article in English. A match link keeps its
 * whole path and query, cylario://match/<competitionId>/<seasonId>/<matchId>?tab=lineup, which
 * the calendar reads as segments 0 and 2 and the tab. A link of an unknown type is ignored.
 */
object DeepLinkUtils {

    fun handleDeepLink(repository: DeepLinksRepository, uri: String) {
        handleDeepLink(repository, Uri.parse(uri))
    }

    fun handleDeepLink(repository: DeepLinksRepository, uri: Uri) {
        val host = uri.host ?: return
        val type = DeepLinkType.values().firstOrNull { it.name == host.uppercase(Locale.ROOT) } ?: return
        val id = if (type == DeepLinkType.MATCH) {
            uri.path.orEmpty().trim('/') + (uri.query?.let { "?$it" } ?: "")
        } else {
            uri.lastPathSegment.orEmpty()
        }
        repository.item = DeepLinkEntity(id, type, uri.getQueryParameter("language"))
    }
}
