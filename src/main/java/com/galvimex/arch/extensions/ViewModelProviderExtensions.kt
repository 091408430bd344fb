package com.galvimex.arch.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * View models scoped to this fragment.
 */
fun Fragment.getViewModelProvider(): ViewModelProvider = ViewModelProvider(this)
