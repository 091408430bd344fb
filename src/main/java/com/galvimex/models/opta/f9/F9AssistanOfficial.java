/*
 * Holds the name, type and uID attributes of an F9 AssistantOfficial element, with commit
 * normalising the uID once parsing is done.
 */
package com.galvimex.models.opta.f9;

import com.galvimex.utils.SportsUtils;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         Represent "AssistantOfficial" tag(f9)
 */
@Root(strict = false)
public class F9AssistanOfficial {

    /** First Name */
    @Attribute(name = "FirstName", required = false)
    private String firstName;

    /** Last Name */
    @Attribute(name = "LastName", required = false)
    private String lastName;

    /** Type */
    @Attribute(name = "Type", required = false)
    private String type;

    /** <b>S</b> u Id */
    @Attribute(name = "uID", required = false)
    private String uId;

    @Commit
    protected void commit() {
        // Replaces the raw uID in place after Simple XML fills the fields, so getuId returns the
        // normalised id and the raw value is not kept.
        uId = SportsUtils.extractId(uId);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getType() {
        return type;
    }

    public String getuId() {
        return uId;
    }
}
