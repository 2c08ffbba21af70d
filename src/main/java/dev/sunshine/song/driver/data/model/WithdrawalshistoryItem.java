/*
 * One withdrawal record with time string, float amount and review state code. It is read-only,
 * with the state codes listed on getState.
 */
package dev.sunshine.song.driver.data.model;

public class WithdrawalshistoryItem {
    private String time;
    private float money;
    private int state;
    //{"money":37.09,"time":"2015-09-29 12:14","state":1},
    public float getMonery() {
        return money;
    }
    /**
     * 
     * @return 0未通过，1审核中，2已通过
     */
    public int getState() {
        return state;
    }
    
    public String getTime() {
        return time;
    }
}
