/*
 * Maps a PersonName element to three optional strings, the first, last and known name, with plain
 * getters; strict is false, so any other child element is skipped.
 */
package com.galvimex.models.opta;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Represent "PersonName" tag: <PersonName><First/><Last/><Known/></PersonName>. Absent parts stay
 * null.
 */
@Root(strict = false)
public class PersonName implements Serializable {

    @Element(name = "First", required = false)
    private String firstName;

    @Element(name = "Last", required = false)
    private String lastName;

    @Element(name = "Known", required = false)
    private String knownName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getKnownName() {
        return knownName;
    }
}
