package com.galvimex.models.opta.f30;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 *         F30 feed: the season stats of one team of a competition.
 */
@Root(strict = false)
public class F30SeasonStatistics implements Serializable {

    @Element(name = "Team", required = false)
    private F30Team team;

    public F30Team getTeam() {
        return team;
    }
}
