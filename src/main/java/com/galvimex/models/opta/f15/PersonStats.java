/*
 * Abstract methods only: subclasses give the person's id, names and team, and return a stat's
 * value by its type string.
 */
package com.galvimex.models.opta.f15;

public abstract class PersonStats {

    public abstract String getStatByName(String type);

    public abstract String getNameWithInitials();

    public abstract boolean isOpta();

    public abstract String getPersonId();

    public abstract String getPersonName();

    public abstract String getTeamId();
}
