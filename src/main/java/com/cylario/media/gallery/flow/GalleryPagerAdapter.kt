/*
 * Supplies the gallery pager with one list page per category, built from the category at that
 * position in data. Page titles come from the category's localized strings in the current
 * language. fragmentsMap tracks the fragments the pager holds: it is filled as pages are
 * instantiated and emptied as they are destroyed.
 */
package com.cylario.media.gallery.flow

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.media.gallery.list.GalleryListFragment
import com.galvimex.coreui.adapter.BaseFragmentStatePagerAdapter

class GalleryPagerAdapter constructor(
    fm: FragmentManager,
    private val settingsRepository: SettingsRepository
) :
    BaseFragmentStatePagerAdapter<KenticoCategoryEntity>(fm) {

    /**
     * Keyed by page position; a destroyed position is removed, so looking it up returns null.
     */
    val fragmentsMap: SparseArray<Fragment> = SparseArray()

    override fun getItem(position: Int): Fragment = GalleryListFragment.newInstance(data[position])

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // The map stores the instance returned by super rather than a new getItem result, so it
        // refers to the fragment the pager attached.
        fragmentsMap.put(position, fragment)
        return fragment
    }

    override fun getPageTitle(position: Int) =
        data[position].localizedString?.getValue(settingsRepository.getCurrentLanguage())

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragmentsMap.remove(position)
    }
}
