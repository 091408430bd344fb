/*
 * Maps a MatchOfficial tag to the PersonName held in its OfficialName element.
 */
package com.galvimex.models.opta.f9;

import com.galvimex.models.opta.PersonName;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 *         Represent "MatchOfficial" tag (f9)
 */
@Root(strict = false)
public class F9MatchOfficials implements Serializable {

    @Element(name = "OfficialName", required = false)
    private PersonName officialName;

    /**
     * Null when the OfficialName element is absent from the tag.
     */
    public PersonName getOfficialName() {
        return officialName;
    }
}
