/*
 * Maps a Competition element. Simple XML fills the fields, and then commit normalises the uID. The
 * getters read the season id from the Stat list and the round name and number from the nested
 * Round element, returning null for whatever is absent.
 */
package com.galvimex.models.opta;

import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * Represent "Competition" tag: name, stats such as season_id and matchday, and for cup rounds a
 * <Round><Name/><RoundNumber/></Round>.
 */
@Root(strict = false)
public class Competition implements Serializable {

    /**
     * Raw on parse; commit replaces it with its SportsUtils.extractId form.
     */
    @Attribute(name = "uID", required = false)
    private String id;

    @Element(name = "Name", required = false)
    private String name;

    /**
     * The list is inline, so Stat elements sit directly under Competition; it is null when there
     * are none, and getStats returns that null as is.
     */
    @ElementList(entry = "Stat", inline = true, required = false)
    private List<Stat> stats;

    @Element(name = "Round", required = false)
    private Round round;

    @Commit
    protected void commit() {
        id = SportsUtils.extractId(id);
    }

    /**
     * The first stat whose type equals name exactly, or null.
     */
    public Stat getStatByName(String name) {
        // Stats with a null type are skipped, and matching is case-sensitive, so "Season_id" would
        // not find season_id.
        if (stats != null) {
            for (Stat stat : stats) {
                if (stat.getType() != null && stat.getType().equals(name)) {
                    return stat;
                }
            }
        }
        return null;
    }

    public String getSeasonId() {
        // A stat with Type "season_id" gives its text; with no such stat the result is null.
        Stat stat = getStatByName("season_id");
        return stat != null ? stat.getValue() : null;
    }

    public String getRoundName() {
        // Null both when Round is absent and when it has no Name child.
        return round != null ? round.name : null;
    }

    public String getRoundNumber() {
        return round != null ? round.roundNumber : null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Stat> getStats() {
        return stats;
    }

    /**
     * Holds only Name and RoundNumber; any other child is ignored because strict is false.
     */
    @Root(strict = false)
    private static class Round implements Serializable {

        @Element(name = "Name", required = false)
        private String name;

        @Element(name = "RoundNumber", required = false)
        private String roundNumber;
    }
}
