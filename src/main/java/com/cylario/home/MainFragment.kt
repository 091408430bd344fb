/*
 * Hosts the main screen: a navigation host inside a drawer layout, driven by DrawerMenuViewModel.
 * The fragment observes the view model's LiveData to fill, open, close and lock the drawer, open
 * custom tabs and navigate to login, while menu directions wait until the drawer has finished
 * closing. Back presses reach onBackPressed through the activity dispatcher, which closes the
 * drawer, defers to the current child screen, pops the inner back stack, returns home or finishes
 * the activity. Trivia can be gated behind login with a forever observer on the account, removed
 * after login or in onDestroy.
 */
package com.cylario.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.cylario.core.LoginParams
import com.cylario.core.OpenWebParams
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.drawermenu.DrawerMenuAction
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.utils.WebUtils
import com.cylario.home.databinding.FragmentMainBinding
import com.cylario.home.home.HomeFragment
import com.cylario.home.menu.DrawerMenuViewModel
import com.cylario.home.trivia.TriviaActivity
import com.cylario.profile.single.SingleLoginFragmentArgs
import com.galvimex.arch.extensions.getViewModelProvider
import com.galvimex.coreui.databinding.HomePremiumContentDialogBinding
import com.galvimex.coreui.fragments.BaseFragment
import com.galvimex.coreui.navigation.MenuDirection
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.safeNavigate
import org.koin.android.ext.android.inject

class MainFragment : BaseFragment() {

    private val webUtils: WebUtils by inject()
    /**
     * Lazy, so childFragmentManager is first read when a direction is navigated, after the
     * fragment is attached.
     */
    private val navigationHelper by lazy { NavigationHelper(childFragmentManager) }
    private val configProvider:ConfigProvider by inject()
    /**
     * Looked up on each access through bindings, so it throws if used while the view does not
     * exist.
     */
    private val mainController: NavController
        get() = bindings.navHostContainer.findNavController()

    private var _bindings: FragmentMainBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val bindings
        get() = _bindings!!

    internal val profileRepository:ProfileRepository by inject()

    private lateinit var drawerViewModel: DrawerMenuViewModel
    /**
     * Pending direction held while the drawer closes; navigateTo clears it once used, so a later
     * close does not navigate again.
     */
    private var menuDirection: MenuDirection.Internal? = null
    /**
     * Kept because observeForever is not tied to a lifecycle: this reference lets the observer be
     * replaced or removed in onDestroy.
     */
    private var triviaLoginObserver: Observer<Any?>? = null

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDrawerLayout()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // False means this fragment did not handle back, so the press is passed on to
                    // the activity's dispatcher, with this callback out of the way meanwhile.
                    if (!onBackPressed()) {
                        isEnabled = false
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        isEnabled = true
                    }
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fetched in onAttach so it exists before onViewCreated calls initDrawerLayout.
        drawerViewModel = ViewModelProviders.of(this).get(DrawerMenuViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bindings = FragmentMainBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _bindings = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The trivia login observer outlives the view, so it is removed only here when the
        // fragment itself goes away.
        triviaLoginObserver?.let { profileRepository.account.removeObserver(it) }
        super.onDestroy()
    }

    private fun initDrawerLayout() {
        drawerViewModel.menuItems.nonNullObserve(viewLifecycleOwner) {
            bindings.drawerMenuView.items = it
        }
        bindings.drawerMenuView.itemClickListener = drawerViewModel::onMenuItemClick
        // With the drawer open, navigation waits for onDrawerClosed to use the stored direction;
        // otherwise it happens at once. For example, tapping an item stores its direction, the
        // drawer animates shut, and the listener navigates and clears the field.
        drawerViewModel.navigationDirection.nonNullObserve(viewLifecycleOwner) {
            menuDirection = it
            if (isDrawerOpened()) {
                bindings.drawer.closeDrawer(GravityCompat.START)
            } else {
                navigateTo(it)
            }
        }
        drawerViewModel.onTriviaClicked.nonNullObserve(viewLifecycleOwner){
            // The popup is shown only when the user is logged out and the config flag is on; any
            // other case opens trivia directly.
            if(!profileRepository.isLoggedIn() && configProvider.config.triviaGateEnable){
                showPremiumContentPopUp("trivia")
                // Opens trivia once the user has logged in from the popup
                triviaLoginObserver?.let { profileRepository.account.removeObserver(it) }
                val loginObserver = object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        // Emissions while still logged out are ignored; the first logged-in
                        // emission unregisters this observer and starts trivia once.
                        if(profileRepository.isLoggedIn()){
                            profileRepository.account.removeObserver(this)
                            triviaLoginObserver = null
                            startActivity(TriviaActivity.getLaunchIntent(requireContext()))
                        }
                    }
                }
                triviaLoginObserver = loginObserver
                profileRepository.account.observeForever(loginObserver)
            } else {
                startActivity(TriviaActivity.getLaunchIntent(requireContext()))
            }
        }
        drawerViewModel.drawerMenuAction.nonNullObserve(viewLifecycleOwner) {
            // Actions other than OPEN and CLOSE change nothing.
            if (it == DrawerMenuAction.OPEN) {
                bindings.drawer.openDrawer(GravityCompat.START)
            } else if (it == DrawerMenuAction.CLOSE) {
                bindings.drawer.closeDrawer(GravityCompat.START)
            }
        }
        drawerViewModel.isDrawerEnabled.observe(viewLifecycleOwner) {
            if (it) {
                bindings.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            } else {
                // Locked closed keeps the drawer shut and blocks swiping it open.
                bindings.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }
        bindings.drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                // Fires for every close, including ones not caused by a menu tap; navigateTo does
                // nothing when no direction is pending.
                navigateTo(menuDirection)
            }
        })
        drawerViewModel.customTabsLiveData.observe(viewLifecycleOwner) {
            webUtils.openCustomTab(requireActivity(), it)
        }
        drawerViewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            // The login state gets a fixed prefix, so state "trivia" from the premium popup is
            // sent as "app_and_pc_trivia".
            findNavController().safeNavigate(
                R.id.action_mainFragment_to_loginWebFragment,
                SingleLoginFragmentArgs(
                    LoginParams(
                        state = "app_and_pc_" + it.state,
                        isRegistration = it.isRegistration
                    )
                ).toBundle()
            )
        }
    }

    /**
     * The parameter shadows the field; after navigating, the field is cleared so the same
     * direction is not used twice.
     */
    private fun navigateTo(menuDirection: MenuDirection.Internal?) {
        menuDirection?.let {
            navigationHelper.navigateTo(it)
            this.menuDirection = null
        }
    }

    /**
     * The state passes through to openLogin; login sends isRegistration false, register sends
     * true, and every button dismisses the dialog.
     */
    private fun showPremiumContentPopUp(state: String){
        val dialog = Dialog(requireContext())
        val layoutBinding = HomePremiumContentDialogBinding.inflate(LayoutInflater.from(requireContext()),null, false)
        dialog.setContentView(layoutBinding.root)

        layoutBinding.login.setOnClickListener {
            drawerViewModel.openLogin(OpenWebParams(state, false))
            dialog.dismiss()
        }
        layoutBinding.register.setOnClickListener {
            drawerViewModel.openLogin(OpenWebParams(state, true))
            dialog.dismiss()
        }
        layoutBinding.close.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Returns true when the press was consumed. It returns false when the nav host has no child
     * fragment or the child is not a BaseFragment, letting the activity handle back.
     */
    override fun onBackPressed(): Boolean {
        if (isDrawerOpened()) {
            closeDrawer()
        } else {
            val fragment = childFragmentManager
                .findFragmentById(R.id.nav_host_container)
                ?.childFragmentManager
                ?.fragments
                ?.firstOrNull()
                ?: return false

            if (fragment !is BaseFragment) {
                return false
            }

            if (fragment.onBackPressed()) {
                return true
            }

            // A non-empty back stack in the nav host's child manager means navigateUp has an entry
            // to pop.
            val fr = childFragmentManager.findFragmentById(R.id.nav_host_container)?.childFragmentManager
            if (fr != null && fr.backStackEntryCount > 0) {
                mainController.navigateUp()
                return true
            }

            // With nothing left to pop, a non-home screen goes back to home through the view
            // model, while the home screen finishes the activity.
            if (fragment !is HomeFragment) {
                getViewModelProvider().get(DrawerMenuViewModel::class.java).openHome()
            } else {
                activity?.finish()
            }
        }
        return true
    }

    /**
     * Any Error thrown while checking the drawer is treated as the drawer being closed.
     */
    private fun isDrawerOpened(): Boolean =
        try {
            bindings.drawer.isDrawerOpen(GravityCompat.START)
        } catch (error: Error) {
            false
        }

    private fun closeDrawer() = bindings.drawer.closeDrawer(GravityCompat.START)

}
