/*
 * Maps the Entities element to a list of teams, each with an id from its uID attribute and a name
 * from the element text. The list serves as the id-to-name lookup table for the preview.
 */
package com.galvimex.models.opta.f2;

import com.galvimex.utils.SportsUtils;

import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
class PreviewEntities {

    @ElementList(entry = "Team", name = "Teams", required = false)
    private List<EntityTeam> entityTeams;

    /**
     * Never returns null; a missing Teams element yields an immutable empty list.
     */
    public List<EntityTeam> getTeams() {
        return entityTeams != null ? entityTeams : Collections.<EntityTeam>emptyList();
    }

    @Root(strict = false)
    static class EntityTeam {

        @Attribute(name = "uID", required = false)
        private String id;

        @Text
        private String name;

        /**
         * Normalised in the same way as the team ids in the match, so TextUtils.equals comparisons
         * line up.
         */
        @Commit
        protected void commit() {
            id = SportsUtils.extractId(id);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
