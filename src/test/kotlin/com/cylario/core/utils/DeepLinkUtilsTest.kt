/*
 * Passes custom-scheme URIs to DeepLinkUtils.handleDeepLink and checks what it leaves in a
 * DeepLinksRepository: type, id and language for a news link, an id still readable as a Uri for a
 * match link, and nothing for an unknown host. Robolectric runs the tests because Uri parsing is
 * done with android.net.Uri.
 */
package com.cylario.core.utils

import android.net.Uri
import com.cylario.core.repositories.deepLinks.DeepLinkEntity
import com.cylario.core.repositories.deepLinks.DeepLinkType
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkUtilsTest {

    /**
     * In-memory repository that holds at most one pending entity. setItem(null) clears it, and the
     * tests read it back through item.
     */
    private val repository: DeepLinksRepository = object : DeepLinksRepository {
        private var pending: DeepLinkEntity? = null
        override fun getItem() = pending
        override fun setItem(item: DeepLinkEntity?) {
            pending = item
        }
    }

    @Test
    fun newsLinkHoldsTheArticleAndItsLanguage() {
        // The article codename comes from the path, and the language comes from the language query
        // parameter.
        DeepLinkUtils.handleDeepLink(repository, "cylario://news/derby-report?language=en")

        val item = repository.item
        assertEquals(DeepLinkType.NEWS, item.type)
        assertEquals("derby-report", item.id)
        assertEquals("en", item.language)
    }

    @Test
    fun matchLinkKeepsThePathAndTabTheCalendarReads() {
        // For a match, the id must parse as a Uri whose first and third path segments are 21 and
        // g1234 and whose tab query survives.
        DeepLinkUtils.handleDeepLink(repository, "cylario://match/21/2024/g1234?tab=lineup")

        val item = repository.item
        assertEquals(DeepLinkType.MATCH, item.type)
        // As CalendarListViewModel reads it.
        with(Uri.parse(item.id)) {
            assertEquals("21", pathSegments[0])
            assertEquals("g1234", pathSegments[2])
            assertEquals("lineup", getQueryParameter("tab"))
        }
    }

    @Test
    fun unknownLinkLeavesNothingPending() {
        // Host shop matches no DeepLinkType. The repository starts empty, so this assertion holds
        // whether handleDeepLink skips setItem or stores null.
        DeepLinkUtils.handleDeepLink(repository, "cylario://shop/shirts")

        assertNull(repository.item)
    }
}
