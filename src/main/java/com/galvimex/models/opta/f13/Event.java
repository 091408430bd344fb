/*
 * Maps one commentary message element and keeps each attribute as text. After parsing, commit
 * normalises both player references through SportsUtils.extractId. The match id is not part of the
 * element; F13Commentary fills it in through the package-private setter, so it stays null for an
 * Event parsed on its own.
 */
package com.galvimex.models.opta.f13;

import com.galvimex.utils.SportsUtils;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         Represent a "message" tag (f13): one commentary line. Every value is kept as the text the
 *         feed gives; the match id comes from the document.
 */
@Root(strict = false)
public class Event implements Serializable {

    @Attribute(name = "comment", required = false)
    private String comment;

    /**
     * Minute and second stay strings, so a caller that needs numbers must parse them and handle
     * null or non-numeric text.
     */
    @Attribute(name = "minute", required = false)
    private String minute;

    @Attribute(name = "second", required = false)
    private String second;

    @Attribute(name = "period", required = false)
    private String period;

    @Attribute(name = "time", required = false)
    private String time;

    @Attribute(name = "type", required = false)
    private String type;

    @Attribute(name = "last_modified", required = false)
    private String lastModified;

    /**
     * Raw on parse; commit replaces them with their SportsUtils.extractId form.
     */
    @Attribute(name = "player_ref1", required = false)
    private String playerRef1;

    @Attribute(name = "player_ref2", required = false)
    private String playerRef2;

    /**
     * Not mapped from XML; null until the owning F13Commentary commit sets it.
     */
    private String matchId;

    @Commit
    protected void commit() {
        playerRef1 = SportsUtils.extractId(playerRef1);
        playerRef2 = SportsUtils.extractId(playerRef2);
    }

    /**
     * Package-private, so only code in this package, such as F13Commentary, can assign the match
     * id.
     */
    void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getComment() {
        return comment;
    }

    public String getMinute() {
        return minute;
    }

    public String getSecond() {
        return second;
    }

    public String getPeriod() {
        return period;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getPlayerRef1() {
        return playerRef1;
    }

    public String getPlayerRef2() {
        return playerRef2;
    }
}
