package com.galvimex.models.opta.f26;

import com.galvimex.utils.SportsUtils;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 *
 *         Represent "Result" tag (f26): <Result game_id="g803201" period="SecondHalf" minute="67"
 *         home_score="1" away_score="0"/>. The period uses the Opta period names.
 */
@Root(strict = false)
public class F26Result implements Serializable {

    @Attribute(name = "game_id", required = false)
    private String gameId;

    @Attribute(name = "period", required = false)
    private String period;

    @Attribute(name = "minute", required = false)
    private int minute;

    @Attribute(name = "home_score", required = false)
    private int homeScore;

    @Attribute(name = "away_score", required = false)
    private int awayScore;

    @Commit
    protected void commit() {
        // The same form as the F1 match ids.
        gameId = SportsUtils.extractId(gameId);
    }

    public String getGameId() {
        return gameId;
    }

    public String getPeriod() {
        return period;
    }

    public int getMinute() {
        return minute;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }
}
