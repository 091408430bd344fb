/*
 * Maps the F1 document root: the competition and season attributes, an inline list of MatchData
 * and an inline list of Team. After parsing, commit copies the competition and season values into
 * every match and links each match to its home and away Team by id, which also sets the team names
 * the matches report.
 */
package com.galvimex.models.opta.f1;

import android.text.TextUtils;

import com.galvimex.models.opta.MatchData;
import com.galvimex.models.opta.Team;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         F1 feed: the fixtures and results of a competition season.
 */
@Root(strict = false)
public class F1SoccerDocument implements Serializable {

    @Attribute(name = "competition_id", required = false)
    private String competitionId;

    @Attribute(name = "competition_name", required = false)
    private String competitionName;

    @Attribute(name = "season_id", required = false)
    private String seasonId;

    /**
     * Both lists are inline, so MatchData and Team elements sit directly under the root.
     */
    @ElementList(entry = "MatchData", inline = true, required = false)
    private List<MatchData> matchData;

    @ElementList(entry = "Team", inline = true, required = false)
    private List<Team> teams;

    /**
     * The matches and teams are committed first, so their team ids are extracted alike.
     */
    @Commit
    protected void commit() {
        for (MatchData match : getMatchData()) {
            // These overwrite what each MatchData took from its own attributes, even with null
            // when the root lacks them.
            match.setCompetitionId(competitionId);
            match.setCompetitionName(competitionName);
            match.setSeasonId(seasonId);
            // A team id that is not in the Team list gives null, leaving that side's Team and name
            // null.
            match.setTeams(getTeamById(match.getHomeTeamId()), getTeamById(match.getAwayTeamId()));
        }
    }

    private Team getTeamById(String teamId) {
        if (teams != null) {
            for (Team team : teams) {
                // On duplicate ids the first team wins, and TextUtils.equals treats two nulls as
                // equal, so a null side id links the first Team that has no uID.
                if (TextUtils.equals(team.getTeamId(), teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Never null, in the feed's order.
     */
    public List<MatchData> getMatchData() {
        // Either the parsed list itself or an immutable empty list, so callers can iterate without
        // a null check.
        return matchData != null ? matchData : Collections.<MatchData>emptyList();
    }
}
