/*
 * Read-only view of a scoring event: kind flags, event ids, scorer and timing.
 */
package com.galvimex.models.sport;

public interface Goal {

    boolean isGoal();

    boolean isFirsTime();

    boolean isOwn();

    boolean isPenalty();

    long getEventId();

    String getEventNumber();

    String getPlayerId();

    int getTime();

    String getTimeStamp();
}
