/*
 * Parses one team's form: a team id, the inline MatchData games and an optional FormText string.
 * Commit normalises the id and replaces a missing game list with an empty one. When setEntityTeams
 * is given the entity list, it writes the home and away names into each game.
 */
package com.galvimex.models.opta.f2;

import com.galvimex.models.opta.MatchData;
import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class TeamPreviousMatches implements Serializable {

    @Attribute(name = "uID", required = false)
    private String teamId;
    @ElementList(entry = "MatchData", inline = true, required = false)
    private List<MatchData> matches;
    @Element(name = "FormText", required = false)
    private FormText formText;

    /**
     * Transient, so Java serialization leaves it out; the names already copied into the games are
     * the only use made of it here.
     */
    private transient List<PreviewEntities.EntityTeam> entityTeams;

    @Commit
    protected void commit() {
        teamId = SportsUtils.extractId(teamId);
        // After commit, getMatches never returns null, which lets callers iterate without a check.
        if (matches == null) {
            matches = Collections.emptyList();
        }
    }

    /**
     * Null when the FormText element is absent, or when it is present but has no text.
     */
    public String getFormText() {
        return formText != null ? formText.getFormText() : null;
    }

    public void setEntityTeams(List<PreviewEntities.EntityTeam> entityTeams) {
        this.entityTeams = entityTeams;
        if (matches != null) {
            for (MatchData match : matches) {
                // Each name is looked up separately; an id that is not in the list sets that
                // side's name to null.
                match.setHomeTeamName(MatchPreviewContainer.getTeamNameById(entityTeams, match.getHomeTeamId()));
                match.setAwayTeamName(MatchPreviewContainer.getTeamNameById(entityTeams, match.getAwayTeamId()));
            }
        }
    }

    public List<MatchData> getMatches() {
        return matches;
    }

    /**
     * Wraps the FormText element so that its text body can be optional.
     */
    @Root(strict = false)
    private static class FormText implements Serializable {

        @Text(required = false)
        private String formText;

        public String getFormText() {
            return formText;
        }
    }

    public String getTeamId() {
        return teamId;
    }
}
