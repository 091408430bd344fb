/*
 * Maps an F9 Booking element to the Card interface. Attributes are read as strings, then commit
 * normalises the player and booking ids and tries to turn Time into an int. The card-kind checks
 * compare CardType against fixed case-sensitive values, and the half check uses Period.
 */
package com.galvimex.models.opta.f9;

import com.galvimex.models.sport.Card;
import com.galvimex.utils.SportsUtils;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 * Represent F9 booking(card) object
 */
@Root(strict = false)
public class Booking implements Card {

    private static final String TYPE_YELLOW = "Yellow";
    private static final String TYPE_SECOND_YELLOW = "SecondYellow";
    private static final String TYPE_STRAIGHT_RED = "StraightRed";
    private static final String TYPE_FIRST_TIME = "FirstHalf";

    /** Unique ID of the event */
    @Attribute(name = "EventID", required = false)
    private long eventId;

    /** Represents the period in which the event occurred */
    @Attribute(name="Period", required=false)
    private String period;

    /** Represents player id */
    @Attribute(name = "PlayerRef", required = false)
    private String playerId;

    /** The time that the event occurred */
    @Attribute(name = "Time", required = false)
    private String time;

    /** The timestamp */
    @Attribute(name = "TimeStamp", required = false)
    private String timeStamp;

    /** <b>S</b> The uID of the booking (card). */
    @Attribute(name = "uID", required = false)
    private String uID;

    /** Represents card type */
    @Attribute(name = "CardType", required = false)
    private String cardType;

    /** Represents card color */
    @Attribute(name = "Card", required = false)
    private String card;

    /**
     * Stays -1 when Time is missing or is not a whole number, so -1 marks an unknown minute.
     */
    private int timeInt = -1;

    @Commit
    protected void commit() {
        playerId = SportsUtils.extractId(playerId);
        // The booking uID goes through the complex-id extractor while PlayerRef uses the plain
        // one, so the two ids are not normalised the same way.
        uID = SportsUtils.extractComplexId(uID);
        try {
            // Integer.parseInt throws NumberFormatException on null or on text such as "45+2", and
            // the catch swallows it; "37" gives 37.
            timeInt = Integer.parseInt(time);
        } catch(Exception ignore) {

        }
    }

    @Override
    public boolean isYellow() {
        // Exact match only: a null CardType makes all three card checks false, and a lower-case
        // "yellow" is not treated as yellow.
        return TYPE_YELLOW.equals(cardType);
    }

    @Override
    public boolean isSecondYellow() {
        return TYPE_SECOND_YELLOW.equals(cardType);
    }

    @Override
    public boolean isStraightRed() {
        return TYPE_STRAIGHT_RED.equals(cardType);
    }

    @Override
    public boolean isFirsTime() {
        return TYPE_FIRST_TIME.equals(period);
    }

    public long getEventId() {
        return eventId;
    }

    public String getPeriod() {
        return period;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public String getTime() {
        return time;
    }

    public int getTimeInt() {
        return timeInt;
    }

    @Override
    public String getTimeStamp() {
        return timeStamp;
    }

    public String getuID() {
        return uID;
    }
}
