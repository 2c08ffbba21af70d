/*
 * Parcelable goods entry with name, quantity, unit and a list of picture addresses. It is embedded
 * in Address through writeTypedList.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 货物
 */
public class Goods implements Parcelable {

    /**
     * Address's createTypedArrayList uses this CREATOR to rebuild each Goods.
     */
    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {

        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    private String name; // 品名
    private String number; // 数量
    private String unit; // 单位
    private ArrayList<String> pic; // 图片地址

    /**
     * Reads the three strings, then the picture list, mirroring writeToParcel's order.
     */
    protected Goods(Parcel in) {
        this.name = in.readString();
        this.number = in.readString();
        this.unit = in.readString();
        // Pairs with writeStringList. A null list written there comes back as null, not as an
        // empty list.
        this.pic = in.createStringArrayList();
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getUnit() {
        return unit;
    }

    public ArrayList<String> getPic() {
        return pic;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeString(this.unit);
        dest.writeStringList(this.pic);
    }
}
