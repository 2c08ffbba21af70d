/*
 * Read-only reward record matching the JSON shape in the class comment: float amount, time string
 * and remark.
 */
package dev.sunshine.song.driver.data.model;

/**
 * {"money":0.8,"time":"2015-09-22 00:29:03","remark":"微信收货奖励0.8积分"}
 * 
 */
public class Vocheritem {
    private float money;
    private String time;
    private String remark;
    
    public float getMoney() {
        return money;
    }
    
    public String getRemark() {
        return remark;
    }
    
    public String getTime() {
        return time;
    }

}
