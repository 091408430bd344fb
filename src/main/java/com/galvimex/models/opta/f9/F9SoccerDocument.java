/*
 * Root of an F9 feed: it reads match data, competition, venue, the team list and the match uID,
 * then in commit pushes the document-level values down into F9MatchData. Team linking relies on
 * the MatchData commit having already picked its home and away TeamData, since the team ids come
 * from there. After parsing, callers read everything through getMatchData.
 */
package com.galvimex.models.opta.f9;

import android.text.TextUtils;

import com.galvimex.models.opta.Competition;
import com.galvimex.models.opta.Stat;
import com.galvimex.models.opta.Venue;
import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         F9 feed for data.
 */
@Root(strict = false)
public class F9SoccerDocument implements Serializable {

    /** Information about the match */
    @Element(name = "MatchData", required = false)
    private F9MatchData matchData;

    /** Information about the competition */
    @Element(name = "Competition", required = false)
    private Competition competition;

    /** Information about the venue */
    @Element(name = "Venue", required = false)
    private Venue venue;

    /** Info about home and away team */
    @ElementList(entry = "Team", required = false, inline = true)
    private List<F9Team> teams;

    /** <b>S</b> Attribute which contains the match id */
    @Attribute(name = "uID", required = false)
    private String matchId;

    @Commit
    protected void commit() {
        // Normalised before it is copied into the match data, so getId on the match returns the
        // extracted form.
        matchId = SportsUtils.extractId(matchId);
        if (matchData != null) {
            // Without a Competition element, the competition id, name and season stay unset on the
            // match.
            if (competition != null) {
                matchData.setCompetitionId(competition.getId());
                matchData.setCompetitionName(competition.getName());
                matchData.setSeasonId(competition.getSeasonId());
            }

            if (venue != null) {
                matchData.setVenueName(venue.getName());
                // The venue id is passed raw here; F9MatchData normalises it when it is read.
                matchData.setVenueId(venue.getId());
            }

            matchData.setId(matchId);

            // Teams are found by comparing the TeamData team id with F9Team ids, so both must be
            // in the same form. A missing TeamData or a team with no match is skipped.
            String homeTeamId = matchData.getHomeTeamId();
            F9Team homeTeam = homeTeamId != null ? getTeamById(homeTeamId) : null;
            if (homeTeam != null) {
                matchData.setHomeTeamFromParent(homeTeam);
            }
            String awayTeamId = matchData.getAwayTeamId();
            F9Team awayTeam = awayTeamId != null ? getTeamById(awayTeamId) : null;
            if (awayTeam != null) {
                matchData.setAwayTeamFromParent(awayTeam);
            }

            // Set even without a competition, in which case getMatchDay yields 0.
            matchData.setMatchDay(getMatchDay());

            if (competition != null) {
                matchData.setRoundName(competition.getRoundName());
                matchData.setRoundNumber(competition.getRoundNumber());
            }
        }
    }

    /**
     * Returns the first team whose id equals the given one, or null when the list is absent or
     * nothing matches.
     */
    private F9Team getTeamById(String teamId) {
        if (teams != null) {
            for (F9Team team : teams) {
                if (TextUtils.equals(team.getTeamId(), teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    private int getMatchDay() {
        int result = 0;
        if (competition != null && competition.getStats() != null){
            // Takes the competition stat named "matchday" as an int; with no competition, no stats
            // or no such stat, the result stays 0.
            Stat stat = competition.getStatByName("matchday");
            if (stat != null) {
                result = stat.getAsInt();
            }
        }
        return result;
    }

    public F9MatchData getMatchData() {
        return matchData;
    }
}
