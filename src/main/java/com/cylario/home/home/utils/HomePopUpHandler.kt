package com.cylario.home.home.utils

/**
 * Implemented by the Application: whether the home feed's pop-up ad may still be shown in this
 * run of the app.
 */
interface HomePopUpHandler {
    var shouldShowPopUp: Boolean
}
