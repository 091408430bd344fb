package com.galvimex.models.opta;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Represent a "Stat" tag: the type is an attribute and the value is the text,
 * e.g. <Stat Type="formation_used">442</Stat>.
 */
@Root(strict = false)
public class Stat implements Serializable {

    @Attribute(name = "Type", required = false)
    private String type;

    @Text(required = false)
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Gives 0 when the value is missing or not an int.
     */
    public int getAsInt() {
        try {
            return Integer.parseInt(value);
        } catch (Exception ignore) {
            return 0;
        }
    }
}
