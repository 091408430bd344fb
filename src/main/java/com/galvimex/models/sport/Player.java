/*
 * Read-only view of a match player: name and ids, role flags, starting state, formation place and
 * field coordinates, plus its cards, goals and substitutions.
 */
package com.galvimex.models.sport;

import java.util.List;

public interface Player {

    String getName();

    boolean isDefender();

    boolean isMidfielder();

    boolean isForward();

    boolean isGoalkeeper();

    boolean isSubstitute();

    boolean isStart();

    int getFormationPlace();

    String getKnown();

    List<Card> getCards();

    float getFieldPositionX();

    float getFieldPositionY();

    List<Goal> getGoals();

    String getId();

    String getShirtNumber();

    List<Substitution> getSubstitutions();

    String getValue();
}
