/*
 * Holds one team's lineup parsed from XML and, once the match's players and formation are known,
 * fills in each entry's name and computes relative pitch coordinates for starters.
 * setPlayersFromParent first matches entries to players by id. It then builds a per-line player
 * count from the formation string and maps each starter's formation place onto a line index and a
 * slot within that line.
 */
package com.galvimex.models.opta.f9;

import android.text.TextUtils;

import com.galvimex.utils.FormationHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PlayerLineUp implements Serializable {

    @ElementList(entry = "MatchPlayer", inline = true, required = false)
    private List<MatchPlayer> matchPlayers;

    private List<F9Manager> managers;

    public List<MatchPlayer> getPlayers() {
        // Returns a new list on each call, empty rather than null when no entries were parsed.
        List<MatchPlayer> players = new ArrayList<MatchPlayer>();
        if (matchPlayers != null) {
            players.addAll(matchPlayers);
        }
        return players;
    }

    public void setPlayersFromParent(List<F9Player> players, String formation) {
        if (matchPlayers == null || players == null) {
            return;
        }
        for (MatchPlayer p : matchPlayers) {
            for (F9Player f9player : players) {
                // Entries with no matching player keep a null person name.
                if (p.getId().equals(f9player.getId())) {
                    p.commitFromParent(f9player.getPersonName());
                    break;
                }
            }
        }
        int[] field = initField(formation);
        final int fieldSize = field.length;
        for (MatchPlayer p : matchPlayers) {
            // An empty formation gives a zero-length field, so no coordinates are set; substitutes
            // are always skipped.
            if (fieldSize > 1 && !p.isSubstitute()) {
                float[] fieldPositions = getPlayerPosition(formation, p.getFormationPlace(), field, fieldSize);
                p.setFieldPositionX(fieldPositions[0]);
                p.setFieldPositionY(fieldPositions[1]);
            }
        }
    }

    // Players per line: the goalkeeper first, then one entry per digit of the formation (e.g. "442").
    private int[] initField(String formation) {
        int[] field = new int[0];
        if (!TextUtils.isEmpty(formation)) {
            field = new int[formation.length() + 1];
            field[0] = 1;
            for (int i = 1; i < formation.length() + 1; i++) {
                int num;
                try {
                    num = Integer.valueOf(Character.toString(formation.charAt(i - 1)));
                } catch (Exception ignore) {
                    // A character that is not a digit counts as a line of 0 players.
                    num = 0;
                }
                field[i] = num;
            }
        }
        return field;
    }

    // Relative position: x is the line index, y is the slot centred within that line.
    private float[] getPlayerPosition(String formation, int formationPlace, int[] field, int fieldSize) {
        int position = FormationHelper.getPositionOnField(formation, formationPlace);
        float[] result = new float[2];
        int sum = 0;
        for (int index = 0; index < fieldSize; index++) {
            int value = field[index];
            sum += value;
            // With formation "442" the field is {1,4,4,2}. Position 3 first falls below the
            // running sum at index 1 (sum 5), giving x = 1/3 and y = (4-5+3+0.5)/4 = 0.625. A
            // position beyond the total leaves both values at 0.
            if (position < sum) {
                result[0] = index / (float) (fieldSize - 1);
                result[1] = (value - sum + position + 0.5f) / value;
                break;
            }
        }
        return result;
    }

    public List<F9Manager> getManagers() {
        return managers;
    }

    public void setManagers(List<F9Manager> managers) {
        this.managers = managers;
    }
}
