/*
 * Pager adapter that creates one NewsListFragment per category in data, of type FROM_MEDIA, and
 * titles each page with the category name in the current language. instantiateItem and destroyItem
 * keep fragmentsMap in step with the fragments the pager holds, keyed by position, so callers can
 * reach a live page.
 */
package com.cylario.media.news.flow

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.media.news.list.NewsListFragment
import com.galvimex.coreui.adapter.BaseFragmentStatePagerAdapter

class NewsPagerAdapter(fm: FragmentManager, private val settingsRepository: SettingsRepository) :
  BaseFragmentStatePagerAdapter<KenticoCategoryEntity>(fm) {

  val fragmentsMap = SparseArray<Fragment>()

  override fun getItem(position: Int): Fragment {
    // Every element of data must be a KenticoCategoryEntity, or the cast throws
    // ClassCastException.
    return NewsListFragment.newInstance(data[position] as KenticoCategoryEntity, NewsListFragment.TypeNews.FROM_MEDIA)
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val fragment = super.instantiateItem(container, position) as Fragment
    // The map entry is replaced each time the pager instantiates this position.
    fragmentsMap.put(position, fragment)
    return fragment
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    super.destroyItem(container, position, obj)
    // Dropping the entry stops the map from returning a fragment the pager has destroyed.
    this.fragmentsMap.remove(position)
  }

  override fun getPageTitle(position: Int): CharSequence? {
    val entity = data[position] as KenticoCategoryEntity
    // The title is null when the category has no localized strings.
    return entity.localizedString?.getValue(settingsRepository.currentLanguage)
  }
}
