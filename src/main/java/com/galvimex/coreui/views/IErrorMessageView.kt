package com.galvimex.coreui.views

import com.galvimex.components.views2.base.error.IErrorView
import com.galvimex.coreui.viewmodel.ErrorMessage

/**
 * An error page that shows the error's text.
 */
interface IErrorMessageView : IErrorView {
    fun setErrorMessage(errorMessage: ErrorMessage)
}
