package com.galvimex.models.opta.f2;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Represent "Totals" tag: a Team tag of stats per side.
 */
@Root(strict = false)
public class PreviewTotals implements Serializable {

    @ElementList(entry = "Team", inline = true, required = false)
    private List<PreviewTeamStats> teams;

    /**
     * Never null, so MatchPreview can iterate it directly.
     */
    public List<PreviewTeamStats> getTeams() {
        return teams != null ? teams : Collections.<PreviewTeamStats>emptyList();
    }
}
