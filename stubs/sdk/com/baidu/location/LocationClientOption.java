// Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry): the fix interval and whether
// GPS is used; the coordinate type is only kept, fixes come as Android reports them.
package com.baidu.location;

public class LocationClientOption {
    String mCoorType;
    int mScanSpan;
    boolean mOpenGps;

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** Least time between fixes, in milliseconds. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    /** Addresses, notification mode, process and cache handling: nothing to change here. */
    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }
}
