/*
 * Maps one Stat tag of the preview, its Type attribute and its text content, both kept as raw
 * optional strings, so either may be null.
 */
package com.galvimex.models.opta.f2;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class PreviewStat implements Serializable {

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
}
