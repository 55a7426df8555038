/*
 * A round trip gives back an equal Date, since Date holds whole milliseconds; a timestamp of 0 is
 * the epoch itself.
 */
package converter;

import java.util.Date;

/**
 * Stores a date as epoch milliseconds; null stays null both ways.
 */
public class DateConverter {

    public Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }
}
