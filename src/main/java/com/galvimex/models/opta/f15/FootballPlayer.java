/*
 * Abstract player base that adds substitution links, a display substitution time and a list of
 * highlights on top of Person. Subclasses decide whether the player is a substitute and how the
 * short name is built. None of these fields carry XML annotations, so they are filled only through
 * the setters and addHighLight.
 */
package com.galvimex.models.opta.f15;

import java.util.ArrayList;
import java.util.List;

public abstract class FootballPlayer extends Person {

    private FootballPlayer subOff;

    private FootballPlayer subOn;

    private String subTime;

    /**
     * Created eagerly, so addHighLight never meets null. getHighlights returns this live list, and
     * changes made through it show up here.
     */
    private List<Highlight> highlightList = new ArrayList<>();

   public abstract boolean isSubstitute();

   public abstract String getShortName();

    public void addHighLight(Highlight highlight) {
        highlightList.add(highlight);
    }

    public void setSubOffPlayer(FootballPlayer subOff) {
        this.subOff = subOff;
    }

    public FootballPlayer getSubOffPlayer() {
        return subOff;
    }

    public void setSubOnPlayer(FootballPlayer subOn) {
        this.subOn = subOn;
    }

    public FootballPlayer getSubOnPlayer() {
        return subOn;
    }

    public List<Highlight> getHighlights() {
        return highlightList;
    }

    public void setDisplaySubTime(String subTime) {
        this.subTime = subTime;
    }

    public String getDisplaySubTime() {
        return subTime;
    }

}
