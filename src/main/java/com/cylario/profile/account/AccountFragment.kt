/*
 * Builds the account screen: a container layout with a tab bar and a view pager of three child
 * pages, plus a content view with a collapsing app bar, the user's name and a logout link. The
 * base fragment gets the content view from createContentView and hands user data to onDataChanged.
 * onViewCreated wires the pager adapter, tab analytics, the app bar fade, click handlers and the
 * view model observers. It reads contentBinding, so createContentView must have run by then.
 * onDestroyView drops both bindings and the app bar subscription.
 */
package com.cylario.profile.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.cylario.core.analytics.UserTab
import com.cylario.core.repositories.profile.models.UserEntity
import com.cylario.core.utils.AppbarCollapseValue
import com.cylario.profile.R
import com.cylario.profile.account.preferences.PreferencesFragment
import com.cylario.profile.account.profile.ProfileFragment
import com.cylario.profile.account.rossonero.RossoneroFragment
import com.cylario.profile.databinding.AccountContainerFragmentBinding
import com.cylario.profile.databinding.AccountFragmentBinding
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.material.offsetChanges
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.utils.underline
import com.galvimex.coreui.utils.extensions.hideKeyboard
import com.galvimex.coreui.utils.extensions.observeToolbarTransparency
import com.galvimex.coreui.viewmodel.AppbarViewModel
import com.galvimex.coreui.views.SimpleContentView
import io.reactivex.disposables.Disposable
import kotlin.math.abs

class AccountFragment : BaseContentFragment<UserEntity>() {

    /**
     * Created in onViewCreated and disposed in onDestroyView, so a recreated view gets a fresh
     * subscription.
     */
    private var appBarDisposable: Disposable? = null

    /**
     * The cast holds only while the base view model is the AccountViewModel built by
     * createViewModel.
     */
    override fun getViewModel() = super.getViewModel() as AccountViewModel

    /**
     * Each access asks the provider again, which returns the instance scoped to this fragment. The
     * factory builds it through reflection, so AppbarViewModel needs a no-argument constructor.
     */
    private val appbarViewModel: AppbarViewModel
        get() = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return modelClass.getDeclaredConstructor().newInstance()
            }
        }).get(AppbarViewModel::class.java)

    /**
     * Uses the same reflective factory as appbarViewModel, so AccountViewModel also needs a
     * no-argument constructor.
     */
    override fun createViewModel(): AccountViewModel {
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return modelClass.getDeclaredConstructor().newInstance()
            }
        }).get(AccountViewModel::class.java)
    }

    /**
     * Page positions come from this order: the adapter, the tab titles and the page-change
     * analytics all index into this list.
     */
    private val tabs = listOf(AccountTabs.PROFILE, AccountTabs.PREFERENCES, AccountTabs.ROSSONERO_HEART)

    /**
     * Holds the container layout inflated in onCreateView; nulled in onDestroyView.
     */
    private var _externalBinding: AccountContainerFragmentBinding? = null
    /**
     * Holds the layout inflated in createContentView; nulled in onDestroyView.
     */
    private var _contentBinding: AccountFragmentBinding? = null

    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView.
     */
    private val externalBinding: AccountContainerFragmentBinding
        get() = requireNotNull(_externalBinding)

    private val contentBinding: AccountFragmentBinding
        get() = requireNotNull(_contentBinding)

    override fun getLayoutId() = R.layout.account_container_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _externalBinding = AccountContainerFragmentBinding.inflate(inflater, container, false)

        return externalBinding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        tabLayout.setupWithViewPager(viewPager)
        // With this behavior only the visible page reaches the resumed state; the other pages stop
        // at started.
        viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            // The when covers every enum entry, so adding a tab to AccountTabs forces a new branch
            // here.
            override fun getItem(position: Int): Fragment {
                return when (tabs[position]) {
                    AccountTabs.PROFILE -> ProfileFragment.newInstance()
                    AccountTabs.PREFERENCES -> PreferencesFragment.newInstance()
                    AccountTabs.ROSSONERO_HEART -> RossoneroFragment.newInstance()
                }
            }

            override fun getCount(): Int {
                return tabs.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return requireContext().getString(tabs[position].textId)
            }

        }

        // The initial page is tracked here because the listener below fires only on later
        // selections.
        analytics.trackUserTab(UserTab.PROFILE)

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Dismisses any keyboard opened by the page being left.
                hideKeyboard()
                when (tabs[position]) {
                    AccountTabs.PROFILE -> analytics.trackUserTab(UserTab.PROFILE)
                    AccountTabs.PREFERENCES -> analytics.trackUserTab(UserTab.PREFERENCES)
                    AccountTabs.ROSSONERO_HEART -> analytics.trackUserTab(UserTab.ROSSONERO_HEART)
                }
            }
        })

        contentBinding.logout.text = requireContext().getString(R.string.profile_logout).underline()

        val logo = view.findViewById<View>(R.id.logo)
        logo.alpha = 0f
        // The offset is 0 when the app bar is fully expanded and falls to minus totalScrollRange
        // when it is collapsed. With a range of 300 and an offset of -150, scrim and logo alpha
        // become 0.5. Dividing by 1 at offset 0 gives alpha 0 even if the range is 0.
        appBarDisposable = contentBinding.appBar
                .offsetChanges()
                .subscribe { verticalOffset ->
                    appbarViewModel.data.value = AppbarCollapseValue(verticalOffset, contentBinding.appBar.totalScrollRange)
                    // fade scrim and logo in as the app bar collapses
                    val newAlpha = abs(verticalOffset).toFloat() / if (verticalOffset == 0) 1 else contentBinding.appBar.totalScrollRange
                    contentBinding.scrim.alpha = newAlpha
                    logo.alpha = newAlpha
                }

        contentBinding.logout.setOnClickListener { viewModel.onLogoutClick() }
        view.findViewById<View>(R.id.burgerIcon).setOnClickListener { viewModel.openDrawer() }
        val toolbarContainer = view.findViewById<View>(R.id.toolbarContainer)
        toolbarContainer.observeToolbarTransparency(this, viewModel, containerView, null)
        // Besides toggling the loader, every change also hides the keyboard.
        viewModel.isLoaderVisible.observe(viewLifecycleOwner, Observer { isVisible ->
            hideKeyboard()
            externalBinding.loader.visibility = if (isVisible) View.VISIBLE else View.GONE
        })

        // Runs once, just before the pager first draws. With three tabs the limit is 2, so every
        // page stays alive offscreen.
        OneShotPreDrawListener.add(viewPager) {
            viewPager.offscreenPageLimit = tabs.size - 1
        }

        // Each emission opens a new dialog with the same fixed message.
        viewModel.showErrorDialog.observe(viewLifecycleOwner, Observer {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.profile_login_error_text)
            builder.setPositiveButton(android.R.string.ok, null)
            builder.show()
        })
    }

    override fun createContentView(context: Context): IContentView {
        // containerView supplies layout parameters only; the view is not attached here.
        _contentBinding = AccountFragmentBinding.inflate(LayoutInflater.from(context), containerView as ViewGroup?, false)
        return SimpleContentView(requireContext(), contentBinding.root)
    }

    /**
     * Null data clears the name field.
     */
    override fun onDataChanged(data: UserEntity?) {
        contentBinding.userName.text = data?.fullName
    }

    /**
     * Bindings are cleared before super, and the subscription is disposed after it.
     */
    override fun onDestroyView() {
        _externalBinding = null
        _contentBinding = null
        super.onDestroyView()
        appBarDisposable?.dispose()
        hideKeyboard()
    }

    /**
     * Works through the host activity; requireActivity throws if the fragment is not attached.
     */
    private fun hideKeyboard() {
        requireActivity().hideKeyboard()
    }

    companion object {
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }

    /**
     * textId is the string resource shown as the tab title.
     */
    enum class AccountTabs(val textId: Int) {
        PROFILE(R.string.profile_profile_tab),
        PREFERENCES(R.string.profile_preferences_tab),
        ROSSONERO_HEART(R.string.profile_credit_card_tab)
    }
}
