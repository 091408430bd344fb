/*
 * Top-level wrapper for a preview document; it binds the Match and Entities elements. Its commit
 * runs after both are read, so the Match object's own commit has already normalised the team ids.
 * It then looks those ids up in the entity list to set the home and away names, and passes the
 * whole list on so that form games and past meetings get names too.
 */
package com.galvimex.models.opta.f2;

import android.text.TextUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict=false)
public class MatchPreviewContainer {
    @Element(name = "Match", required = false)
    private MatchPreview match;
    @Element(name = "Entities", required = false)
    private PreviewEntities entities;

    @Commit
    protected void commit() {
        // With no Entities element the names are set to null and setEntityTeams is skipped.
        if (match != null) {
            match.setHomeTeam(getTeamNameById(match.getHomeTeamId()));
            match.setAwayTeam(getTeamNameById(match.getAwayTeamId()));
            if (entities != null) {
                match.setEntityTeams(entities.getTeams());
            }
        }
    }
    
    /**
     * Same search as the static overload, on this container's own entities. The first name found
     * for the id is returned, or null.
     */
    private String getTeamNameById(String teamId) {
        if (entities != null && entities.getTeams() != null) {
            for (PreviewEntities.EntityTeam entityTeam : entities.getTeams()) {
                if (TextUtils.equals(teamId, entityTeam.getId())) {
                    return entityTeam.getName();
                }
            }
        }
        return null;
    }

    /**
     * Static so MatchPreview and TeamPreviousMatches can resolve names from the list they were
     * given. Example: for entities with ids A (named Alpha) and B, asking for B returns B's name,
     * and asking for C gives null.
     */
    public static String getTeamNameById(List<PreviewEntities.EntityTeam> entityTeams, String teamId) {
        if (entityTeams != null) {
            for (PreviewEntities.EntityTeam entityTeam : entityTeams) {
                if (TextUtils.equals(teamId, entityTeam.getId())) {
                    return entityTeam.getName();
                }
            }
        }
        return null;
    }

    public MatchPreview getMatch() {
        return match;
    }
}
