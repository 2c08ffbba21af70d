/*
 * Parcelable bank card holding the bank name and card number.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡
 */
public class Bank implements Parcelable {

    public static final Parcelable.Creator<Bank> CREATOR = new Parcelable.Creator<Bank>() {

        @Override
        public Bank createFromParcel(Parcel source) {
            return new Bank(source);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };

    private String bankname; // 银行名称
    private String num; // 卡号

    /**
     * Builds a card through the setters. Both fields start null.
     */
    public Bank() {
    }

    /**
     * Reads bankname then num, the order writeToParcel writes them. Swapping either side exchanges
     * the two values.
     */
    protected Bank(Parcel in) {
        this.bankname = in.readString();
        this.num = in.readString();
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankname);
        dest.writeString(this.num);
    }
}
