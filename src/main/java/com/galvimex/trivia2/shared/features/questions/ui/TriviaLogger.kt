package com.galvimex.trivia2.shared.features.questions.ui

import timber.log.Timber

interface TriviaLogger {
    fun log(tag: Any, message: String, throwable: Throwable? = null)
}

/** Logs through Timber, tagged with the tag's class name. */
object TimberTriviaLogger : TriviaLogger {
    override fun log(tag: Any, message: String, throwable: Throwable?) {
        Timber.tag(tag.javaClass.simpleName).d(throwable, message)
    }
}
