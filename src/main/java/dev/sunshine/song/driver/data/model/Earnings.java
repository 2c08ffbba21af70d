/*
 * Invitation earnings history, as a list of entries with time, type and amount.
 */
package dev.sunshine.song.driver.data.model;

import java.util.List;

/**
 * @brief 邀请收益明细
 */
public class Earnings {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The time stays as text. DateUtil.parse with this pattern turns it into a Date.
         */
        private String happentime;  // yyyyMMdd HH:mm:ss
        private String type;
        private double invitemoney;

        public String getHappentime() {
            return happentime;
        }

        public String getType() {
            return type;
        }

        public double getInvitemoney() {
            return invitemoney;
        }
    }
}
