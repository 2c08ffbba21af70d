/*
 * Parcelable vehicle type with an id, a name, capacity text and pricing fields kept as strings.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车型
 */
public class Car implements Parcelable {

    /**
     * Recreates a Car through the protected Parcel constructor, which is the only constructor the
     * class declares.
     */
    public static final Parcelable.Creator<Car> CREATOR = new Parcelable.Creator<Car>() {

        @Override
        public Car createFromParcel(Parcel source) {
            return new Car(source);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };

    private int id; // 车型ID
    private String name; // 车型名称
    private String capacityStr; // 最大货物体积
    /**
     * Prices and distance are strings, so any fare calculation must parse them first.
     */
    private String startprice; // 起步价
    private String startkm; // 起步公里数
    private String overprice; // 超出后每公里价格

    /**
     * Reads the id as an int, then five strings, in the order writeToParcel writes them.
     */
    protected Car(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.capacityStr = in.readString();
        this.startprice = in.readString();
        this.startkm = in.readString();
        this.overprice = in.readString();
    }

    /**
     * Within this class, fields are assigned only by the Parcel constructor.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCapacityStr() {
        return capacityStr;
    }

    public String getStartprice() {
        return startprice;
    }

    public String getStartkm() {
        return startkm;
    }

    public String getOverprice() {
        return overprice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.capacityStr);
        dest.writeString(this.startprice);
        dest.writeString(this.startkm);
        dest.writeString(this.overprice);
    }
}
