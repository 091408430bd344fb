/*
 * Holds the date formats used for quiz results; each mapper instance builds both formats once,
 * when it is created.
 */
package com.galvimex.trivia2.shared.features.quizzes.results.data.mapper

import com.galvimex.trivia2.shared.StringResourceProvider
import com.soywiz.klock.DateFormat
import com.soywiz.klock.KlockLocale
import com.soywiz.klock.PatternDateFormat

class ResultDateMapper(
    private val stringResourceProvider: StringResourceProvider,
) {
    val defaultDateFormat: PatternDateFormat = DateFormat.FORMAT2
    /**
     * Two-digit day and month and a four-digit year, separated by slashes, using Klock's default
     * locale.
     */
    val dayMonthYearFormat: PatternDateFormat = DateFormat("dd/MM/yyyy")
        .withLocale(KlockLocale.default)
}
