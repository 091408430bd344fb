/*
 * Groups a match's penalty shots parsed from XML and passes the player list down so each shot can
 * resolve its taker.
 */
package com.galvimex.models.opta.f9;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ShootOut {

    @Attribute(name = "FirstPenalty", required = false)
    private int firstPenalty;

    @ElementList(entry = "PenaltyShot", inline = true, required = false)
    private List<PenaltyShot> penaltyShots;

    public void setPlayersFromParent(List<F9Player> players) {
        if (penaltyShots != null) {
            for (PenaltyShot s : penaltyShots) {
                s.setPlayersFromParent(players);
            }
        }
    }

    public List<PenaltyShot> getPenaltyShots() {
        return penaltyShots;
    }

    public boolean isFirstPenalty() {
        // Only an attribute value of 1 gives true; a missing FirstPenalty leaves 0.
        return this.firstPenalty == 1;
    }
}
