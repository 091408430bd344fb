/*
 * Abstract getters only: subclasses supply a person's identity, team and shirt strings and its
 * PersonStats object.
 */
package com.galvimex.models.opta.f15;

public abstract class Person {

    public abstract String getValue();

    public abstract PersonStats getPersonStats();

    public abstract String getName();

    public abstract String getTeamId();

    public abstract String getShirtNumber();

    public abstract String getId();
}
