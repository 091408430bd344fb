package com.galvimex.coreui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylario.core.utils.AppbarCollapseValue

/**
 * Shares a screen's app bar offset with the screens inside it.
 */
class AppbarViewModel : ViewModel() {
    val data = MutableLiveData<AppbarCollapseValue>()
}
