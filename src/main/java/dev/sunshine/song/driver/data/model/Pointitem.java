/*
 * Read-only points history entry matching the JSON shape in the class comment. Points is a float,
 * and there are no setters.
 */
package dev.sunshine.song.driver.data.model;

/**
 * {"time":"2015-05-20 11:11:50","remark":"账号已创建","points":0.0}
 *
 */
public class Pointitem {
    private String time;
    private String remark;
    private float points;
    
    public String getTime() {
        return time;
    }
    
    public String getRemark() {
        return remark;
    }
    
    public float getPoints() {
        return points;
    }
    
    
}
