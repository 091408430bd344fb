package com.galvimex.coreui.utils.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController

/**
 * Runs the action only when the current destination has it, so a second tap on a link that already
 * navigated does nothing.
 */
fun NavController.safeNavigate(@IdRes actionId: Int, args: Bundle? = null) {
    if (currentDestination?.getAction(actionId) != null) {
        navigate(actionId, args)
    }
}

/** A view model scoped to this fragment. */
inline fun <reified VM : ViewModel> Fragment.getViewModel(): VM = ViewModelProvider(this).get(VM::class.java)

/** A view model scoped to the parent fragment, shared with it and its other children. */
inline fun <reified VM : ViewModel> Fragment.getParentFragmentViewModel(): VM =
    ViewModelProvider(requireParentFragment()).get(VM::class.java)
