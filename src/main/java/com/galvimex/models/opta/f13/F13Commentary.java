/*
 * Maps the commentary root and its message list. Commit normalises game_id and then stamps that id
 * on every Event, so all events carry the match id in the same extracted form.
 */
package com.galvimex.models.opta.f13;

import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         F13 feed (also F13M): the live commentary of a match,
 *         <Commentary game_id="..."><message .../></Commentary>.
 */
@Root(strict = false)
public class F13Commentary implements Serializable {

    @Attribute(name = "game_id", required = false)
    private String matchId;

    @ElementList(entry = "message", inline = true, required = false)
    private List<Event> events;

    @Commit
    protected void commit() {
        // Extracted before the loop, so the events get the normalised id rather than the raw
        // attribute.
        matchId = SportsUtils.extractId(matchId);
        for (Event event : getEvents()) {
            event.setMatchId(matchId);
        }
    }

    /**
     * Never null, in the feed's order.
     */
    public List<Event> getEvents() {
        // An absent list gives an immutable empty list, so both the commit loop and callers handle
        // a commentary with no messages.
        return events != null ? events : Collections.<Event>emptyList();
    }
}
