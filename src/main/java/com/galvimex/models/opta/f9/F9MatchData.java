/*
 * Represents one F9 MatchData element and exposes it through BaseMatchOpta's match getters. Simple
 * XML fills match info, the TeamData list and officials. Commit then picks the home and away
 * TeamData by side, copies the period and links each side to its opponent. The enclosing document
 * later pushes in id, venue, round, match day and the parsed F9Team for each side, whose players
 * and managers are handed down to the matching TeamData. Most getters fall back to null or 0 when
 * a part was absent.
 */
package com.galvimex.models.opta.f9;

import android.text.TextUtils;

import com.galvimex.models.opta.BaseMatchOpta;
import com.galvimex.models.opta.Team;
import com.galvimex.models.sport.Player;
import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         Represent "MatchData" tag (f9)
 */
@Root(strict = false)
public class F9MatchData extends BaseMatchOpta implements Serializable {

    /** Match info about the match */
    @Element(name = "MatchInfo", required = false)
    private F9MatchInfo matchInfo;

    /** Stats in team and player level */
    @ElementList(entry = "TeamData", required = false, inline = true)
    private List<F9TeamData> teamDatas;

    /** Info about officials */
    @Element(name = "MatchOfficial", required = false)
    private F9MatchOfficials matchOfficials;

    /** Info about assistant officials */
    @Element(name = "AssistantOfficials", required = false)
    private F9AssistantOfficials assistantOfficials;

    /**
     * Cached in commit from teamDatas; null when no TeamData has Side "Home".
     */
    private F9TeamData homeTeamData;

    private F9TeamData awayTeamData;

    private String id;

    /**
     * Set only through setAwayTeamFromParent; until then the away name and team getters return
     * null.
     */
    private F9Team awayTeam;

    private F9Team homeTeam;

    private int matchDay;

    private String roundNumber;

    private String venueId;

    private String venueName;

    private String roundName;

    /**
     * Looks up both sides before linking and links only when both exist, so a feed with a single
     * TeamData keeps no opponent reference.
     */
    @Commit
    protected void commit() {
        homeTeamData = getTeamDataBySide("Home");
        awayTeamData = getTeamDataBySide("Away");
        if (matchInfo != null) {
            // Hands the match period to BaseMatchOpta; with no MatchInfo the inherited period is
            // left untouched.
            setPeriod(matchInfo.getPeriod());
        }

        if (homeTeamData != null && awayTeamData != null) {
            homeTeamData.updateOpponentTeamData(awayTeamData);
            awayTeamData.updateOpponentTeamData(homeTeamData);
        }
    }

    @Override
    public String getVenueId() {
        // The stored value is the raw venue id; it is normalised on every read rather than once in
        // commit.
        return SportsUtils.extractId(venueId);
    }

    /**
     * Precondition: homeTeamData must be non-null because it is dereferenced. F9SoccerDocument
     * calls this only after getHomeTeamId returned an id, which implies the home TeamData exists.
     */
    public void setHomeTeamFromParent(F9Team homeTeam) {
        this.homeTeam = homeTeam;
        homeTeamData.setPlayersFromParent(homeTeam.getPlayers());
        homeTeamData.setManagersFromParent(homeTeam.getManagers());
    }

    public void setAwayTeamFromParent(F9Team awayTeam) {
        this.awayTeam = awayTeam;
        awayTeamData.setPlayersFromParent(awayTeam.getPlayers());
        awayTeamData.setManagersFromParent(awayTeam.getManagers());
    }

    @Override
    public long getDate() {
        return matchInfo != null ? matchInfo.getDate() : 0;
    }

    /**
     * Linear search that returns the first TeamData whose Side equals the given value.
     * TextUtils.equals treats a null against text as different, so entries without Side never
     * match "Home" or "Away".
     */
    private F9TeamData getTeamDataBySide(String side) {
        F9TeamData teamData = null;
        if (teamDatas != null) {
            for (F9TeamData td : teamDatas) {
                if (TextUtils.equals(td.getSide(), side)) {
                    teamData = td;
                    break;
                }
            }
        }
        return teamData;
    }

    @Override
    public String getHomeTeamId() {
        // Null when the side is missing or its TeamData has no team id; F9SoccerDocument uses this
        // null to skip linking the team.
        if (homeTeamData != null && homeTeamData.getTeamId() != null) {
            return homeTeamData.getTeamId();
        }
        return null;
    }

    @Override
    public String getAwayTeamId() {
        if (awayTeamData != null && awayTeamData.getTeamId() != null) {
            return awayTeamData.getTeamId();
        }
        return null;
    }

    public String getAttendance() {
        if (matchInfo != null) {
            return matchInfo.getAttendance();
        }
        return null;
    }

    @Override
    public String getHomeTeamName() {
        if (homeTeam != null) {
            return homeTeam.getName();
        }
        return null;
    }

    @Override
    public String getAwayTeamName() {
        if (awayTeam != null) {
            return awayTeam.getName();
        }
        return null;
    }

    @Override
    public int getHomeTeamScore() {
        // Scores fall back to 0 when the side's TeamData is absent, so a missing side reads the
        // same as a goalless one.
        return homeTeamData != null ? homeTeamData.getScore() : 0;
    }

    @Override
    public int getHomePenaltyScore() {
        return homeTeamData != null ? homeTeamData.getPenaltyScore() : 0;
    }

    @Override
    public int getAwayPenaltyScore() {
        return awayTeamData != null ? awayTeamData.getPenaltyScore() : 0;
    }

    @Override
    public int getAwayTeamScore() {
        return awayTeamData != null ? awayTeamData.getScore() : 0;
    }

    @Override
    public int getHomePenaltyShootout() {
        return homeTeamData != null ? homeTeamData.getPenaltyShootout() : 0;
    }

    @Override
    public int getAwayPenaltyShootout() {
        return awayTeamData != null ? awayTeamData.getPenaltyShootout() : 0;
    }

    @Override
    public List<Player> getHomePlayers() {
        if (homeTeamData != null) {
            // The raw List lets the F9TeamData player list be copied into a List of Player. The
            // new ArrayList lets callers change the result without touching the parsed data.
            List list = homeTeamData.getPlayers();
            return new ArrayList<>(list);
        }
        // Immutable empty list, unlike the mutable copy returned when the side exists.
        return Collections.emptyList();
    }

    @Override
    public List<Player> getAwayPlayers() {
        if (awayTeamData != null) {
            List list = awayTeamData.getPlayers();
            return new ArrayList<>(list);
        }
        return Collections.emptyList();
    }

    public F9AssistantOfficials getAssistantOfficials() {
        return assistantOfficials;
    }

    @Override
    public Team getAwayTeam() {
        return awayTeam;
    }

    public F9TeamData getAwayTeamData() {
        return awayTeamData;
    }

    @Override
    public String getCity() {
        // City is not stored here, so this always returns null, as getTimezone does.
        return null;
    }

    @Override
    public int getGameWeek() {
        return matchDay;
    }

    @Override
    public Team getHomeTeam() {
        return homeTeam;
    }

    public F9TeamData getHomeTeamData() {
        return homeTeamData;
    }

    @Override
    public String getId() {
        return id;
    }

    public F9MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public F9MatchOfficials getMatchOfficials() {
        return matchOfficials;
    }

    @Override
    public String getRoundName() {
        return roundName;
    }

    @Override
    public String getRoundNumber() {
        return roundNumber;
    }

    @Override
    public String getTimezone() {
        return null;
    }

    @Override
    public String getVenueName() {
        return venueName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Package-private setters for F9SoccerDocument, which fills these values in its own commit.
     */
    void setMatchDay(int matchDay) {
        this.matchDay = matchDay;
    }

    void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    void setRoundNumber(String roundNumber) {
        this.roundNumber = roundNumber;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }
}
