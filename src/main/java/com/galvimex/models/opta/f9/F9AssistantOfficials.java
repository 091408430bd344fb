/*
 * Maps the AssistantOfficials tag to its inline AssistantOfficial entries, each read as an
 * F9AssistanOfficial.
 */
package com.galvimex.models.opta.f9;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 *         Represent "AssistantOfficials" tag (f9)
 */
@Root(strict = false)
public class F9AssistantOfficials implements Serializable {

    @ElementList(entry = "AssistantOfficial", inline = true, required = false)
    private List<F9AssistanOfficial> assistantOfficials;

    /**
     * Null when the tag has no AssistantOfficial entries, so callers must check before iterating.
     */
    public List<F9AssistanOfficial> getAssistantOfficials() {
        return assistantOfficials;
    }
}
