/*
 * Maps one team element of the XML feed, through the Simple XML framework, onto a team id,
 * country, name and its list of players. After parsing, commit() passes the team id through
 * SportsUtils.extractId. The owner then calls commitFromParent(), which hands this team to each
 * player so the player can copy that id and build its stats object. Player lookup runs over the
 * same list that getPlayers() returns.
 */
package com.galvimex.models.opta.f15;

import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class F15Team implements Serializable {

    @Attribute(name = "uID", required = false)
    private String teamId;

    @Element(name = "Country", required = false)
    private String country;

    @Element(name = "Name", required = false)
    private String name;

    /**
     * Inline means the Player elements sit directly under the team with no wrapper; the field
     * stays null when there are none.
     */
    @ElementList(entry = "Player", inline = true, required = false)
    private List<PlayerOpta> players;

    public List<PlayerOpta> getPlayers() {
        // Falls back to the shared immutable empty list, so callers can loop without a null check
        // but cannot add to the result.
        return this.players != null ? this.players : Collections.<PlayerOpta> emptyList();
    }

    /**
     * Linear scan that returns the first player whose getId() equals id. Players with a null id
     * are skipped, and a null id or no players gives null.
     */
    public PlayerOpta getPlayerById(String id) {
        if (this.players != null && this.players.size() > 0) {
            for (PlayerOpta player : players) {
                if (player.getId() != null && player.getId().equals(id)) {
                    return player;
                }
            }
        }
        return null;
    }

    public void commitFromParent() {
        // Going through getPlayers() keeps this from failing when the team had no Player children.
        for (PlayerOpta player : getPlayers()) {
            player.commitFromParent(this);
        }
    }

    /**
     * Simple calls this once the fields are filled, so teamId is already rewritten before
     * commitFromParent passes it to players.
     */
    @Commit
    public void commit() {
        teamId = SportsUtils.extractId(teamId);
    }

    public String getName() {
        return name;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
