/*
 * Read-only transaction record with action code, type, amount and time string. With no setters,
 * fields keep their defaults unless filled by reflection.
 */
package dev.sunshine.song.driver.data.model;

/**
 * @brief 交易记录
 */
public class AccountRecord {
    
    private int action;
    private String type;
    private double money;
    private String time;
    
    public int getAction() {
        return action;
    }
    
    public String getType() {
        return type;
    }

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
