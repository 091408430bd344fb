package com.galvimex.models.opta;

import com.galvimex.models.sport.Match;

/**
 * A match of an Opta document. The state comes from the Opta period ("PreMatch", "FirstHalf",
 * "HalfTime", ..., "FullTime", "Postponed", "Abandoned"), which the subclass sets after parsing.
 */
public abstract class BaseMatchOpta extends Match {

    private static final String POSTPONED = "Postponed";
    private static final String ABANDONED = "Abandoned";

    private String period;

    public abstract String getVenueId();

    public abstract String getTimezone();

    public abstract Team getHomeTeam();

    public abstract Team getAwayTeam();

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * The period names are the enum names in camel case: "ExtraFirstHalf" is EXTRA_FIRST_HALF and
     * "FullTime90" is FULL_TIME90. Null for no period or one that is not a period of play, such as
     * "Postponed".
     */
    @Override
    public LivePeriod getLivePeriod() {
        if (period == null) {
            return null;
        }
        try {
            return LivePeriod.valueOf(period.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Every period between the kick-off and the final whistle, breaks included, is LIVE. An
     * unknown period gives null.
     */
    @Override
    public Status getStatus() {
        if (POSTPONED.equals(period)) {
            return Status.POSTPONED;
        }
        if (ABANDONED.equals(period)) {
            return Status.ABANDONED;
        }
        LivePeriod livePeriod = getLivePeriod();
        if (livePeriod == null) {
            return null;
        }
        switch (livePeriod) {
            case PRE_MATCH:
                return Status.PREMATCH;
            case FULL_TIME:
            case FULL_TIME_PENS:
                return Status.POSTMATCH;
            default:
                return Status.LIVE;
        }
    }

    /**
     * The Opta match documents read here carry no running clock, so there is no minute to give.
     */
    @Override
    public int getTime() {
        return 0;
    }

    @Override
    public String getDisplayTime() {
        return null;
    }
}
