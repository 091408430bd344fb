/*
 * Adapts a TextView into an Observer of strings, where each emitted string replaces the view's
 * text.
 */
package com.galvimex.dioptra.simplecontroller

import android.widget.TextView
import com.galvimex.dioptra.core.SimpleObserver
import io.reactivex.Observer

fun asTextObserver(textView: TextView): Observer<String> = object : SimpleObserver<String>() {
    override fun onNext(t: String) {
        textView.text = t
    }
}
