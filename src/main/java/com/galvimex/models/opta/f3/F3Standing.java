/*
 * Maps one TeamRecord row of an F3 table: the TeamRef attribute plus integer counts read from the
 * nested Standing element. Simple XML fills the annotated fields and then calls commit, which
 * rewrites the team id through SportsUtils.extractId. F3SoccerDocument.commit later calls
 * setFromParent with the table's round id and the matching Team, so those two fields stay null
 * until that document commit has run.
 */
package com.galvimex.models.opta.f3;

import com.galvimex.models.opta.Team;
import com.galvimex.utils.SportsUtils;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         Represent "TeamRecord" tag (f3): one row of a table.
 */
@Root(strict = false)
public class F3Standing implements Serializable {

    @Attribute(name = "TeamRef", required = false)
    private String teamId;

    /**
     * An absent element leaves its int count at 0, so a missing value reads the same as a real
     * zero.
     */
    @Path("Standing")
    @Element(name = "Position", required = false)
    private int position;

    @Path("Standing")
    @Element(name = "Played", required = false)
    private int played;

    @Path("Standing")
    @Element(name = "Won", required = false)
    private int won;

    @Path("Standing")
    @Element(name = "Drawn", required = false)
    private int drawn;

    @Path("Standing")
    @Element(name = "Lost", required = false)
    private int lost;

    @Path("Standing")
    @Element(name = "For", required = false)
    private int goalsFor;

    @Path("Standing")
    @Element(name = "Against", required = false)
    private int goalsAgainst;

    @Path("Standing")
    @Element(name = "Points", required = false)
    private int points;

    /**
     * Not mapped from XML; only setFromParent assigns this and the team.
     */
    private String roundId;

    private Team team;

    @Commit
    protected void commit() {
        // Runs before the document's commit, so F3SoccerDocument.getTeamById compares the
        // extracted id against each Team.
        teamId = SportsUtils.extractId(teamId);
    }

    /**
     * Package-private, so only code in this package, such as F3SoccerDocument, links a row to its
     * table and team.
     */
    void setFromParent(String roundId, Team team) {
        this.roundId = roundId;
        this.team = team;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * Null when the document has no Team tag for this row.
     */
    public Team getTeam() {
        return team;
    }

    public String getTeamName() {
        return team != null ? team.getName() : null;
    }

    /**
     * Null when the table has no round.
     */
    public String getRoundId() {
        return roundId;
    }

    public int getPosition() {
        return position;
    }

    public int getPlayed() {
        return played;
    }

    public int getWon() {
        return won;
    }

    public int getDrawn() {
        return drawn;
    }

    public int getLost() {
        return lost;
    }

    public int getGoalsFor() {
        return goalsFor;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public int getPoints() {
        return points;
    }
}
