/*
 * Turns a player record into biography data ready for display. Each optional biography field
 * becomes a labelled stat row only when it is present, in a fixed order. Labels and unit
 * formatting come from string resources. Dates are shown with two formatters, and the birth date
 * also gets an age worked out against today's date.
 */
package com.cylario.squad.players.details.biography

import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.utils.ResourceProvider
import com.cylario.squad.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Period
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class BiographyUiMapper(private val resourceProvider: ResourceProvider) {
    /**
     * The pattern gives text such as "05 Mar 1998". The month abbreviation follows the default
     * locale, because ofPattern was given no locale.
     */
    private val dateUiFormat = DateTimeFormatter.ofPattern("dd MMM yyyy")
    private val yearUiFormat = DateTimeFormatter.ofPattern("yyyy")

    fun map(player: PlayerEntity): BiographyUI {
        val stats: MutableList<BiographtyStat> = mutableListOf()
        // With no biography at all, stats stays empty and only name, number and an empty biography
        // are filled.
        player.playerBiography?.let {
            if (it.birthDate != null) {
                stats.add(BiographtyStat(
                    resourceProvider.getString(R.string.squad_biography_birth_date), formatDateOfBirth(it.birthDate)
                ))
            }
            // An empty text field counts as absent, and its row is left out.
            if (it.birthPlace.isNotEmpty()) {
                stats.add(BiographtyStat(
                    resourceProvider.getString(R.string.squad_biography_birth_place), it.birthPlace
                ))
            }
            if (it.nationality.isNotEmpty()) {
                stats.add(BiographtyStat(
                    resourceProvider.getString(R.string.squad_biography_nationality), it.nationality
                ))
            }
            if (it.height.isNotEmpty()) {
                stats.add(BiographtyStat(
                    resourceProvider.getString(R.string.squad_biography_height),
                    resourceProvider.getString(R.string.squad_biography_meters_android, it.height)
                ))
            }
            if (it.weight.isNotEmpty()) {

                stats.add(
                    BiographtyStat(
                        resourceProvider.getString(R.string.squad_biography_weight),
                        resourceProvider.getString(R.string.squad_biography_weight_android, it.weight)
                    )
                )
            }
            // A foot value that is not recognised still adds a row, but its value is empty.
            if (it.preferredFoot.isNotEmpty()) {
                stats.add(BiographtyStat(
                    resourceProvider.getString(R.string.squad_biography_preferred_foot), getPreferredFoot(it.preferredFoot)
                ))
            }
            if (it.joinDate != null) {
                stats.add(BiographtyStat(
                    resourceProvider.getString(R.string.squad_biography_join_date),
                    formatJoinDate(it.joinDate)
                ))
            }
        }
        // First and last name are always joined with a space, so if one part is empty the name
        // starts or ends with a space.
        return BiographyUI(stats, player.playerBiography?.biography ?: "",
            player.firstName + " " + player.lastName, player.shirtNumber)
    }

    private fun getPreferredFoot(value: String): String {
        // The comparison ignores case and surrounding whitespace, so " left" maps to the left
        // label.
        if (value.uppercase(Locale.ROOT).trim() == "RIGHT") {
            return resourceProvider.getString(R.string.squad_biography_right)
        }
        if (value.uppercase(Locale.ROOT).trim() == "LEFT") {
            return resourceProvider.getString(R.string.squad_biography_left)
        }

        return ""
    }

    /**
     * The age is formatted through its string resource and appended in parentheses after the date.
     */
    private fun formatDateOfBirth(date: LocalDateTime?): String {
        date ?: return ""
        return dateUiFormat.format(date) + " (${resourceProvider.getString(R.string.squad_biography_age_android, getAge(date).toString())})"
    }

    private fun formatJoinDate(date: LocalDateTime?): String {
        date ?: return ""
        return yearUiFormat.format(date)
    }

    /**
     * Age counts whole years only, and the time of day is dropped first. For someone born 10 Jun
     * 2000, 9 Jun 2024 gives 23 and 10 Jun 2024 gives 24.
     */
    private fun getAge(date: LocalDateTime) = Period.between(
        LocalDate.of(date.year, date.month, date.dayOfMonth),
        LocalDate.now()
    ).years
}
