/*
 * Adapts one player's team id, person id, display name and raw Stat list to the PersonStats type.
 * Stat values are found by matching the stat type without regard to case. getNameWithInitials uses
 * the "first name" stat to add an initial to a single-word name. PlayerOpta.commitFromParent
 * builds it from the player's own fields, and the stats list is the player's list, not a copy.
 */
package com.galvimex.models.opta.f15;

import android.text.TextUtils;
import android.util.Log;

import com.galvimex.models.opta.Stat;

import java.util.List;
import java.util.Locale;

public class PersonStatsOpta extends PersonStats {

    private String teamId;
    private String personId;
    private String personName;
    private List<Stat> stats;
    /**
     * Stat type that holds the given name. It is used only to build the initial.
     */
    private static final String FIRST_NAME = "first name";

    public PersonStatsOpta(String teamId, String personId, String personName, List<Stat> stats) {
        this.teamId = teamId;
        this.personId = personId;
        this.personName = personName;
        this.stats = stats;
    }

    /**
     * Returns the value of the first stat whose type matches type, ignoring case. If reading that
     * value throws, the error is logged and the loop moves on to later matches. A null list, a
     * null type or no match gives null.
     */
    @Override
    public String getStatByName(String type) {
        if (stats != null && type != null) {
            for (Stat stat : stats) {
                if (type.equalsIgnoreCase(stat.getType())) {
                    try {
                        return stat.getValue();
                    } catch (Exception e) {
                        Log.e("opta xml", "error while get value", e);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public String getNameWithInitials() {
        final String firstName = getStatByName(FIRST_NAME);
        // Only single-word names get an initial. For example, name "Doe" with first name stat
        // "Jane" gives "J. Doe". A name that already holds a space is returned unchanged.
        if (personName != null && !personName.contains(" ")
                && firstName != null && !TextUtils.isEmpty(firstName)) {
            return String.format(Locale.FRANCE, "%s. %s", firstName.charAt(0), personName);
        }
        return personName;
    }

    @Override
    public boolean isOpta() {
        return true;
    }

    @Override
    public String getPersonId() {
        return personId;
    }

    @Override
    public String getPersonName() {
        return personName;
    }

    @Override
    public String getTeamId() {
        return teamId;
    }
}
