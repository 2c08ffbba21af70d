/*
 * Version data: minimum and newest version as floats, host, download URL and image list.
 */
package dev.sunshine.song.driver.data.model;

import java.util.List;

public class Minversion {
    /**
     * Compared as floats, so "2.1" and "2.10" are equal values.
     */
    private float minVersion;
    private float newVersion;
    private String host;
    /**
     * The "" default keeps the getter from returning null unless a caller sets null.
     */
    private String appADownLoadUrl = "";
    private List<String> imgs;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public float getNewVersion(){return newVersion;}

    public float getMinversion() {
        return minVersion;
    }
    
    public String getAppADownLoadUrl() {
        return appADownLoadUrl;
    }
    
    public void setAppADownLoadUrl(String appADownLoadUrl) {
        this.appADownLoadUrl = appADownLoadUrl;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
