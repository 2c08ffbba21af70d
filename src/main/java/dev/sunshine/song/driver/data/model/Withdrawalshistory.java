/*
 * Wraps the list of withdrawal records from the JSON shown. The field is package-private and stays
 * null until it is filled.
 */
package dev.sunshine.song.driver.data.model;

import java.util.List;

/**
 * {"list":[{"time":"2015-08-09 12:00","money":12.54,"state":1},
 * {"time":"2015-09-09 12:00","money":12.54,"state":2}]"total":2}
 *
 */
public class Withdrawalshistory {
     List<WithdrawalshistoryItem> list;

    public List<WithdrawalshistoryItem> getList() {
        return list;
    }
}
