/*
 * Shows the settings as tabbed pages. Each tab list from the view model builds a pager adapter in
 * which the tab's type chooses both its page fragment and its title. A second stream picks the
 * current page, and the burger icon asks the view model to open the drawer.
 */
package com.cylario.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.cylario.settings.notifications.NotificationsFragment
import com.cylario.settings.settings.SettingsDetailFragment
import com.galvimex.coreui.fragments.BaseFragment
import com.google.android.material.tabs.TabLayout

/**
 * The menu's settings: the notification topics and the settings list, one tab each.
 */
class SettingsFragment : BaseFragment() {

    private val viewModel by lazy { ViewModelProvider(this)[SettingsViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.settings_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        // The tabs are linked before any adapter exists; the TabLayout follows later adapter
        // changes on the pager, so tabs appear once the list arrives.
        view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
        view.findViewById<View>(R.id.burgerIcon).setOnClickListener { viewModel.openDrawer() }
        // Each new tab list replaces the whole adapter with one built over that list.
        viewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment = when (tabs[position].type) {
                    SettingsTab.Type.NOTIFICATIONS -> NotificationsFragment()
                    SettingsTab.Type.SETTINGS -> SettingsDetailFragment.newInstance()
                }

                override fun getCount(): Int = tabs.size

                override fun getPageTitle(position: Int): CharSequence = getString(tabs[position].type.title)
            }
        }
        // Once an adapter is set, the ViewPager clamps the index to its pages, so 5 with two tabs
        // selects the second page.
        viewModel.openTab.observe(viewLifecycleOwner) { viewPager.currentItem = it }
    }
}
