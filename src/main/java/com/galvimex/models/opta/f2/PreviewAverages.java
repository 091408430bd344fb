package com.galvimex.models.opta.f2;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Represent "Averages" tag: a Team tag of average stats per side.
 */
@Root(strict = false)
public class PreviewAverages implements Serializable {

    @ElementList(entry = "Team", inline = true, required = false)
    private List<PreviewAvgStats> teams;

    /**
     * Never null, so MatchPreview can iterate it directly.
     */
    public List<PreviewAvgStats> getTeams() {
        return teams != null ? teams : Collections.<PreviewAvgStats>emptyList();
    }
}
