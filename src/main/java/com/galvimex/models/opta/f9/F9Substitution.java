package com.galvimex.models.opta.f9;

import com.galvimex.models.sport.Substitution;
import com.galvimex.utils.SportsUtils;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * Represent F9 substitution object. The on, off and substitution ids are normalized in commit.
 */
@Root(strict = false)
public class F9Substitution implements Substitution {

    private static final String TYPE_FIRST_TIME = "FirstHalf";
    /**
     * A period of "1" also counts as first half here, unlike in Booking and F9Goal, which accept
     * only "FirstHalf".
     */
    private static final String TYPE_FIRST_TIME2 = "1";

    /** Unique ID of the event */
    @Attribute(name = "EventID", required = false)
    private long eventId;

    /** Represents the period in which the event occurred */
    @Attribute(name="Period", required=false)
    private String period;

    /** Represents id of the player going off */
    @Attribute(name = "SubOff", required = false)
    private String playerOffId;

    /** Represents id of the player coming on */
    @Attribute(name = "SubOn", required = false)
    private String playerOnId;

    /** The time that the event occurred */
    @Attribute(name = "Time", required = false)
    private int time;

    /** The timestamp */
    @Attribute(name = "TimeStamp", required = false)
    private String timeStamp;

    /** <b>S</b> The uID of the substitution. */
    @Attribute(name = "uID", required = false)
    private String uID;

    @Commit
    protected void commit() {
        // Both player references go through extractId, while the substitution uID goes through
        // extractComplexId.
        playerOnId = SportsUtils.extractId(playerOnId);
        playerOffId = SportsUtils.extractId(playerOffId);
        uID = SportsUtils.extractComplexId(uID);
    }

    @Override
    public boolean isFirsTime() {
        return TYPE_FIRST_TIME.equals(period) || TYPE_FIRST_TIME2.equals(period);
    }

    @Override
    public long getEventId() {
        return eventId;
    }

    public String getPeriod() {
        return period;
    }

    @Override
    public String getPlayerOffId() {
        return playerOffId;
    }

    @Override
    public String getPlayerOnId() {
        return playerOnId;
    }

    /**
     * The time is 0 when the Time attribute is absent, which matches a real time of 0.
     */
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
