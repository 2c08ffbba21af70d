/*
 * Mutable holder for one voucher's id, amount and limit value, read and written through plain
 * accessors with no checks or logic of its own.
 */
package dev.sunshine.song.driver.data.event;

public class CouponsEvent {
    private int mer_v_limit;//限制的范围（内部用）
    /**
     * The amount is kept as a double, and nothing here rounds it.
     */
    private double mer_v_money;//代金券金额
    private int mer_vouchersid;//代金券ID

    public int getMer_v_limit() {
        return mer_v_limit;
    }

    public void setMer_v_limit(int mer_v_limit) {
        this.mer_v_limit = mer_v_limit;
    }

    public double getMer_v_money() {
        return mer_v_money;
    }

    public void setMer_v_money(double mer_v_money) {
        this.mer_v_money = mer_v_money;
    }

    public int getMer_vouchersid() {
        return mer_vouchersid;
    }

    public void setMer_vouchersid(int mer_vouchersid) {
        this.mer_vouchersid = mer_vouchersid;
    }
}
