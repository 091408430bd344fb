package com.galvimex.models.opta.f3;

import android.text.TextUtils;

import com.galvimex.models.opta.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         F3 feed: the standings of a competition. Each TeamStandings tag is one table (a group or
 *         round, named by <Round><Name id="..."/></Round>) of TeamRecord tags.
 */
@Root(strict = false)
public class F3SoccerDocument implements Serializable {

    @Path("Competition")
    @ElementList(entry = "TeamStandings", inline = true, required = false)
    private List<TeamStandings> tables;

    @ElementList(entry = "Team", inline = true, required = false)
    private List<Team> teams;

    private final List<F3Standing> standings = new ArrayList<>();

    /**
     * Puts the rows of all tables in one list, in the feed's order, each with its table's round id
     * and its team.
     */
    @Commit
    protected void commit() {
        if (tables != null) {
            for (TeamStandings table : tables) {
                if (table.records != null) {
                    for (F3Standing standing : table.records) {
                        standing.setFromParent(table.roundId, getTeamById(standing.getTeamId()));
                        standings.add(standing);
                    }
                }
            }
        }
    }

    private Team getTeamById(String teamId) {
        if (teams != null) {
            for (Team team : teams) {
                if (TextUtils.equals(team.getTeamId(), teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    public List<F3Standing> getStandings() {
        return standings;
    }

    @Root(strict = false)
    private static class TeamStandings implements Serializable {

        @Path("Round/Name")
        @Attribute(name = "id", required = false)
        private String roundId;

        @ElementList(entry = "TeamRecord", inline = true, required = false)
        private List<F3Standing> records;
    }
}
