/*
 * Holds one order's details as values: the parties, addresses with coordinates, times, rating,
 * vehicle, amounts, goods, route points and employee. It lets Android pass an order between
 * components through a Parcel. The Parcel constructor reads values back in exactly the sequence
 * writeToParcel writes them, so the two methods must be changed together. CREATOR is the hook
 * Android calls to run that constructor. setStatus is the only setter, so status is the one field
 * callers can change on a built order.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OtherOrder implements Parcelable
{
    /**
     * Android looks up this public static field by the name CREATOR. It calls createFromParcel to
     * rebuild an order from bytes made by writeToParcel, and newArray to allocate a typed array
     * when unparceling several orders.
     */
    public static final Parcelable.Creator<OtherOrder> CREATOR = new Parcelable.Creator<OtherOrder>() {

        @Override
        public OtherOrder createFromParcel(Parcel source) {
            return new OtherOrder(source);
        }

        @Override
        public OtherOrder[] newArray(int size) {
            return new OtherOrder[size];
        }
    };

    /**
     * The order and employee identifiers are text but the merchant identifier is an int, so each
     * field's Parcel call must use the matching readString or readInt.
     */
    private String orderid;
    private int ordertype;
    private String ordertypename;
    private int status;
    private int merchantid;
    private String mername;
    private String merphone;
    private String custname;
    private String custphone;
    private String oriaddress;
    private String desaddress;
    /**
     * Origin and destination coordinates are parceled as doubles: origin longitude and latitude
     * first, then destination longitude and latitude.
     */
    private double orilongitude;
    private double orilatitude;
    private double deslongitude;
    private double deslatitude;
    private int rate;
    private String ratecontent;
    /**
     * Times are kept as plain strings; nothing here parses or checks their format.
     */
    private String createtime;
    private String finishtime;
    private String starttime;
    private String ratetime;
    private String note;
    private int cartype;
    private String carname;
    private double distance;
    /**
     * The main amounts are doubles, while the discount, voucher and wood amounts further down are
     * floats. Each field's Parcel call must use the same width, or every value after it is
     * misread.
     */
    private double money;
    private double movemoney;
    private double dmoney;
    private double dmovemoney;
    private double installmoney;
    /**
     * Parceled with writeTypedList and rebuilt through Goods.CREATOR, so Goods must itself be
     * Parcelable.
     */
    private List<Goods> products;
    private String empid;
    private String empname;
    private String empphone;
    /**
     * Parceled with writeList, which stores each Address along with its class name; that is why
     * the reader passes Address's class loader.
     */
    private ArrayList<Address> points;
    private float discountmoney;
    private float discountMoveMoney;
    private float moveMoneyVoucher;
    private float woodmoney;
    private float dwoodmoney;
    private float rwoodmoney;
    /**
     * woodmoneypics has a getter but is not written to the Parcel, unlike woodmoneypic, so it is
     * null in a copy rebuilt from a Parcel.
     */
    private String woodmoneypics;
    private String woodmoneypic;
    private int haswoodmoney;
    /**
     * The Parcel methods neither write nor read the fields from isbespeak through installpics, so
     * an unparceled copy returns 0 or null from their getters.
     */
    private int isbespeak;
    private int isneedcarry;
    private int isneedbackbill;
    private float backgoodsmoney;
    private float dmovemoneyvoucher;
    private float ddiscountmovemoney;
    private String logisticsvoucherpics;
    private float ddiscountmoney;
    private int isneedbackgoodsmoney;
    private String bespeaktime;
    private String installpics;

    /**
     * The Parcel writes these two in the opposite order to their declaration: emp_overallrate
     * first, then mer_overallrate.
     */
    private float mer_overallrate;
    private float emp_overallrate;

    public int getIsbespeak() {
        return isbespeak;
    }

    public int getIsneedbackbill() {
        return isneedbackbill;
    }

    public int getIsneedbackgoodsmoney() {
        return isneedbackgoodsmoney;
    }

    public String getBespeaktime() {
        return bespeaktime;
    }

    public int getIsneedcarry() {
        return isneedcarry;
    }

    public float getBackgoodsmoney() {
        return backgoodsmoney;
    }

    public int getHaswoodmoney() {
        return haswoodmoney;
    }

    public float getDmovemoneyvoucher() {
        return dmovemoneyvoucher;
    }

    public float getDdiscountmovemoney() {
        return ddiscountmovemoney;
    }

    public float getDdiscountmoney() {
        return ddiscountmoney;
    }

    public float getWoodmoney() {
        return woodmoney;
    }

    public float getDwoodmoney() {
        return dwoodmoney;
    }

    public float getRwoodmoney() {
        return rwoodmoney;
    }

    public String getInstallpics() {
        return installpics;
    }

    public String getLogisticsvoucherpics() {
        return logisticsvoucherpics;
    }

    public String getWoodmoneypic() {
        return woodmoneypic;
    }

    /**
     * Parcel values carry no names, so each read must sit at the same position as its write. For
     * example, swapping the readInt for ordertype with the readString for ordertypename would make
     * both, and every later field, come from the wrong bytes. The constructor is protected, so
     * code outside the package and its subclasses gets instances through CREATOR.
     */
    protected OtherOrder(Parcel in) {
        this.orderid = in.readString();
        this.ordertype = in.readInt();
        this.ordertypename = in.readString();
        this.status = in.readInt();
        this.merchantid = in.readInt();
        this.mername = in.readString();
        this.merphone = in.readString();
        this.custname = in.readString();
        this.custphone = in.readString();
        this.oriaddress = in.readString();
        this.desaddress = in.readString();
        this.orilongitude = in.readDouble();
        this.orilatitude = in.readDouble();
        this.deslongitude = in.readDouble();
        this.deslatitude = in.readDouble();
        this.rate = in.readInt();
        this.ratecontent = in.readString();
        this.createtime = in.readString();
        this.finishtime = in.readString();
        this.starttime = in.readString();
        this.ratetime = in.readString();
        this.note = in.readString();
        this.cartype = in.readInt();
        this.carname = in.readString();
        this.distance = in.readDouble();
        this.money = in.readDouble();
        this.movemoney = in.readDouble();
        this.dmoney = in.readDouble();
        this.dmovemoney = in.readDouble();
        this.installmoney = in.readDouble();
        // Each element is built by Goods.CREATOR. A null list written by writeTypedList comes back
        // as null rather than empty.
        this.products = in.createTypedArrayList(Goods.CREATOR);
        this.empid = in.readString();
        this.empname = in.readString();
        this.empphone = in.readString();
        // Address's class loader lets readArrayList find and instantiate the class names that
        // writeList stored.
        this.points = in.readArrayList(Address.class.getClassLoader());
        this.discountmoney = in.readFloat();
        this.discountMoveMoney = in.readFloat();
        this.moveMoneyVoucher = in.readFloat();
        this.woodmoney = in.readFloat();
        this.dwoodmoney = in.readFloat();
        this.rwoodmoney = in.readFloat();
        this.woodmoneypic = in.readString();
        this.haswoodmoney = in.readInt();
        // Reads emp_overallrate before mer_overallrate, matching the last two writes.
        this.emp_overallrate = in.readFloat();
        this.mer_overallrate = in.readFloat();
    }

    public float getEmp_overallrate() {
        return emp_overallrate;
    }

    public float getMer_overallrate() {
        return mer_overallrate;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public String getOrdertypename() {
        return ordertypename;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Because status is parceled, a value set here carries over to copies made afterwards through
     * writeToParcel.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public String getMername() {
        return mername;
    }

    public String getMerphone() {
        return merphone;
    }

    public String getCustname() {
        return custname;
    }

    public String getCustphone() {
        return custphone;
    }

    public String getOriaddress() {
        return oriaddress;
    }

    public String getDesaddress() {
        return desaddress;
    }

    public double getOrilongitude() {
        return orilongitude;
    }

    public double getOrilatitude() {
        return orilatitude;
    }

    public double getDeslongitude() {
        return deslongitude;
    }

    public double getDeslatitude() {
        return deslatitude;
    }

    public int getRate() {
        return rate;
    }

    public String getRatecontent() {
        return ratecontent;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getRatetime() {
        return ratetime;
    }

    public String getNote() {
        return note;
    }

    public int getCartype() {
        return cartype;
    }

    public String getCarname() {
        return carname;
    }

    public double getDistance() {
        return distance;
    }

    public double getMoney() {
        return money;
    }

    public double getMovemoney() {
        return movemoney;
    }

    public double getDMoney() {
        return dmoney;
    }

    public double getDMovemoney() {
        return dmovemoney;
    }

    public double getInstallmoney() {
        return installmoney;
    }

    public List<Goods> getProducts() {
        return products;
    }


    public String getWoodmoneypics() {
        return woodmoneypics;
    }

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getEmpphone() {
        return empphone;
    }

    public ArrayList<Address> getPoints() {
        return points;
    }

    public float getDiscountMoney() {
        return discountmoney;
    }

    public float getDiscountMoveMoney() {
        return discountMoveMoney;
    }

    public float getMoveMoneyVoucher() {
        return moveMoneyVoucher;
    }

    /**
     * Returns 0 because the flattened order holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags does not change what is written. The write order below is the contract the Parcel
     * constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderid);
        dest.writeInt(this.ordertype);
        dest.writeString(this.ordertypename);
        dest.writeInt(this.status);
        dest.writeInt(this.merchantid);
        dest.writeString(this.mername);
        dest.writeString(this.merphone);
        dest.writeString(this.custname);
        dest.writeString(this.custphone);
        dest.writeString(this.oriaddress);
        dest.writeString(this.desaddress);
        dest.writeDouble(this.orilongitude);
        dest.writeDouble(this.orilatitude);
        dest.writeDouble(this.deslongitude);
        dest.writeDouble(this.deslatitude);
        dest.writeInt(this.rate);
        dest.writeString(this.ratecontent);
        dest.writeString(this.createtime);
        dest.writeString(this.finishtime);
        dest.writeString(this.starttime);
        dest.writeString(this.ratetime);
        dest.writeString(this.note);
        dest.writeInt(this.cartype);
        dest.writeString(this.carname);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.money);
        dest.writeDouble(this.movemoney);
        dest.writeDouble(this.dmoney);
        dest.writeDouble(this.dmovemoney);
        dest.writeDouble(this.installmoney);
        // Writes the list size, then each Goods through its own writeToParcel. A null list is
        // written as a marker that reads back as null.
        dest.writeTypedList(this.products);
        dest.writeString(this.empid);
        dest.writeString(this.empname);
        dest.writeString(this.empphone);
        dest.writeList(this.points);
        dest.writeFloat(this.discountmoney);
        dest.writeFloat(this.discountMoveMoney);
        dest.writeFloat(this.moveMoneyVoucher);
        dest.writeFloat(this.woodmoney);
        dest.writeFloat(this.dwoodmoney);
        dest.writeFloat(this.rwoodmoney);
        dest.writeString(this.woodmoneypic);
        dest.writeInt(this.haswoodmoney);
        dest.writeFloat(this.emp_overallrate);
        dest.writeFloat(this.mer_overallrate);
    }


}
