/*
 * Extends Team with the squad's Player entries and its TeamOfficial entries, read as F9Manager,
 * both taken inline from an F9 Team tag.
 */
package com.galvimex.models.opta.f9;

import com.galvimex.models.opta.Team;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 *         Represent "Team" tag (f9) with its squad and officials.
 */
@Root(strict = false)
public class F9Team extends Team {

    @ElementList(entry = "Player", inline = true, required = false)
    private List<F9Player> players;

    @ElementList(entry = "TeamOfficial", inline = true, required = false)
    private List<F9Manager> managers;

    /**
     * Null when the tag has no Player entries.
     */
    public List<F9Player> getPlayers() {
        return players;
    }

    /**
     * Null when the tag has no TeamOfficial entries.
     */
    public List<F9Manager> getManagers() {
        return managers;
    }
}
