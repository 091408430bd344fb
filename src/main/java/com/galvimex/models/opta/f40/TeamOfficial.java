/*
 * Maps one TeamOfficial element of an F40 feed: role type, country and uID come from attributes
 * and the name from a nested PersonName element, with every part optional. Commit normalises the
 * id after parsing, and the name getters shield callers from a missing PersonName.
 */
package com.galvimex.models.opta.f40;

import com.galvimex.models.opta.PersonName;
import com.galvimex.utils.SportsUtils;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         This is a Real XML Structure
 *         <TeamOfficial Type="Manager" country="England" uID="t167"><PersonName><First>Arsene</First><Last>Wenger</Last></PersonName></TeamOfficial>
 *
 *         This is a Test XML Structure
 *         <TeamOfficial OptaPerformActivityID="AvailablePersonnel" Type="Other" country="Spain" dateofbirth="1928-00-00" uID="HTXX-OfficialTeam" weight="80"><PersonName><First>Fred </First><Last>Bloggs</Last></PersonName></TeamOfficial>
 */
@Root(strict = false)
public class TeamOfficial implements Serializable {

    @Attribute(name = "country", required = false)
    private String country;

    @Attribute(name = "uID", required = false)
    private String id;

    @Element(name = "PersonName", required = false)
    private PersonName personName;

    @Attribute(name = "Type", required = false)
    private String type;

    @Commit
    protected void commit() {
        // Runs once Simple XML has filled the fields, so getId returns the normalised form rather
        // than the raw uID attribute.
        id = SportsUtils.extractId(id);
    }

    /**
     * Gives an empty string, not null, when the PersonName element is absent; getCountry, getId
     * and getType may still return null.
     */
    public String getFirstName() {
        return (personName != null) ? personName.getFirstName() : "";
    }

    public String getLastName() {
        return (personName != null) ? personName.getLastName() : "";
    }

    public String getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
