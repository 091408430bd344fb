package com.galvimex.models.opta;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Represent "Venue" tag: <Venue uID="v123"><Name>...</Name></Venue>. The id is kept raw; readers
 * normalise it.
 */
@Root(strict = false)
public class Venue implements Serializable {

    @Attribute(name = "uID", required = false)
    private String id;

    @Element(name = "Name", required = false)
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
