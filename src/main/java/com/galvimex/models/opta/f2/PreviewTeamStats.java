/*
 * Parses one team's totals block. Stat entries are given directly inside the element, and each has
 * a type. On commit the entries are indexed by type into a map, and the list is then swapped for
 * an empty one. After that, reads go through getStatByType.
 */
package com.galvimex.models.opta.f2;

import com.galvimex.utils.SportsUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class PreviewTeamStats implements Serializable {

    @Attribute(name = "uID", required = false)
    private String teamId;
    @ElementList(entry = "Stat", inline = true, required = false)
    private List<PreviewStat> stats;

    /**
     * Built in commit; getStatByType throws a NullPointerException if called before commit has
     * run.
     */
    private Map<String, PreviewStat> statsMap;

    @Commit
    protected void commit() {
        teamId = SportsUtils.extractId(teamId);
        statsMap = new HashMap<>();
        if (stats != null) {
            for (PreviewStat stat : stats) {
                // HashMap keeps one entry per key, so if two stats share a type, the later one
                // wins.
                statsMap.put(stat.getType(), stat);
            }
        }
        // After commit getStats always returns an empty list, even when stats were parsed.
        stats = Collections.emptyList();
    }

    public PreviewStat getStatByType(String type) {
        return statsMap.get(type);
    }

    public List<PreviewStat> getStats() {
        return stats;
    }

    public String getTeamId() {
        return teamId;
    }

    private static final ThreadLocal<SimpleDateFormat> FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        }
    };
}
