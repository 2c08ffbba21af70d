/*
 * Result of a red-packet grab, with a result code, a note, counts, the packet type, an amount and
 * extra info.
 */
package dev.sunshine.song.driver.data.model;

/**
 * @brief 抢红包结果：type 2000 抢到，2011 未开始，2013 已结束
 */
public class RedInfo {

    private int type;
    private String noteinfo;
    private int currentnum;
    private int totalnum;
    /**
     * Unlike type, redtype is a string, so compare it with "1" or "2", not with numbers.
     */
    private String redtype;     // 1 代金券 2 现金
    private String money;
    private String info;

    public int getType() {
        return type;
    }

    public String getNoteinfo() {
        return noteinfo;
    }

    public int getCurrentnum() {
        return currentnum;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public String getRedtype() {
        return redtype;
    }

    public String getMoney() {
        return money;
    }

    public String getInfo() {
        return info;
    }
}
