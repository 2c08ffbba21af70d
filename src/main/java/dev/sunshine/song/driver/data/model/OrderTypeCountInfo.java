/*
 * Per-stage order counts: pickup, delivery, install, confirmation and completed. Each starts at 0,
 * so a count that was never set reads as zero.
 */
package dev.sunshine.song.driver.data.model;

public class OrderTypeCountInfo {

    //待取货订单数
    private int pickcount = 0;
    //配送中订单数
    private int distributioncount = 0;
    //待安装订单数
    private int toinstallcount = 0;
    //待确认订单数
    private int surecount = 0;
    //已完成订单数
    private int completecount = 0;

    public int getPickcount() {
        return pickcount;
    }

    /**
     * Setters accept any int, negatives included, and nothing here enforces a range or a relation
     * between the counts.
     */
    public void setPickcount(int pickcount) {
        this.pickcount = pickcount;
    }

    public int getDistributioncount() {
        return distributioncount;
    }

    public void setDistributioncount(int distributioncount) {
        this.distributioncount = distributioncount;
    }

    public int getToinstallcount() {
        return toinstallcount;
    }

    public void setToinstallcount(int toinstallcount) {
        this.toinstallcount = toinstallcount;
    }

    public int getSurecount() {
        return surecount;
    }

    public void setSurecount(int surecount) {
        this.surecount = surecount;
    }

    public int getCompletecount() {
        return completecount;
    }

    public void setCompletecount(int completecount) {
        this.completecount = completecount;
    }
}
