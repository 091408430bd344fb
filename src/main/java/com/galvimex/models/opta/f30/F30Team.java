package com.galvimex.models.opta.f30;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 *         Represent "Team" tag (f30): the team's season stats and its players.
 */
@Root(strict = false)
public class F30Team implements Serializable {

    @ElementList(entry = "Stat", inline = true, required = false)
    private List<F30Stat> stats;

    @ElementList(entry = "Player", inline = true, required = false)
    private List<F30Player> players;

    /**
     * Null when the team has no Player tag.
     */
    public List<F30Player> getPlayers() {
        return players;
    }

    public int getStatIntValue(String name) {
        return F30Stat.getIntValue(stats, name);
    }
}
