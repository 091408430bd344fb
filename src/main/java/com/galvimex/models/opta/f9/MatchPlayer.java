/*
 * Represents one player entry of a match lineup read from XML by the Simple framework and exposes
 * it through the shared Player interface. The parser fills the attributes and Stat elements, and
 * commit then normalises the id. The person name, goals, own goals, bookings, substitutions and
 * field coordinates are not parsed here; they stay null or zero until other code calls their
 * setters and commitFromParent. Role checks read subPosition for players whose status is Sub and
 * position otherwise, and numeric values such as the formation place come from the Stat list by
 * type.
 */
package com.galvimex.models.opta.f9;

import android.util.Log;

import com.galvimex.models.opta.PersonName;
import com.galvimex.models.opta.Stat;
import com.galvimex.models.sport.Card;
import com.galvimex.models.sport.Goal;
import com.galvimex.models.sport.Player;
import com.galvimex.models.sport.Substitution;
import com.galvimex.utils.SportsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class MatchPlayer implements Player {

    private static final String DEFENDER = "Defender";
    private static final String MIDFIELDER = "Midfielder";
    private static final String FORWARD = "Forward";
    private static final String GOALKEEPER = "Goalkeeper";

    private static final String START = "Start";
    private static final String SUB = "Sub";

    private static final String STRIKER = "Striker";

    @Attribute(name = "PlayerRef", required = false)
    private String playerId;
    @Attribute(name = "ShirtNumber", required = false)
    private String shirtNumber;
    @Attribute(name = "Position", required = false)
    private String position;
    @Attribute(name = "Status", required = false)
    private String status;
    @Attribute(name = "SubPosition", required = false)
    private String subPosition;

    /**
     * Holds the inline Stat children and stays null when there are none, which getStatInt treats
     * as having no stats.
     */
    @ElementList(entry = "Stat", inline = true, required = false)
    private List<Stat> stats;

    /**
     * Set only through commitFromParent; while it is null every name getter returns null.
     */
    private PersonName personName;

    /**
     * Relative coordinates written by PlayerLineUp for starters; they remain 0 for substitutes or
     * when no formation is known.
     */
    private float fieldPositionX;
    private float fieldPositionY;

    public List<Goal> goals;
    public List<Goal> ownGoals;

    private List<Card> bookings;
    private List<Substitution> substitutions;

    /**
     * Runs after the framework has filled the attributes, so playerId holds the raw PlayerRef
     * value here and is replaced by what SportsUtils.extractId returns.
     */
    @Commit
    protected void commit() {
        this.playerId = SportsUtils.extractId(playerId);
    }

    /**
     * Each setter copies into a fresh list typed by the interface; the matching getter returns
     * null until its setter has run.
     */
    public void setGoals(Collection<F9Goal> goals) {
        this.goals = new ArrayList<Goal>();
        this.goals.addAll(goals);
    }

    public void setOwnGoals(Collection<F9Goal> ownGoals) {
        this.ownGoals = new ArrayList<Goal>();
        this.ownGoals.addAll(ownGoals);
    }

    public void setBookings(Collection<Booking> bookings) {
        this.bookings = new ArrayList<Card>();
        this.bookings.addAll(bookings);
    }

    public void setSubstitutions(Collection<F9Substitution> substitutions) {
        this.substitutions = new ArrayList<Substitution>();
        this.substitutions.addAll(substitutions);
    }

    /**
     * Returns the first stat whose type matches case-insensitively and parses as an int. A
     * matching value that fails to parse is logged and the loop moves on to later matches. It
     * returns 0 when nothing matches or when stats or type is null.
     */
    public int getStatInt(String type) {
        int result = 0;
        if (stats == null || type == null) {
            return result;
        }
        for (Stat stat : stats) {
            if (type.equalsIgnoreCase(stat.getType())) {
                try {
                    return Integer.parseInt(stat.getValue());
                } catch (Exception ex) {
                    Log.e("opta xml", "error parse int", ex);
                }
            }
        }
        return result;
    }

    @Override
    public String getName() {
        // Joins the first initial, a dot and a space, then the last name, so first name "Alex" and
        // last name "Moreno" give "A. Moreno".
        return personName != null ? personName.getFirstName().substring(0, 1) + ". " + personName.getLastName() : null;
    }

    public String getLastName() {
        return (personName != null) ? personName.getLastName() : null;
    }

    public String getFirstName() {
        return (personName != null) ? personName.getFirstName() : null;
    }

    public String getKnowName() {
        // Uses the known name when it is non-null and non-empty, and otherwise falls back to the
        // abbreviated getName form.
        return (personName != null) ? ((personName.getKnownName() != null && !personName.getKnownName().equals("")) ? personName.getKnownName() : getName()) : null;
    }

    public String getFullName() {
        return personName != null ? (personName.getFirstName() + "-" + personName.getLastName()) : null;
    }

    @Override
    public boolean isDefender() {
        // Substitutes are classified by subPosition; any other status, including Start or null,
        // uses position.
        if (isSubstitute()) {
            return subPosition != null && subPosition.equals(DEFENDER);
        }
        return position != null && position.equals(DEFENDER);
    }

    @Override
    public boolean isMidfielder() {
        if (isSubstitute()) {
            return subPosition != null && subPosition.equals(MIDFIELDER);
        }
        return position != null && position.equals(MIDFIELDER);
    }

    @Override
    public boolean isForward() {
        if (isSubstitute()) {
            return subPosition != null && subPosition.equals(FORWARD);
        }
        // Only the starter branch also accepts "Striker" as a forward; a substitute needs exactly
        // "Forward".
        return position != null && (position.equals(FORWARD) || position.equals(STRIKER));
    }

    @Override
    public boolean isGoalkeeper() {
        if (isSubstitute()) {
            return subPosition != null && subPosition.equals(GOALKEEPER);
        }
        return position != null && position.equals(GOALKEEPER);
    }

    @Override
    public boolean isSubstitute() {
        return status != null && status.equals(SUB);
    }

    @Override
    public boolean isStart() {
        return status != null && status.equals(START);
    }

    public String getPosition() {
        return isSubstitute() ? subPosition : position;
    }

    @Override
    public int getFormationPlace() {
        // Reads the formation_place stat, so a missing or unparseable value yields 0.
        return getStatInt("formation_place");
    }

    @Override
    public String getKnown() {
        return getKnowName();
    }

    public void commitFromParent(PersonName personName) {
        this.personName = personName;
    }

    @Override
    public List<Card> getCards() {
        return this.bookings;
    }

    @Override
    public float getFieldPositionX() {
        return this.fieldPositionX;
    }

    @Override
    public float getFieldPositionY() {
        return this.fieldPositionY;
    }

    @Override
    public List<Goal> getGoals() {
        return this.goals;
    }

    @Override
    public String getId() {
        return this.playerId;
    }

    @Override
    public String getShirtNumber() {
        return this.shirtNumber;
    }

    public List<Stat> getStats() {
        return stats;
    }

    @Override
    public List<Substitution> getSubstitutions() {
        return this.substitutions;
    }

    @Override
    public String getValue() {
        // Returns position directly, unlike getPosition, which switches to subPosition for
        // substitutes.
        return this.position;
    }

    public void setFieldPositionX(float fieldPositionX) {
        this.fieldPositionX = fieldPositionX;
    }

    public void setFieldPositionY(float fieldPositionY) {
        this.fieldPositionY = fieldPositionY;
    }
}
