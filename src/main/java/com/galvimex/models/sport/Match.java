/*
 * Defines the provider-independent match model. Subclasses supply scores, teams, players, timing
 * and status, while this base holds the competition, season, logo base URL and tint values set by
 * callers. Status checks and logo URLs are derived from the abstract getters, and two comparators
 * order matches by getDate.
 */
package com.galvimex.models.sport;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public abstract class Match implements Serializable {

	private String competitionName;
	private String clubLogosUrl;
	private String competitionGsm;
	private String competitionId;
    private String seasonId;

    /**
     * Defaults to 0 until setTintColor is called.
     */
    private int tintColor;

    public enum Status {
        PREMATCH, LIVE, POSTMATCH, POSTPONED, ABANDONED
    }

    public enum LivePeriod {
        FIRST_HALF, SECOND_HALF, HALF_TIME, EXTRA_FIRST_HALF,
        EXTRA_SECOND_HALF, EXTRA_HALF_TIME, SHOOT_OUT,
        FULL_TIME90, FULL_TIME_PENS, PRE_MATCH, FULL_TIME
    }

    /**
     * Compares with explicit branches instead of subtracting the long dates, so large differences
     * cannot overflow the int result; earlier dates sort first.
     */
    public static final Comparator<Match> DATE_COMPARATOR_ASC = new Comparator<Match>() {

        @Override
        public int compare(Match lhs, Match rhs) {
            final long leftDate = lhs.getDate();
            final long rightDate = rhs.getDate();
            return leftDate < rightDate ? -1 : leftDate == rightDate ? 0 : 1;
        }
    };

    /**
     * Uses the same comparison with the signs swapped, so later dates sort first.
     */
    public static final Comparator<Match> DATE_COMPARATOR_DESC = new Comparator<Match>() {

        @Override
        public int compare(Match lhs, Match rhs) {
            final long leftDate = lhs.getDate();
            final long rightDate = rhs.getDate();
            return leftDate < rightDate ? 1 : leftDate == rightDate ? 0 : -1;
        }
    };

    public abstract int getAwayPenaltyScore();

    public abstract int getAwayPenaltyShootout();

    public abstract List<Player> getAwayPlayers();

    public abstract String getAwayTeamId();

    public abstract String getAwayTeamName();

    public abstract int getAwayTeamScore();

    /**
     * Builds the URL by appending the team id and ".png" to clubLogosUrl, so setClubLogosUrl must
     * be called first; base "logos/" and id "t1" give "logos/t1.png".
     */
    public String getAwayTeamLogo() {
        return clubLogosUrl + getAwayTeamId() + ".png";
    }

    public abstract String getCity();

	public String getClubLogosUrl() {
		return clubLogosUrl;
	}
	
	public String getCompetitionGsm() {
		return competitionGsm;
	}
	
	public String getCompetitionId() {
		return competitionId;
	}

	public String getCompetitionName() {
		return competitionName;
	}

    public abstract long getDate();

    public abstract String getDisplayTime();

    public abstract int getGameWeek();

    public abstract int getHomePenaltyScore();

    public abstract int getHomePenaltyShootout();

    public abstract List<Player> getHomePlayers();

    public abstract String getHomeTeamId();

    public abstract String getHomeTeamName();

    public abstract int getHomeTeamScore();

    public String getHomeTeamLogo() {
        return clubLogosUrl + getHomeTeamId() + ".png";
    }

    public abstract String getId();

    public abstract LivePeriod getLivePeriod();

    public abstract String getRoundName();

    public abstract String getRoundNumber();

    /**
     * These checks compare against getStatus, so a subclass that returns null makes all five
     * false.
     */
    public boolean isPreMatch() {
        return (getStatus() == Status.PREMATCH);
    }

    public boolean isLive() {
        return (getStatus() == Status.LIVE);
    }

    public boolean isFinished() {
        return (getStatus() == Status.POSTMATCH);
    }

    public boolean isPostponed() {
        return (getStatus() == Status.POSTPONED);
    }

    public boolean isAbandoned() {
        return (getStatus() == Status.ABANDONED);
    }

    public String getSeasonId() {
        return seasonId;
    }

    public abstract Status getStatus();

    public abstract int getTime();

	public int getTintColor() {
		return tintColor;
	}

    public abstract String getVenueName();

	public void setClubLogosUrl(String clubLogosUrl) {
		this.clubLogosUrl = clubLogosUrl;
	}
	
	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public void setCompetitionName(String competitionName) {
		this.competitionName = competitionName;
	}
	
	public void setSeasonId(String seasonId) {
		this.seasonId = seasonId;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }
}
