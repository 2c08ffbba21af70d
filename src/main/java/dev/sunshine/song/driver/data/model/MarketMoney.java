/*
 * Carries invitation earnings as a summary list plus per-day amounts.
 */
package dev.sunshine.song.driver.data.model;

import java.util.List;

/**
 * @brief 邀请收益汇总（account 只用第一条）和每日收益
 */
public class MarketMoney {

    /**
     * Because this is a list, it may be null or empty. Check it before reading the first element.
     */
    private List<AccountBean> account;
    private List<DatasBean> datas;

    public List<AccountBean> getAccount() {
        return account;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class AccountBean {
        /**
         * Amounts are doubles. DataUtil.changeTwoFormat can render them with two decimals after
         * String.valueOf.
         */
        private double daymoney;    // 今日收益
        private double totalleft;   // 余额
        private double monthmoney;  // 本月收益
        private double total;       // 累计收益
        private double cashtotal;   // 可提现金额

        public double getDaymoney() {
            return daymoney;
        }

        public double getTotalleft() {
            return totalleft;
        }

        public double getMonthmoney() {
            return monthmoney;
        }

        public double getTotal() {
            return total;
        }

        public double getCashtotal() {
            return cashtotal;
        }
    }

    public static class DatasBean {
        /**
         * The day is kept as unparsed text.
         */
        private String day;
        private double invitemoney;

        public String getDay() {
            return day;
        }

        public double getInvitemoney() {
            return invitemoney;
        }
    }
}
