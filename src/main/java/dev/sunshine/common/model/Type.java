/*
 * Describes an order's kind as an int id with an order-side text and an employee-side text. It is
 * Parcelable so it can travel between Android components, and type_name is indexed by the TYPE_
 * codes.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Type implements Parcelable {
    public static final int TYPE_UNKNOWN=-1;
    public static final int TYPE_SEND=0;
    public static final int TYPE_INSTALL=1;
    public static final int TYPE_SEND_INSTALL=2;
    /**
     * Only codes 0 to 2 have entries, so type_name[TYPE_UNKNOWN] would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final String [] type_name=new String[]{
            "运输订单","安装订单","运输安装订单"
    };


    public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {

        @Override
        public Type createFromParcel(Parcel source) {
            return new Type(source);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };
    /**
     * emp_desc is null here; writeString and readString carry the null through a Parcel unchanged.
     */
    public static Type newSendInstallType() {
        return new Type(TYPE_SEND_INSTALL,type_name[TYPE_SEND_INSTALL],null);
    }
    private int id;
    private String order_desc;
    private String emp_desc;

    public Type(int type,String order_desc,String emp_desc){
        this.id=type;
        this.order_desc=order_desc;
        this.emp_desc=emp_desc;
    }

    /**
     * Reads id, order_desc and emp_desc in the same order writeToParcel writes them.
     */
    protected Type(Parcel in) {
        this.id = in.readInt();
        this.order_desc = in.readString();
        this.emp_desc = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getEmpDesc() {
        return emp_desc;
    }
    public String getOrderDesc() {
        return order_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.order_desc);
        dest.writeString(this.emp_desc);
    }

}
