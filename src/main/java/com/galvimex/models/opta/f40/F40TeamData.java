/*
 * Maps an F40 TeamData element onto a team id plus lists of players and team officials. Simple XML
 * reads it leniently, so unknown content is ignored and each field may be absent. Once parsing
 * ends, commit normalises the id.
 */
package com.galvimex.models.opta.f40;

import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         Represent <TeamData>(f40) tag
 */
@Root(strict = false)
public class F40TeamData implements Serializable {

    @ElementList(required = false, inline = true, entry = "Player")
    private List<F40Player> players;

    @Attribute(name = "uID", required = false)
    private String teamId;

    @ElementList(required = false, inline = true, entry = "TeamOfficial")
    private List<TeamOfficial> teamOfficials;

    /**
     * Returns an immutable empty list when no Player entries were read; otherwise it returns the
     * parsed list itself, so callers who change it change this object.
     */
    public List<F40Player> getPlayers() {
        return players != null ? players : Collections.<F40Player>emptyList();
    }

    public List<TeamOfficial> getTeamOfficials() {
        return teamOfficials != null ? teamOfficials : Collections.<TeamOfficial>emptyList();
    }

    @Commit
    protected void commit() {
        teamId = SportsUtils.extractId(teamId);
    }

    public String getTeamId() {
        return teamId;
    }
}
