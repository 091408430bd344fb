/*
 * Turns UIMessenger calls into one-shot LiveData events that a screen observes to show toasts and
 * snackbars; resource ids are resolved to text through ResourceProvider first.
 */
package com.galvimex.coreui.utils

import com.cylario.core.utils.ResourceProvider
import com.cylario.core.utils.UIMessenger

class UIMessengerImpl(
    private val resourceProvider: ResourceProvider
) : UIMessenger {

    val snackMessage = SingleLiveEvent<String>()
    val toastMessage = SingleLiveEvent<String>()

    override fun showToast(message: String) {
        // Assigning value calls setValue, so callers must be on the main thread.
        toastMessage.value = message
    }

    override fun showSnack(message: String) {
        snackMessage.value = message
    }

    override fun showSnack(id: Int) {
        snackMessage.value = resourceProvider.getString(id)
    }


    override fun showToast(id: Int) {
        toastMessage.value = resourceProvider.getString(id)
    }
}
