package com.galvimex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Opta numbers the eleven places of a formation by role, not by where they stand: in a 4-4-2 the
 * right back is 2 and the left midfielder 11. The tables list the formation places line by line,
 * goalkeeper first, then each line of the formation (e.g. "442") from the right flank to the left.
 */
public final class FormationHelper {

    private static final Map<String, int[]> PLACES = new HashMap<>();

    static {
        PLACES.put("442", new int[]{1, 2, 5, 6, 3, 7, 4, 8, 11, 10, 9});
        PLACES.put("41212", new int[]{1, 2, 5, 6, 3, 4, 7, 11, 8, 10, 9});
        PLACES.put("433", new int[]{1, 2, 5, 6, 3, 7, 4, 8, 10, 9, 11});
        PLACES.put("451", new int[]{1, 2, 5, 6, 3, 7, 8, 4, 10, 11, 9});
        PLACES.put("4411", new int[]{1, 2, 5, 6, 3, 7, 4, 8, 11, 10, 9});
        PLACES.put("4141", new int[]{1, 2, 5, 6, 3, 4, 7, 8, 10, 11, 9});
        PLACES.put("4231", new int[]{1, 2, 5, 6, 3, 4, 8, 7, 10, 11, 9});
        PLACES.put("4321", new int[]{1, 2, 5, 6, 3, 7, 4, 8, 10, 11, 9});
        PLACES.put("4222", new int[]{1, 2, 5, 6, 3, 4, 8, 7, 11, 10, 9});
        PLACES.put("4132", new int[]{1, 2, 5, 6, 3, 4, 7, 8, 11, 10, 9});
        PLACES.put("4312", new int[]{1, 2, 5, 6, 3, 7, 4, 11, 8, 10, 9});
        PLACES.put("532", new int[]{1, 2, 6, 5, 4, 3, 7, 8, 11, 10, 9});
        PLACES.put("541", new int[]{1, 2, 6, 5, 4, 3, 7, 8, 10, 11, 9});
        PLACES.put("352", new int[]{1, 6, 5, 4, 2, 7, 8, 11, 3, 10, 9});
        PLACES.put("343", new int[]{1, 6, 5, 4, 2, 7, 8, 3, 10, 9, 11});
        PLACES.put("3511", new int[]{1, 6, 5, 4, 2, 7, 8, 11, 3, 10, 9});
        PLACES.put("3421", new int[]{1, 6, 5, 4, 2, 7, 8, 3, 10, 11, 9});
        PLACES.put("3412", new int[]{1, 6, 5, 4, 2, 7, 8, 3, 10, 9, 11});
    }

    private FormationHelper() {
    }

    /**
     * Gives the 0-based index of the place on the field, counted line by line from the goalkeeper
     * (index 0). A formation without a table keeps the Opta order. A place that is not one of the
     * eleven (0 for substitutes) gives 11, past the last index.
     */
    public static int getPositionOnField(String formation, int formationPlace) {
        int[] places = formation != null ? PLACES.get(formation) : null;
        if (places == null) {
            return formationPlace >= 1 && formationPlace <= 11 ? formationPlace - 1 : 11;
        }
        for (int i = 0; i < places.length; i++) {
            if (places[i] == formationPlace) {
                return i;
            }
        }
        return places.length;
    }
}
