/*
 * Base fragment that inflates a layout chosen by the subclass and, once the view exists, follows
 * navigation commands from an optional Navigator. onCreateView inflates getLayoutId without
 * attaching it to the container. onViewCreated then requests window insets and, if getNavigator
 * returns a navigator with a command stream, observes it on the view lifecycle. A To command
 * navigates by action id and arguments through safeNavigate, and Back calls navigateUp. Back
 * presses are not consumed by default, and Analytics is injected lazily through Koin.
 */
package com.galvimex.coreui.fragments

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cylario.core.analytics.Analytics
import com.galvimex.coreui.navigation.NavigationCommand
import com.galvimex.coreui.navigation.Navigator
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.safeNavigate
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment(), BackPressObserver {

    private var navigator: Navigator? = null
    val analytics by inject<Analytics>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the framework to dispatch insets again so the newly inflated hierarchy receives
        // them.
        ViewCompat.requestApplyInsets(view)
        getNavigator()?.navigationCommand?.let {
            // Observing on viewLifecycleOwner stops delivery once the view is destroyed and avoids
            // piling up observers when the view is recreated.
            it.nonNullObserve(viewLifecycleOwner) { command ->
                val navController = findNavController()
                when (command) {
                    is NavigationCommand.To -> {
                        navController.safeNavigate(command.actionId, command.args)
                    }
                    is NavigationCommand.Back -> {
                        navController.navigateUp()
                    }
                }
            }
        }
    }

    protected abstract fun getLayoutId(): Int

    /**
     * Returning false tells the caller that this fragment did not handle the press.
     */
    override fun onBackPressed(): Boolean = false

    /**
     * Below API 23 nothing changes. Otherwise only the light-status-bar bit is changed: OR sets it
     * and AND with its inverse clears it, so every other system UI flag keeps its value.
     */
    fun setInvertStatusBar(activity: Activity, invert: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (invert) {
                activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /**
     * Returns the private field by default; a subclass overrides this to supply a Navigator, and a
     * null result skips command observation.
     */
    open fun getNavigator(): Navigator? = navigator
}
