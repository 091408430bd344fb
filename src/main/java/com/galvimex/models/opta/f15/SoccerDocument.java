/*
 * Root of the parsed XML document. It holds competition and season attributes, the venue, the
 * competition and every team element found inline. Because the root is not strict, elements and
 * attributes it does not map are skipped. Teams are looked up by their id after each team's commit
 * has run, so the comparison is against the extracted id. Both team accessors tolerate a document
 * with no teams: the list getter returns an empty list and the lookup returns null.
 */
package com.galvimex.models.opta.f15;

import com.galvimex.models.opta.Competition;
import com.galvimex.models.opta.Venue;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SoccerDocument implements Serializable {

    @Attribute(name = "competition_id", required = false)
    private String competitionId;

    @Attribute(name = "competition_name", required = false)
    private String competitionName;

    @Attribute(name = "season_id", required = false)
    private String seasonId;

    @Attribute(name = "season_name", required = false)
    private String seasonName;

    @Element(name = "Venue", required = false)
    private Venue venue;

    @Element(name = "Competition", required = false)
    private Competition competition;

    @ElementList(entry = "Team", inline = true, required = false)
    private List<F15Team> teams;

    /**
     * Returns the first team whose id equals id, ignoring case. A null id, a document without
     * teams or no match gives null.
     */
    public F15Team getTeam(String id) {
        if (id != null && this.teams != null) {
            for (F15Team team : teams) {
                if (id.equalsIgnoreCase(team.getTeamId())) {
                    return team;
                }
            }
        }
        return null;
    }

    public List<F15Team> getTeams() {
        // The immutable empty list is returned when no Team elements were present.
        return teams != null ? teams : Collections.<F15Team> emptyList();
    }

    public Venue getVenue() {
        return venue;
    }

    public Competition getCompetition() {
        return competition;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public String getSeasonId() {
        return seasonId;
    }
}
