/*
 * Maps one MatchData element of a fixture feed onto the sport Match model. Simple XML fills the
 * annotated fields, and then commit normalises the id, passes the competition and season ids to
 * Match and hands the MatchInfo period to BaseMatchOpta, which derives status and live period from
 * it. Side-specific getters scan the TeamData list for the "Home" or "Away" entry, and venue and
 * city come from Stat tags, with 0, 0L or null when a part is absent. Team objects and names are
 * not part of the element; they stay null until setTeams or the name setters are called.
 */
package com.galvimex.models.opta;

import android.text.TextUtils;

import com.galvimex.models.sport.Player;
import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * Represent "MatchData" tag of the fixture feeds (f1, f2): one match with its MatchInfo, a
 * TeamData per side and the venue and city as Stat tags. Without line-ups, so the player lists are
 * empty. Team names are set by the document that holds the match.
 */
@Root(strict = false)
public class MatchData extends BaseMatchOpta implements Serializable {

    /**
     * Raw uID; commit replaces it with its SportsUtils.extractId form, which getId returns.
     */
    @Attribute(name = "uID", required = false)
    private String id;

    @Attribute(name = "competition_id", required = false)
    private String competition;

    @Attribute(name = "season_id", required = false)
    private String season;

    /**
     * Null when the element is missing, and every getter that reads it then falls back to 0, 0L or
     * null.
     */
    @Element(name = "MatchInfo", required = false)
    private MatchInfo matchInfo;

    /**
     * Lookups take the first entry whose Side matches exactly, so any later entry for the same
     * side is never read.
     */
    @ElementList(entry = "TeamData", inline = true, required = false)
    private List<TeamData> teamDatas;

    /**
     * Stat children of MatchData itself; getStat reads Venue and City from here.
     */
    @ElementList(entry = "Stat", inline = true, required = false)
    private List<Stat> stats;

    /**
     * Not mapped from XML, so these stay null until setTeams or the name setters fill them.
     */
    private Team homeTeam;
    private Team awayTeam;
    private String homeTeamName;
    private String awayTeamName;

    @Commit
    protected void commit() {
        id = SportsUtils.extractId(id);
        // A document that holds several matches may set these again for all of them.
        setCompetitionId(competition);
        setSeasonId(season);
        if (matchInfo != null) {
            // Without this, BaseMatchOpta has no period and getStatus and getLivePeriod both
            // return null, which is the state a match with no MatchInfo keeps.
            setPeriod(matchInfo.period);
        }
    }

    /**
     * Linear scan; TextUtils.equals is null-safe and case-sensitive, so "home" would not match
     * "Home", and a missing list or side gives null.
     */
    private TeamData getTeamData(String side) {
        if (teamDatas != null) {
            for (TeamData teamData : teamDatas) {
                if (TextUtils.equals(teamData.side, side)) {
                    return teamData;
                }
            }
        }
        return null;
    }

    /**
     * First Stat whose Type matches; its text may itself be null, and a missing list or type also
     * gives null.
     */
    private String getStat(String type) {
        if (stats != null) {
            for (Stat stat : stats) {
                if (TextUtils.equals(stat.getType(), type)) {
                    return stat.getValue();
                }
            }
        }
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    @Override
    public String getHomeTeamId() {
        // TeamRef was already extracted in the TeamData commit, so this id is in normalised form.
        TeamData teamData = getTeamData("Home");
        return teamData != null ? teamData.teamId : null;
    }

    @Override
    public String getAwayTeamId() {
        TeamData teamData = getTeamData("Away");
        return teamData != null ? teamData.teamId : null;
    }

    @Override
    public int getHomeTeamScore() {
        TeamData teamData = getTeamData("Home");
        // 0 both when the side is absent and when Score is missing, since the int field defaults
        // to 0, so a goalless side and a missing one look the same.
        return teamData != null ? teamData.score : 0;
    }

    @Override
    public int getAwayTeamScore() {
        TeamData teamData = getTeamData("Away");
        return teamData != null ? teamData.score : 0;
    }

    /**
     * The shoot-out score. The fixture feeds give only the score, so the shoot-out getters give
     * the same value.
     */
    @Override
    public int getHomePenaltyScore() {
        TeamData teamData = getTeamData("Home");
        // Reads ShootOutScore, which also reads as 0 when the attribute is absent.
        return teamData != null ? teamData.shootOutScore : 0;
    }

    @Override
    public int getAwayPenaltyScore() {
        TeamData teamData = getTeamData("Away");
        return teamData != null ? teamData.shootOutScore : 0;
    }

    @Override
    public int getHomePenaltyShootout() {
        // Delegates, so the shoot-out and penalty getters always agree.
        return getHomePenaltyScore();
    }

    @Override
    public int getAwayPenaltyShootout() {
        return getAwayPenaltyScore();
    }

    @Override
    public List<Player> getHomePlayers() {
        // The shared immutable empty list, so callers cannot add players to it.
        return Collections.emptyList();
    }

    @Override
    public List<Player> getAwayPlayers() {
        return Collections.emptyList();
    }

    @Override
    public long getDate() {
        // 0L both when MatchInfo is missing and when its date fails to parse, so the value alone
        // does not tell the two apart.
        return matchInfo != null ? matchInfo.getDate() : 0L;
    }

    @Override
    public int getGameWeek() {
        return matchInfo != null ? matchInfo.matchDay : 0;
    }

    @Override
    public String getRoundName() {
        // Taken from the RoundType attribute of MatchInfo.
        return matchInfo != null ? matchInfo.roundType : null;
    }

    @Override
    public String getRoundNumber() {
        return matchInfo != null ? matchInfo.roundNumber : null;
    }

    @Override
    public String getVenueId() {
        // The venue id is extracted on each call rather than at commit, so MatchInfo keeps the raw
        // Venue_id.
        return matchInfo != null ? SportsUtils.extractId(matchInfo.venueId) : null;
    }

    @Override
    public String getVenueName() {
        // Text of the Stat with Type "Venue"; getCity reads Type "City" the same way.
        return getStat("Venue");
    }

    @Override
    public String getCity() {
        return getStat("City");
    }

    @Override
    public String getTimezone() {
        return matchInfo != null ? matchInfo.timezone : null;
    }

    @Override
    public Team getHomeTeam() {
        return homeTeam;
    }

    @Override
    public Team getAwayTeam() {
        return awayTeam;
    }

    /**
     * Links the team and takes its name.
     */
    public void setTeams(Team homeTeam, Team awayTeam) {
        // Overwrites any names given earlier through setHomeTeamName or setAwayTeamName, and a
        // null team clears that side's name.
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        homeTeamName = homeTeam != null ? homeTeam.getName() : null;
        awayTeamName = awayTeam != null ? awayTeam.getName() : null;
    }

    @Override
    public String getHomeTeamName() {
        return homeTeamName;
    }

    /**
     * Sets a name without a Team; a later setTeams call replaces it.
     */
    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    @Override
    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    /**
     * Represent "MatchInfo" tag (f1, f2): <MatchInfo MatchDay="3" Period="PreMatch" ...>
     * <Date>2021-09-19 20:45:00</Date><TZ>CET</TZ></MatchInfo>.
     */
    @Root(strict = false)
    public static class MatchInfo implements Serializable {

        /**
         * An int, so an absent MatchDay reads as 0 through getGameWeek.
         */
        @Attribute(name = "MatchDay", required = false)
        private int matchDay;

        /**
         * Copied into BaseMatchOpta by the outer commit; for example "PreMatch" becomes PRE_MATCH
         * there, and getStatus gives PREMATCH.
         */
        @Attribute(name = "Period", required = false)
        private String period;

        @Attribute(name = "RoundType", required = false)
        private String roundType;

        @Attribute(name = "RoundNumber", required = false)
        private String roundNumber;

        /**
         * Kept raw here; getVenueId extracts it when read.
         */
        @Attribute(name = "Venue_id", required = false)
        private String venueId;

        /**
         * Kept as text and parsed only in getDate, with the pattern yyyy-MM-dd HH:mm:ss.
         */
        @Element(name = "Date", required = false)
        private String date;

        @Element(name = "TZ", required = false)
        private String timezone;

        public int getMatchDay() {
            return matchDay;
        }

        /**
         * Epoch milliseconds of the local date in the TZ zone (UTC without one). Opta's "BST" is
         * British summer time, which Java would read as Bangladesh. 0 when the date does not parse.
         */
        public long getDate() {
            // A new format is built on each call, so no SimpleDateFormat instance, which is not
            // thread-safe, is shared between callers.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // With TZ "BST", a 20:45:00 kick-off in British summer time reads as 19:45 UTC, and
            // with no TZ it reads as 20:45 UTC; an id that TimeZone does not know falls back to
            // GMT.
            String zone = timezone == null ? "UTC" : "BST".equals(timezone) ? "Europe/London" : timezone;
            format.setTimeZone(TimeZone.getTimeZone(zone));
            try {
                // A null date makes parse throw, and the catch turns that, like a malformed
                // string, into 0L; the format is lenient by default, so an out-of-range field such
                // as hour 24 rolls into the next day instead of failing.
                return format.parse(date).getTime();
            } catch (Exception e) {
                return 0L;
            }
        }
    }

    @Root(strict = false)
    private static class TeamData implements Serializable {

        /**
         * Compared exactly with "Home" and "Away".
         */
        @Attribute(name = "Side", required = false)
        private String side;

        @Attribute(name = "TeamRef", required = false)
        private String teamId;

        @Attribute(name = "Score", required = false)
        private int score;

        @Attribute(name = "ShootOutScore", required = false)
        private int shootOutScore;

        @Commit
        protected void commit() {
            // F1SoccerDocument looks up teams by this extracted id.
            teamId = SportsUtils.extractId(teamId);
        }
    }
}
