package com.galvimex.models.opta;

import com.galvimex.utils.SportsUtils;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * Represent a "Team" tag of a document: <Team uID="t120"><Name>...</Name></Team>.
 */
@Root(strict = false)
public class Team implements Serializable {

    @Attribute(name = "uID", required = false)
    private String teamId;

    @Element(name = "Name", required = false)
    private String name;

    @Commit
    protected void commitTeam() {
        // Extracted so it compares equal to the TeamRef of TeamData and TeamRecord tags.
        teamId = SportsUtils.extractId(teamId);
    }

    public String getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
    }
}
