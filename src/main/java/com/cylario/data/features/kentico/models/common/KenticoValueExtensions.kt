package com.cylario.data.features.kentico.models.common

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * The value as text; "" when absent.
 */
fun KenticoSimpleValueModel?.toStringValue(): String = this?.value.orEmpty()

/**
 * The first entry's name as text; "" when there is none.
 */
fun KenticoValuesArrayModel?.toStringValue(): String = this?.value?.firstOrNull()?.name.orEmpty()

/**
 * A date element ("2026-09-13T21:00:00Z", UTC) as the date and time written; null when absent or
 * not a date.
 */
fun KenticoSimpleValueModel?.toDate(): LocalDateTime? = this?.value.toDate()

fun String?.toDate(): LocalDateTime? = try {
    this?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
} catch (e: DateTimeParseException) {
    null
}
