/*
 * Carries app version data: minimum and newest versions as floats, a download URL, a host and a
 * list of image strings, all with plain accessors.
 */
package dev.sunshine.common.model;

import java.util.List;

public class Minversion {
    /**
     * Versions compare as floats, so 1.10 and 1.1 are the same value; these two have getters but
     * no setters, unlike the other fields.
     */
    private float minVersion;
    private float newVersion;
    private String appADownLoadUrl = "";
    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public float getNewVersion() {
        return newVersion;
    }

    public float getMinversion() {
        return minVersion;
    }

    public String getAppADownLoadUrl() {
        return appADownLoadUrl;
    }

    public void setAppADownLoadUrl(String appADownLoadUrl) {
        this.appADownLoadUrl = appADownLoadUrl;
    }

    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
