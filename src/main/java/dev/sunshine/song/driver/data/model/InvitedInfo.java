/*
 * Lists invited people with name, phone, invitation time and the earnings each one brought.
 */
package dev.sunshine.song.driver.data.model;

import java.util.List;

/**
 * @brief 我邀请的人
 */
public class InvitedInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested entry. The time is kept as unparsed text and the earnings as a double.
     */
    public static class ListBean {
        private String name;
        private String phone;
        private String createtime;  // 邀请时间
        private double invitemoney; // 由此获得的收益

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreatetime() {
            return createtime;
        }

        public double getInvitemoney() {
            return invitemoney;
        }
    }
}
