/*
 * Holds the date, attendance, match type and period of an F9 MatchInfo element, and turns the date
 * text into epoch milliseconds on demand.
 */
package com.galvimex.models.opta.f9;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 *         Represent "MatchInfo" tag(f9)
 */
@Root(strict = false)
public class F9MatchInfo implements Serializable {

    /** Date */
    @Element(name = "Date", required = false)
    private String date;

    /** Attendance */
    @Element(name = "Attendance", required = false)
    private String attendance;

    /** Match Type */
    @Attribute(name = "MatchType", required = false)
    private String matchType;

    /** Period */
    @Attribute(name = "Period", required = false)
    private String period;

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance. The pattern reads
     * eight date digits, a literal T, six time digits and a numeric zone offset such as +0100.
     */
    private static final ThreadLocal<SimpleDateFormat> FORMATTER_F9 = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.ENGLISH);
        }
    };

    /**
     * Returns 0 both when the Date element is absent and when the text does not match the pattern,
     * so 0 cannot be told apart from a real epoch-start date.
     */
    public long getDate() {
        if (date == null) {
            return 0;
        }
        try {
            return FORMATTER_F9.get().parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public String getAttendance() {
        return attendance;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getPeriod() {
        return period;
    }
}
