/*
 * Maps one Team tag of the preview averages with Simple XML, keeping its uID attribute and its
 * inline Stat entries; after parsing, commit rewrites the id through SportsUtils.extractId.
 */
package com.galvimex.models.opta.f2;

import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class PreviewAvgStats implements Serializable {

    @Attribute(name = "uID", required = false)
    private String teamId;

    @ElementList(entry = "Stat", inline = true, required = false)
    private List<PreviewStat> stats;

    @Commit
    protected void commit() {
        // Extracted so it compares equal to the ids MatchPreview extracts.
        teamId = SportsUtils.extractId(teamId);
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * Null when the Team tag has no Stat entries, unlike the never-null list of
     * PreviewAverages.getTeams.
     */
    public List<PreviewStat> getStats() {
        return stats;
    }
}
