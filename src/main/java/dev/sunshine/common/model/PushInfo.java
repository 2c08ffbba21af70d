/*
 * Holds one push token string, which starts as empty text rather than null.
 */
package dev.sunshine.common.model;

public class PushInfo {
    private  String hwToken="";

    public String getHwToken() {
        return hwToken;
    }

    public void setHwToken(String hwToken) {
        this.hwToken = hwToken;
    }
}
