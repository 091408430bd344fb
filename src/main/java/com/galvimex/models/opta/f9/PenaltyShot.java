/*
 * Holds one shoot-out kick parsed from XML: who took it, its outcome and its time stamp; the taker
 * is resolved later by matching ids against the match's player list.
 */
package com.galvimex.models.opta.f9;

import android.text.TextUtils;

import com.galvimex.utils.SportsUtils;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class PenaltyShot {

    private static final String SCORED = "Scored";

    @Attribute(name = "PlayerRef", required = false)
    private String playerId;

    @Attribute(name = "Outcome", required = false)
    private String outcome;

    @Attribute(name = "TimeStamp", required = false)
    private String timeStamp;

    private F9Player player;

    /**
     * Uses an exact, case-sensitive comparison, so a missing Outcome counts as not scored.
     */
    public boolean isScored() {
        return SCORED.equals(outcome);
    }

    @Commit
    protected void commit() {
        playerId = SportsUtils.extractId(playerId);
    }

    /**
     * Keeps the first player whose id equals playerId, where TextUtils.equals treats two nulls as
     * equal; with no match or a null list, player stays null.
     */
    public void setPlayersFromParent(List<F9Player> players) {
        if (players != null) {
            for (F9Player player : players) {
                if (TextUtils.equals(playerId, player.getId())) {
                    this.player = player;
                    break;
                }
            }
        }
    }

    public F9Player getPlayer() {
        return player;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

}
