package com.galvimex.coreui.viewmodel

import androidx.annotation.StringRes

/**
 * The text of an error page: a string resource or a plain string.
 */
sealed class ErrorMessage

class ResourceErrorMessage(@StringRes val id: Int) : ErrorMessage()

class StringErrorMessage(val message: String) : ErrorMessage()
