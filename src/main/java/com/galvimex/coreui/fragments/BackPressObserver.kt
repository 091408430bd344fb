package com.galvimex.coreui.fragments

/**
 * A screen that may handle the back press; true means it did.
 */
interface BackPressObserver {
    fun onBackPressed(): Boolean
}
