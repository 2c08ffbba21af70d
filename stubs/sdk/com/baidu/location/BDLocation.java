// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one fix (position, accuracy radius,
// bearing) taken from an android.location.Location; Parcelable so it can ride in an Intent.
package com.baidu.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private final float mDirection;

    BDLocation(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mRadius = location.getAccuracy();
        mDirection = location.getBearing();
    }

    private BDLocation(Parcel in) {
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mRadius = in.readFloat();
        mDirection = in.readFloat();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return mRadius;
    }

    /** Bearing in degrees clockwise from north. */
    public float getDirection() {
        return mDirection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeFloat(mRadius);
        dest.writeFloat(mDirection);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
