package com.galvimex.models.opta.f9;

import android.text.TextUtils;

import com.galvimex.models.opta.Stat;
import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         Represent "TeamData" tag (f9): score, line-up, goals, bookings, substitutions, shoot-out
 *         and team stats of one side.
 */
@Root(strict = false)
public class F9TeamData implements Serializable {

    @Attribute(name = "Side", required = false)
    private String side;

    @Attribute(name = "TeamRef", required = false)
    private String teamId;

    @Attribute(name = "Score", required = false)
    private int score;

    @Attribute(name = "ShootOutScore", required = false)
    private int penaltyScore;

    @Element(name = "PlayerLineUp", required = false)
    private PlayerLineUp playerLineUp;

    @Element(name = "ShootOut", required = false)
    private ShootOut shootOut;

    @ElementList(entry = "Goal", inline = true, required = false)
    private List<F9Goal> goals;

    @ElementList(entry = "Booking", inline = true, required = false)
    private List<Booking> bookings;

    @ElementList(entry = "Substitution", inline = true, required = false)
    private List<F9Substitution> substitutions;

    @ElementList(entry = "Stat", inline = true, required = false)
    private List<Stat> stats;

    /**
     * The events are committed before this, so their player ids are extracted like the players'.
     * Each player gets its goals, bookings and the substitutions it went on or off in. Own goals
     * are listed with the team they counted for, so they come with updateOpponentTeamData.
     */
    @Commit
    protected void commit() {
        teamId = SportsUtils.extractId(teamId);
        for (MatchPlayer player : getPlayers()) {
            List<F9Goal> playerGoals = new ArrayList<>();
            for (F9Goal goal : orEmpty(goals)) {
                if (!goal.isOwn() && TextUtils.equals(goal.getPlayerId(), player.getId())) {
                    playerGoals.add(goal);
                }
            }
            player.setGoals(playerGoals);

            List<Booking> playerBookings = new ArrayList<>();
            for (Booking booking : orEmpty(bookings)) {
                if (TextUtils.equals(booking.getPlayerId(), player.getId())) {
                    playerBookings.add(booking);
                }
            }
            player.setBookings(playerBookings);

            List<F9Substitution> playerSubstitutions = new ArrayList<>();
            for (F9Substitution substitution : orEmpty(substitutions)) {
                if (TextUtils.equals(substitution.getPlayerOffId(), player.getId())
                        || TextUtils.equals(substitution.getPlayerOnId(), player.getId())) {
                    playerSubstitutions.add(substitution);
                }
            }
            player.setSubstitutions(playerSubstitutions);
        }
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }

    /**
     * Gives this side's players the own goals they scored, which the opponent's TeamData lists.
     */
    public void updateOpponentTeamData(F9TeamData opponent) {
        for (MatchPlayer player : getPlayers()) {
            List<F9Goal> ownGoals = new ArrayList<>();
            for (F9Goal goal : orEmpty(opponent.goals)) {
                if (goal.isOwn() && TextUtils.equals(goal.getPlayerId(), player.getId())) {
                    ownGoals.add(goal);
                }
            }
            player.setOwnGoals(ownGoals);
        }
    }

    /**
     * Names the line-up and shoot-out players from the team's player list, and places the starters
     * on the field after the formation used.
     */
    public void setPlayersFromParent(List<F9Player> players) {
        if (playerLineUp != null) {
            playerLineUp.setPlayersFromParent(players, getStatByName("formation_used").getValue());
        }
        if (shootOut != null) {
            shootOut.setPlayersFromParent(players);
        }
    }

    public void setManagersFromParent(List<F9Manager> managers) {
        if (playerLineUp != null) {
            playerLineUp.setManagers(managers);
        }
    }

    /**
     * Never null: a missing stat gives a Stat without type and value.
     */
    public Stat getStatByName(String name) {
        for (Stat stat : orEmpty(stats)) {
            if (TextUtils.equals(stat.getType(), name)) {
                return stat;
            }
        }
        return new Stat();
    }

    /**
     * A new list each time, empty without a line-up.
     */
    public List<MatchPlayer> getPlayers() {
        return playerLineUp != null ? playerLineUp.getPlayers() : new ArrayList<MatchPlayer>();
    }

    public String getSide() {
        return side;
    }

    public String getTeamId() {
        return teamId;
    }

    public int getScore() {
        return score;
    }

    /**
     * The shoot-out score as the feed gives it.
     */
    public int getPenaltyScore() {
        return penaltyScore;
    }

    /**
     * The penalties scored so far in the shoot-out, counted from its shots.
     */
    public int getPenaltyShootout() {
        int scored = 0;
        if (shootOut != null) {
            for (PenaltyShot shot : orEmpty(shootOut.getPenaltyShots())) {
                if (shot.isScored()) {
                    scored++;
                }
            }
        }
        return scored;
    }
}
