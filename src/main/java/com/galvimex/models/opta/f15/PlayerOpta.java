/*
 * Maps one Player element to its ids, position, status, name parts and Stat list. After parsing,
 * commit() rewrites the uID and PlayerRef values through SportsUtils.extractId.
 * commitFromParent(team) must follow, because it stores the team, copies its id and builds the
 * PersonStatsOpta that getPersonStats returns. Until then, team and personStats are null. Position
 * checks read SubPosition for substitutes and Position for everyone else. The field coordinates
 * are never parsed and stay 0 until a caller sets them.
 */
package com.galvimex.models.opta.f15;

import android.util.Log;

import com.galvimex.models.opta.PersonName;
import com.galvimex.models.opta.Stat;
import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class PlayerOpta extends FootballPlayer implements Serializable {

    @Attribute(name = "uID", required = false)
    private String id;

    @ElementList(entry = "Stat", inline = true, required = false)
    private List<Stat> stats;

    /**
     * These constants are matched exactly, case included, against the Position, SubPosition and
     * Status attributes.
     */
    private final static String FORWARD = "Forward";
    private final static String STRIKER = "Striker";
    private final static String DEFENDER = "Defender";
    private final static String GOALKEEPER = "Goalkeeper";
    private final static String MIDFIELDER = "Midfielder";

    private final static String SUB = "Sub";

    @Attribute(name = "PlayerRef", required = false)
    private String playerRef;

    @Element(name = "Name", required = false)
    private String name;

    @Element(name = "PersonName", required = false)
    private PersonName personName;

    @Attribute(name = "Status", required = false)
    private String status;

    @Attribute(name = "Position", required = false)
    private String position;

    @Attribute(name = "SubPosition", required = false)
    private String subPosition;

    @Attribute(name = "ShirtNumber", required = false)
    private String shirtNumber;

    /**
     * Back-reference to the owning team, set only by commitFromParent.
     */
    private F15Team team;

    private String teamId;

    private PersonStatsOpta personStats;

    /**
     * The coordinate fields are plain state for callers; parsing never fills them.
     */
    private float fieldPositionX;

    private float fieldPositionY;

    @Override
    public boolean isSubstitute() {
        // Only an exact "Sub" status counts; a missing status means not a substitute.
        return status != null && status.equals(SUB);
    }

    @Override
    public String getValue() {
        return null;
    }

    public List<Stat> getStats() {
        return stats;
    }

    @Override
    public PersonStats getPersonStats() {
        return personStats;
    }

    public F15Team getTeam() {
        return team;
    }

    /**
     * teamId is assigned before the stats object is built so that it receives the team's id. With
     * a null team, teamId keeps its earlier value. Each call replaces personStats and uses
     * getShortName as the display name.
     */
    public void commitFromParent(F15Team team) {
        this.team = team;
        if (team != null)
            teamId = team.getTeamId();

        this.personStats = new PersonStatsOpta(getTeamId(), getId(), getShortName(), getStats());
    }

    @Commit
    public void commit() {
        playerRef = SportsUtils.extractId(playerRef);
        id = SportsUtils.extractId(id);
    }

    /**
     * Equality uses getId(), so it falls back to PlayerRef. A player with no id is never equal to
     * anything, itself included.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlayerOpta))
            return false;
        if (getId() == null)
            return false;
        return getId().equals(((PlayerOpta) o).getId());
    }

    /**
     * Order of choice: known name, then first initial plus last name (first "Jane", last "Doe"
     * gives "J. Doe"), then last name alone, and finally the plain Name element.
     */
    @Override
    @Deprecated
    public String getShortName() {
        if (personName != null) {
            if (personName.getKnownName() != null) {
                return personName.getKnownName();
            } else if (personName.getFirstName() != null && personName.getLastName() != null) {
                return String.format(Locale.FRANCE, "%s. %s", personName.getFirstName()
                        .substring(0, 1), personName.getLastName());
            } else if (personName.getLastName() != null) {
                return personName.getLastName();
            }
        }
        return name;
    }

    @Override
    public String getName() {
        // Unlike getShortName, the Name element wins here. After it come the known name, then
        // whichever of first and last name is present, then both joined by a space.
        if (name != null) {
            return name;
        }

        if (this.personName != null) {
            if (this.personName.getKnownName() != null) {
                return personName.getKnownName();
            }
            if (personName.getFirstName() == null) {
                return personName.getLastName();
            }
            if (personName.getLastName() == null) {
                return personName.getFirstName();
            }
            return personName.getFirstName() + " " + personName.getLastName();
        }

        return null;
    }

    @Override
    public String getTeamId() {
        // The stored id goes through extractId on every read, so values from setTeamId are handled
        // the same way as the team's id.
        return SportsUtils.extractId(teamId);
    }

    /**
     * Parses the first matching stat as an int. If parsing fails, the error is logged and later
     * matches are tried. Returns 0 when none parse, so a missing stat and a real 0 look the same.
     */
    public int getStatInt(String type) {
        if (stats != null && type != null) {
            for (Stat stat : stats) {
                if (type.equalsIgnoreCase(stat.getType())) {
                    try {
                        return Integer.parseInt(stat.getValue());
                    } catch (Exception e) {
                        Log.e("opta xml", "error while parse int stat", e);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns the raw value of the first stat whose type matches without regard to case, or null.
     */
    public String getStat(String type) {
        if (stats != null && type != null) {
            for (Stat stat : stats) {
                if (type.equalsIgnoreCase(stat.getType())) {
                    return stat.getValue();
                }
            }
        }
        return null;
    }

    public int getFormationPlace() {
        // Gives 0 when the player has no formation_place stat.
        return getStatInt("formation_place");
    }

    public boolean isDefender() {
        if (isSubstitute()) {
            return subPosition != null && subPosition.equals(DEFENDER);
        }
        return position != null && position.equals(DEFENDER);
    }

    public boolean isMidfielder() {
        if (isSubstitute()) {
            return subPosition != null && subPosition.equals(MIDFIELDER);
        }
        return position != null && position.equals(MIDFIELDER);
    }

    /**
     * Starters also count as forwards with "Striker"; for substitutes only "Forward" is checked.
     */
    public boolean isForward() {
        if (isSubstitute()) {
            return subPosition != null && subPosition.equals(FORWARD);
        }
        return position != null && (position.equals(FORWARD) || position.equals(STRIKER));
    }

    public boolean isGoalkeeper() {
        if (isSubstitute()) {
            return subPosition != null && subPosition.equals(GOALKEEPER);
        }
        return position != null && position.equals(GOALKEEPER);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getPlayerRef() {
        return playerRef;
    }

    public String getStatus() {
        return status;
    }

    public String getPosition() {
        return position;
    }

    @Override
    public String getShirtNumber() {
        return shirtNumber;
    }

    public float getFieldPositionX() {
        return fieldPositionX;
    }

    public void setFieldPositionX(float fieldPositionX) {
        this.fieldPositionX = fieldPositionX;
    }

    public float getFieldPositionY() {
        return fieldPositionY;
    }

    public void setFieldPositionY(float fieldPositionY) {
        this.fieldPositionY = fieldPositionY;
    }

    public void setPersonName(PersonName personName) {
        this.personName = personName;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getId() {
        // Falls back to PlayerRef when uID is absent; commit() has already passed both through
        // extractId.
        return id != null ? id : playerRef;
    }

    public PersonName getPersonName() {
        return personName;
    }

}
