/*
 * Read-only view of a booking: card kind flags, player id and timing.
 */
package com.galvimex.models.sport;

public interface Card {

    boolean isYellow();

    boolean isSecondYellow();

    boolean isStraightRed();

    boolean isFirsTime();

    String getPlayerId();

    String getTime();

    String getTimeStamp();
}
