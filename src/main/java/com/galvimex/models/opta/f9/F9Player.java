package com.galvimex.models.opta.f9;

import com.galvimex.models.opta.PersonName;
import com.galvimex.utils.SportsUtils;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         Represent "Player" tag of a team (f9): <Player uID="p1234"><PersonName/></Player>
 */
@Root(strict = false)
public class F9Player implements Serializable {

    @Attribute(name = "uID", required = false)
    private String id;

    @Element(name = "PersonName", required = false)
    private PersonName personName;

    @Commit
    protected void commit() {
        // The same form as the PlayerRef of MatchPlayer and PenaltyShot.
        id = SportsUtils.extractId(id);
    }

    public String getId() {
        return id;
    }

    public PersonName getPersonName() {
        return personName;
    }
}
