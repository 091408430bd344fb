/*
 * Read-only view of a substitution: event id, both player ids, timing.
 */
package com.galvimex.models.sport;

public interface Substitution {

    boolean isFirsTime();

    long getEventId();

    String getPlayerOffId();

    String getPlayerOnId();

    int getTime();

    String getTimeStamp();
}
