package com.galvimex.models.opta.f26;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 *         F26 feed: the live state of the matches of a competition season, one "Result" tag each.
 */
@Root(strict = false)
public class F26Results implements Serializable {

    @ElementList(entry = "Result", inline = true, required = false)
    private List<F26Result> results;

    /**
     * Never null.
     */
    public List<F26Result> getResults() {
        return results != null ? results : Collections.<F26Result>emptyList();
    }
}
