package com.galvimex.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Normalises feed ids. Opta prefixes its ids with the kind of object ("t120" for a team, "p4567"
 * for a player, "g803201" for a game), while other sources carry the id inside a path.
 */
public final class SportsUtils {

    private static final Pattern DIGITS = Pattern.compile("\\d+");

    private static final Pattern PREFIX = Pattern.compile("^\\D+");

    private SportsUtils() {
    }

    /**
     * Gives the last run of digits: "t120" gives "120", ".../players/p4567" gives "4567". Null for
     * null or for text without digits.
     */
    public static String extractId(String id) {
        if (id == null) {
            return null;
        }
        String result = null;
        Matcher matcher = DIGITS.matcher(id);
        while (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    /**
     * For event ids made of several parts ("b803201-12"): only the leading letters are dropped, so
     * "803201-12" is left. Null for null or when nothing is left.
     */
    public static String extractComplexId(String id) {
        if (id == null) {
            return null;
        }
        String result = PREFIX.matcher(id).replaceFirst("");
        return result.isEmpty() ? null : result;
    }
}
