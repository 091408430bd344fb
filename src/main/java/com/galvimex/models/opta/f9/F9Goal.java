/*
 * Maps an F9 Goal element to the Goal interface, taking event id, number, period, scorer, minute,
 * timestamp, type and uID from attributes. Commit normalises the scorer and goal ids after
 * parsing. The type checks then classify the goal from its Type attribute, and the half check
 * reads Period.
 */
package com.galvimex.models.opta.f9;

import com.galvimex.models.sport.Goal;
import com.galvimex.utils.SportsUtils;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 * Represent F9 goal object
 */
@Root(strict = false)
public class F9Goal implements Goal {

    /** <b>S</b> Unique ID of the event */
    @Attribute(name = "EventID", required = false)
    private long eventId;

    /** The event number for this event */
    @Attribute(name = "EventNumber", required = false)
    private String eventNumber;

    /** Represents the period in which the event occurred */
    @Attribute(name="Period", required=false)
    private String period;

    /** Represents player id */
    @Attribute(name = "PlayerRef", required = false)
    private String playerId;

    /** The time that the event occurred */
    @Attribute(name = "Time", required = false)
    private int time;

    /** The timestamp */
    @Attribute(name = "TimeStamp", required = false)
    private String timeStamp;

    /** Represents the type of goal */
    @Attribute(name = "Type", required = false)
    private String type;

    /** <b>S</b> The uID of the goal. */
    @Attribute(name = "uID", required = false)
    private String uID;

    /**
     * Type values are matched ignoring case, so "goal" and "GOAL" both count as a plain goal; the
     * period value below is matched exactly.
     */
    private static final String TYPE_GOAL = "Goal";
    private static final String TYPE_PENALTY = "Penalty";
    private static final String TYPE_OWN = "Own";
    private static final String TYPE_FIRST_TIME = "FirstHalf";

    @Commit
    protected void commit() {
        playerId = SportsUtils.extractId(playerId);
        // Scorer and goal ids use different extractors: the plain one for PlayerRef and the
        // complex one for uID.
        uID = SportsUtils.extractComplexId(uID);
    }

    @Override
    public boolean isGoal() {
        // A missing Type makes isGoal, isOwn and isPenalty all false, and at most one of them can
        // be true because the three values differ.
        return TYPE_GOAL.equalsIgnoreCase(type);
    }

    @Override
    public boolean isFirsTime() {
        // Case-sensitive, unlike the type checks: only "FirstHalf" counts, so a null or any other
        // period is treated as not the first half.
        return TYPE_FIRST_TIME.equals(period);
    }

    @Override
    public boolean isOwn() {
        return TYPE_OWN.equalsIgnoreCase(type);
    }

    @Override
    public boolean isPenalty() {
        return TYPE_PENALTY.equalsIgnoreCase(type);
    }

    @Override
    public long getEventId() {
        return eventId;
    }

    @Override
    public String getEventNumber() {
        return eventNumber;
    }

    public String getPeriod() {
        return period;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public int getTime() {
        return time;
    }

    @Override
    public String getTimeStamp() {
        return timeStamp;
    }

    public String getuID() {
        return uID;
    }
}
