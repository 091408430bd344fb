/*
 * Maps one Player tag of the F30 feed: identity and position attributes plus an inline list of
 * named Stat entries. After parsing, commit rewrites the player id through SportsUtils.extractId.
 * Stat values are read on demand by delegating to F30Stat.getIntValue, so a missing or non-integer
 * stat gives 0.
 */
package com.galvimex.models.opta.f30;

import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         Represent "Player" tag (f30): <Player player_id="p1234" shirt_number="9" first_name=""
 *         last_name="" position="Forward"> with the player's season stats.
 */
@Root(strict = false)
public class F30Player implements Serializable {

    @Attribute(name = "player_id", required = false)
    private String playerId;

    @Attribute(name = "shirt_number", required = false)
    private String shirtNumber;

    @Attribute(name = "first_name", required = false)
    private String firstName;

    @Attribute(name = "last_name", required = false)
    private String lastName;

    @Attribute(name = "position", required = false)
    private String position;

    @ElementList(entry = "Stat", inline = true, required = false)
    private List<F30Stat> stats;

    @Commit
    protected void commit() {
        playerId = SportsUtils.extractId(playerId);
    }

    /**
     * Example: with stats Goals=7 and Assists=x, "Goals" gives 7, while "Assists" logs the parse
     * error and gives 0.
     */
    public int getStatIntValue(String name) {
        return F30Stat.getIntValue(stats, name);
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPosition() {
        return position;
    }
}
