/*
 * Makes one page fragment per position from the base adapter's data list. getOrNull gives the last
 * page a null follower instead of throwing for position + 1 out of range.
 */
package com.cylario.media.news.details

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.media.news.details.item.NewsItemsFragment
import com.galvimex.coreui.adapter.BaseFragmentStatePagerAdapter

/** The article pager's pages: each article with the one after it. */
class NewsItemsPagerAdapter(fm: FragmentManager) : BaseFragmentStatePagerAdapter<NewsEntity>(fm) {

    override fun getItem(position: Int): Fragment =
        NewsItemsFragment.newInstance(data[position], data.getOrNull(position + 1))
}
