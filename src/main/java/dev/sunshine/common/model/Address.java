/*
 * Parcelable loading or unloading point of an order that carries location, contact, quantity
 * fields and a goods list. The Parcel constructor and writeToParcel must keep the same field
 * order, because a Parcel is read back by position.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单的装卸货地点
 */
public class Address implements Parcelable {

    /**
     * Rebuilds an Address through the protected Parcel constructor. newArray lets the framework
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {

        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    private String address; // 地址
    private double latitude; // 纬度
    private double longitude; // 经度
    private String custName; // 联系人
    private String custPhone; // 联系电话
    private String remarks; // 备注
    private int block_num; // 块数
    private int soft_num; // 软件数
    private String name; // 品名
    private String number; // 数量
    private String volume; // 体积
    private String weight; // 重量
    private List<Goods> products; // 货物

    /**
     * Leaves every field null or zero. Setters exist only for the address, coordinates and contact
     * fields.
     */
    public Address() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: address, two doubles, three strings, two
     * ints, four strings, then the goods list. Inserting a field on one side only shifts every
     * later read.
     */
    protected Address(Parcel in) {
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.custName = in.readString();
        this.custPhone = in.readString();
        this.remarks = in.readString();
        this.block_num = in.readInt();
        this.soft_num = in.readInt();
        this.name = in.readString();
        this.number = in.readString();
        this.volume = in.readString();
        this.weight = in.readString();
        // Uses Goods.CREATOR to rebuild each element written by writeTypedList. A null list
        // written there reads back as null.
        this.products = in.createTypedArrayList(Goods.CREATOR);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * block_num, soft_num and the later fields have getters only, so within this class they are
     * assigned only by the Parcel constructor.
     */
    public int getBlock_num() {
        return block_num;
    }

    public int getSoft_num() {
        return soft_num;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getVolume() {
        return volume;
    }

    public String getWeight() {
        return weight;
    }

    public List<Goods> getProducts() {
        return products;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.custName);
        dest.writeString(this.custPhone);
        dest.writeString(this.remarks);
        dest.writeInt(this.block_num);
        dest.writeInt(this.soft_num);
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeString(this.volume);
        dest.writeString(this.weight);
        // Each Goods is written through its own writeToParcel, so Goods must keep its own read and
        // write order consistent as well.
        dest.writeTypedList(this.products);
    }
}
