/*
 * Holds a pre-match preview parsed by Simple XML from a Match element: raw team and match ids,
 * both teams' form, past meetings, totals, averages and a MatchData block. Its commit step runs
 * once parsing ends; it normalises the ids and uses them to pick the home and away entries out of
 * the Form, Totals and Averages lists. Team names come later from MatchPreviewContainer, through
 * setHomeTeam, setAwayTeam and setEntityTeams. Match getters with no preview data return fixed
 * defaults, and getStatus always gives PREMATCH.
 */
package com.galvimex.models.opta.f2;

import android.text.TextUtils;

import com.galvimex.models.opta.MatchData;
import com.galvimex.models.sport.Match;
import com.galvimex.models.sport.Player;
import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class MatchPreview extends Match implements Serializable {

    /**
     * Raw attribute values; commit passes the three ids, but not matchDayId, through
     * SportsUtils.extractId.
     */
    @Attribute(name = "Id", required = false)
    private String id;
    @Attribute(name = "HomeId", required = false)
    private String homeTeamId;
    @Attribute(name = "AwayId", required = false)
    private String awayTeamId;
    @Attribute(name = "MatchdayId", required = false)
    private String matchDayId;

    /**
     * All three lists use the entry name MatchData, but each is bound under its own wrapper
     * element, so Form, PreviousMeetings and PreviousMeetingsOtherComps stay apart.
     */
    @ElementList(entry = "MatchData", name = "Form", required = false)
    private List<TeamPreviousMatches> prevMatches;
    @ElementList(entry = "MatchData", name = "PreviousMeetings", required = false)
    private List<MatchData> previousMeetings;
    @ElementList(entry = "MatchData", name = "PreviousMeetingsOtherComps", required = false)
    private List<MatchData> previousMeetingsOtherComps;
    @Element(name = "Totals", required = false)
    private PreviewTotals totals;
    @Element(name = "Averages", required = false)
    private PreviewAverages averages;
    @Element(name = "MatchData", required = false)
    private MatchData matchData;

    /**
     * Derived in commit; each stays null when its XML section is missing or no entry's team id
     * equals the home or away id.
     */
    private TeamPreviousMatches homePrevMatches;
    private TeamPreviousMatches awayPrevMatches;
    private PreviewTeamStats homeStats;
    private PreviewTeamStats awayStats;
    private PreviewAvgStats homeAvgStats;
    private PreviewAvgStats awayAvgStats;
    /**
     * Never parsed; they hold 0 until setHomeRank or setAwayRank is called.
     */
    private int homeRank;
    private int awayRank;
    private String homeTeamName;
    private String awayTeamName;

    /**
     * Team id and name pairs given by setEntityTeams; fillTeamNames resolves names from them.
     */
    private List<PreviewEntities.EntityTeam> entityTeams;

    /**
     * Simple XML calls this once the element's fields are read, so sections can be matched no
     * matter what order they came in.
     */
    @Commit
    protected void commit() {

        // Ids are converted before any lookup, because the lookups compare them with child team
        // ids that the children's own commits pass through SportsUtils.extractId.
        id = SportsUtils.extractId(id);
        homeTeamId = SportsUtils.extractId(homeTeamId);
        awayTeamId = SportsUtils.extractId(awayTeamId);

        // Each block needs its section, since the lookup helpers iterate that section without a
        // null check.
        if (totals != null) {
            this.homeStats = getTeamStatsById(homeTeamId);
            this.awayStats = getTeamStatsById(awayTeamId);
        }

        if (prevMatches != null) {
            this.homePrevMatches = getPrevTeamMatchesById(homeTeamId);
            this.awayPrevMatches = getPrevTeamMatchesById(awayTeamId);
        }

        // The competition and season ids are copied into the Match base class only from the nested
        // MatchData.
        if (matchData != null) {
            setCompetitionId(matchData.getCompetitionId());
            setSeasonId(matchData.getSeasonId());
        }

        if (averages != null) {
            this.homeAvgStats = getAvgStatsById(homeTeamId);
            this.awayAvgStats = getAvgStatsById(awayTeamId);
        }
    }

    /**
     * Copies team names into both form lists and every past meeting, looking up each game's home
     * and away ids in entityTeams; any id with no match gets a null name.
     */
    private void fillTeamNames() {
        if (homePrevMatches != null) {
            homePrevMatches.setEntityTeams(entityTeams);
        }
        if (awayPrevMatches != null) {
            awayPrevMatches.setEntityTeams(entityTeams);
        }

        if (previousMeetings != null) {
            for (MatchData previousMeeting : previousMeetings) {
                previousMeeting.setHomeTeamName(MatchPreviewContainer.getTeamNameById(entityTeams, previousMeeting.getHomeTeamId()));
                previousMeeting.setAwayTeamName(MatchPreviewContainer.getTeamNameById(entityTeams, previousMeeting.getAwayTeamId()));
            }
        }
        if (previousMeetingsOtherComps != null) {
            for (MatchData previousMeetingsOtherComp : previousMeetingsOtherComps) {
                previousMeetingsOtherComp.setHomeTeamName(MatchPreviewContainer.getTeamNameById(entityTeams, previousMeetingsOtherComp.getHomeTeamId()));
                previousMeetingsOtherComp.setAwayTeamName(MatchPreviewContainer.getTeamNameById(entityTeams, previousMeetingsOtherComp.getAwayTeamId()));
            }
        }
    }

    /**
     * Linear search that returns the first entry whose id equals teamId, or null. TextUtils.equals
     * treats two nulls as equal, so a null teamId matches an entry with a null id. It must only be
     * called while totals is non-null.
     */
    private PreviewTeamStats getTeamStatsById(String teamId) {
        for (PreviewTeamStats previewTeamStats : totals.getTeams()) {
            if (TextUtils.equals(teamId, previewTeamStats.getTeamId())) {
                return previewTeamStats;
            }
        }
        return null;
    }

    private TeamPreviousMatches getPrevTeamMatchesById(String teamId) {
        for (TeamPreviousMatches teamPreviousMatches : prevMatches) {
            if (TextUtils.equals(teamId, teamPreviousMatches.getTeamId())) {
                return teamPreviousMatches;
            }
        }
        return null;
    }

    private PreviewAvgStats getAvgStatsById(String teamId) {
        for (PreviewAvgStats previewTeamAvg : averages.getTeams()) {
            if (TextUtils.equals(teamId, previewTeamAvg.getTeamId())) {
                return previewTeamAvg;
            }
        }
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getHomeTeamId() {
        return homeTeamId;
    }

    @Override
    public String getAwayTeamId() {
        return awayTeamId;
    }

    /**
     * matchDayId is not converted in commit, so the conversion happens here on every call.
     */
    public String getMatchDayId() {
        return matchDayId != null ? SportsUtils.extractId(matchDayId) : null;
    }

    @Override
    public String getVenueName() {
        return matchData != null ? matchData.getVenueName() : null;
    }

    @Override
    public long getDate() {
        // 0 means there was no MatchData element.
        return matchData != null ? matchData.getDate() : 0L;
    }

    /**
     * These Match values are constants here, whatever was parsed.
     */
    @Override
    public int getGameWeek() {
        return 0;
    }

    @Override
    public String getDisplayTime() {
        return null;
    }

    /**
     * Calling this again replaces the list and rewrites every name that fillTeamNames sets.
     */
    public void setEntityTeams(List<PreviewEntities.EntityTeam> entityTeams) {
        this.entityTeams = entityTeams;
        fillTeamNames();
    }

    @Override
    public String getHomeTeamName() {
        return homeTeamName;
    }

    /**
     * Called from MatchPreviewContainer.commit, which has both the team ids and the Entities list.
     */
    protected void setHomeTeam(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    @Override
    public String getAwayTeamName() {
        return awayTeamName;
    }

    protected void setAwayTeam(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    /**
     * Scores, penalties and time are fixed at 0 because the preview has no result data.
     */
    @Override
    public int getHomeTeamScore() {
        return 0;
    }

    @Override
    public int getAwayTeamScore() {
        return 0;
    }

    @Override
    public int getHomePenaltyScore() {
        return 0;
    }

    @Override
    public int getAwayPenaltyScore() {
        return 0;
    }

    @Override
    public int getHomePenaltyShootout() {
        return 0;
    }

    @Override
    public int getAwayPenaltyShootout() {
        return 0;
    }

    @Override
    public int getTime() {
        return 0;
    }

    /**
     * Always PREMATCH, whatever the MatchData date.
     */
    @Override
    public Status getStatus() {
        return Status.PREMATCH;
    }

    @Override
    public String getRoundName() {
        return null;
    }

    @Override
    public String getRoundNumber() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public LivePeriod getLivePeriod() {
        return null;
    }

    /**
     * Returns an immutable empty list on every call, so callers must not add to it.
     */
    @Override
    public List<Player> getHomePlayers() {
        return Collections.emptyList();
    }

    @Override
    public List<Player> getAwayPlayers() {
        return Collections.emptyList();
    }

    public TeamPreviousMatches getHomePrevMatches() {
        return homePrevMatches;
    }

    public TeamPreviousMatches getAwayPrevMatches() {
        return awayPrevMatches;
    }

    public PreviewTeamStats getHomeStats() {
        return homeStats;
    }

    public PreviewTeamStats getAwayStats() {
        return awayStats;
    }

    public PreviewAvgStats getHomeAvgStats() {
        return homeAvgStats;
    }

    public PreviewAvgStats getAwayAvgStats() {
        return awayAvgStats;
    }

    public int getHomeRank() {
        return homeRank;
    }

    public void setHomeRank(int homeRank) {
        this.homeRank = homeRank;
    }

    public int getAwayRank() {
        return awayRank;
    }

    public void setAwayRank(int awayRank) {
        this.awayRank = awayRank;
    }

    public List<MatchData> getPreviousMeetings() {
        return previousMeetings;
    }

    public List<MatchData> getPreviousMeetingsOtherComps() {
        return previousMeetingsOtherComps;
    }

    public MatchData getMatchData() {
        return matchData;
    }
}
