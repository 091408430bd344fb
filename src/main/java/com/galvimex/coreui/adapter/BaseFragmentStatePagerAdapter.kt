/*
 * Holds a list that drives a fragment pager; assigning a different list refreshes the pager.
 */
package com.galvimex.coreui.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

abstract class BaseFragmentStatePagerAdapter<DATA>(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var data: List<DATA> = emptyList()
        set(value) {
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getCount() = data.size

    /**
     * Reporting POSITION_NONE for every page makes the pager drop and recreate its fragments on
     * each refresh.
     */
    override fun getItemPosition(`object`: Any) = PagerAdapter.POSITION_NONE
}
