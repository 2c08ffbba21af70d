/*
 * Represents one delivery order, holding merchant, receiver and driver contacts, start and end
 * addresses with coordinates, timestamps, vehicle, a layered price breakdown (normal, discounted,
 * after vouchers) and integer service flags. It implements Parcelable so an order can pass between
 * Android components: writeToParcel writes fields in one fixed sequence, the Parcel constructor
 * reads them back in exactly that sequence, and CREATOR calls that constructor. Only fields
 * written in writeToParcel survive that round trip; the rest come back at their defaults. The
 * other methods are plain getters and setters with no checks, and some fields have only a getter.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A parcel stores no field names or tags, so its byte layout is fixed only by the call order
 * shared by writeToParcel and Order(Parcel); where a field is declared in the class does not
 * affect it.
 */
public class Order implements Parcelable {

    private String orderid; // 订单ID
    private int ordertype; // 订单分类(1：普通拉货，2：搬运，3：安装)
    private String ordertypename; // 订单分类名称
    private int status; // 订单状态
    private int merchantid; // 发单商家ID
    private String mername; // 发单商家名称
    private String merphone; // 发单商家电话
    private String custname; // 收货人姓名
    private String custphone; // 收货人电话
    private String oriaddress; // 始发地址
    private String desaddress; // 目的地址
    private double orilongitude; // 始发经度
    private double orilatitude; // 始发纬度
    private double deslongitude; // 目的地址经度
    private double deslatitude; // 目的地址纬度
    private int rate; // 我的评分
    private String ratecontent; // 我的评论
    private String createtime; // 下单时间
    private String finishtime; // 完成时间
    private String starttime; // 开始时间
    private String ratetime; // 评价时间
    private String note; // 备注
    private int cartype; // 车型ID
    private String carname; // 车型名称
    private double distance; // 两点之间的距离
    private double money; // 正常应付金额，扣除发单商家包含的货运险，货物损坏补偿，送货费
    private double movemoney; // 正常应付搬运费
    private double dmoney; // 折扣应付金额，已扣除发单商家包含的货运险，货物损坏补偿，送货费
    private double dmovemoney; // 折扣应付搬运费
    private double installmoney; // 正常应付装修费，已扣除发单商家包含的货物损坏补偿
    private String empid; // 司机ID
    private String empname; // 司机姓名
    private String empphone; // 司机电话
    private double plusmoney; // 远程运费
    /**
     * Intermediate stops as Address objects; nothing here creates the list, so it stays null until
     * set or read from a parcel that carried one.
     */
    private ArrayList<Address> points;
    /**
     * The derived amounts from here on are floats while the base amounts above are doubles;
     * widening a float shows its rounding, e.g. 0.1f becomes 0.10000000149011612, so sums mixing
     * the two may need rounding before display.
     */
    private float discountmoney; // 折扣价格
    private float discountMoveMoney; // 打几折后的搬运费
    private float movemoneyvoucher; // 未打折时可用的搬运费代金券
    /**
     * dmovemoneyvoucher, ddiscountmoney and ddiscountmovemoney have getters only and are not
     * written to the parcel, so they read 0 on a copy rebuilt from one.
     */
    private float dmovemoneyvoucher; // 打几折后可用的搬运费代金券
    private float ddiscountmoney; // 使用代金券后的价格
    private float ddiscountmovemoney; // 使用代金券后的搬运费
    private float woodmoney; // 应付木架费（未打折）
    private float dwoodmoney; // 打过折后总的应付木架费
    private float rwoodmoney; // 打过折、并使用了代金券后，总的应付木架费
    private float backgoodsmoney; // 退办的应付费用
    /**
     * woodmoneypic is a single string and is parceled; woodmoneypics is a separate list with a
     * getter only and is not parceled.
     */
    private String woodmoneypic;
    private ArrayList<String> woodmoneypics;
    /**
     * Flag fields are ints, not booleans; nothing here checks that they hold only the 0 and 1 the
     * comments describe, so a caller comparing with == 1 treats any other value as no.
     */
    private int haswoodmoney; // 是否有木架费， 0：没有，1：有
    /**
     * isbespeak, isneedbackbill, bespeaktime, isneedbackgoodsmoney, isneedcarry, backgoodsmoney,
     * installpics and logisticsvoucherpics have getters only and are absent from the parcel.
     */
    private int isbespeak; // 是否预约0：非预约，1：预约
    private int isneedbackbill; // 是否需要回单 ：1 是
    private String bespeaktime; // 预约时间
    private int isneedbackgoodsmoney; // 是否需要返货款  1：是
    private int isneedcarry; // 是否需要搬运 1是需要
    private float emp_overallrate; // 司机平均评分
    private float mer_overallrate; // 商家平均评分
    private ArrayList<String> installpics;
    private ArrayList<String> logisticsvoucherpics;
    private int order_spetype;
    private int isneedback_package;
    private int isneedinstall_result_back;
    private int order_rightnow;         //是否需要马上用车,0：非马上用车,1：马上用车
    private int order_combine;          //是否可以拼车, 0：非拼车,1：可以拼车
    private int order_waytype;          //中途经过,0无,1：国道,2：高速
    /**
     * Stored apart from points, so setPoints does not update it; it is not recomputed from the
     * list's size.
     */
    private int order_points_count;
    private float mervoucher;
    private String carno;
    private int order_othernum;
    private int order_blocknum;
    private int order_softnum;
    private int order_floor_haslift;
    private int order_floor_level;
    private float carrymoney;
    private float unloadmoney;
    /**
     * Product names and numbers are both plain strings; nothing here pairs or parses them.
     */
    private String productnames;

    public String getProductnums() {
        return productnums;
    }

    public void setProductnums(String productnums) {
        this.productnums = productnums;
    }

    public String getProductnames() {
        return productnames;
    }

    public void setProductnames(String productnames) {
        this.productnames = productnames;
    }

    private String productnums;

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public double getPlusmoney() {
        return plusmoney;
    }

    public void setPlusmoney(double plusmoney) {
        this.plusmoney = plusmoney;
    }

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

    public ArrayList<String> getInstallpics() {
        return installpics;
    }

    public ArrayList<String> getLogisticsvoucherpics() {
        return logisticsvoucherpics;
    }

    public String getWoodmoneypic() {
        return woodmoneypic;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getOrder_floor_haslift() {
        return order_floor_haslift;
    }

    public void setOrder_floor_haslift(int order_floor_haslift) {
        this.order_floor_haslift = order_floor_haslift;
    }

    public int getOrder_floor_level() {
        return order_floor_level;
    }

    public void setOrder_floor_level(int order_floor_level) {
        this.order_floor_level = order_floor_level;
    }

    public float getUnloadmoney() {
        return unloadmoney;
    }

    public void setUnloadmoney(float unloadmoney) {
        this.unloadmoney = unloadmoney;
    }

    /**
     * carWoodmoney is a double declared just below; in the parcel it sits between carname and
     * distance, not where it is declared.
     */
    public double getCarWoodmoney() {
        return carWoodmoney;
    }

    public void setCarWoodmoney(double carWoodmoney) {
        this.carWoodmoney = carWoodmoney;
    }

    private double carWoodmoney;
    /**
     * Android finds this public static field by name when unparceling an Order; createFromParcel
     * delegates to the Parcel constructor and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Leaves every reference field null and every number 0, so getters on a fresh order return
     * null for strings and lists.
     */
    public Order() {

    }

    /**
     * Reads every value back in exactly the order writeToParcel wrote it; the parcel has no
     * markers, so a read added, dropped or swapped on one side shifts all later reads, e.g. an
     * extra writeFloat after mervoucher would make readString for carno start on those float
     * bytes.
     */
    protected Order(Parcel in) {
        orderid = in.readString();
        ordertype = in.readInt();
        ordertypename = in.readString();
        status = in.readInt();
        merchantid = in.readInt();
        mername = in.readString();
        merphone = in.readString();
        custname = in.readString();
        custphone = in.readString();
        oriaddress = in.readString();
        desaddress = in.readString();
        orilongitude = in.readDouble();
        orilatitude = in.readDouble();
        deslongitude = in.readDouble();
        deslatitude = in.readDouble();
        rate = in.readInt();
        ratecontent = in.readString();
        createtime = in.readString();
        finishtime = in.readString();
        starttime = in.readString();
        ratetime = in.readString();
        note = in.readString();
        cartype = in.readInt();
        carname = in.readString();
        // Read right after carname to match its write position, even though the field is declared
        // near its accessors.
        carWoodmoney = in.readDouble();
        distance = in.readDouble();
        money = in.readDouble();
        movemoney = in.readDouble();
        dmoney = in.readDouble();
        dmovemoney = in.readDouble();
        installmoney = in.readDouble();
        empid = in.readString();
        empname = in.readString();
        empphone = in.readString();
        // Address's class loader is passed so the elements can be rebuilt; a list written as null
        // comes back as null.
        points = in.readArrayList(Address.class.getClassLoader());
        discountmoney = in.readFloat();
        discountMoveMoney = in.readFloat();
        movemoneyvoucher = in.readFloat();
        // woodmoney follows movemoneyvoucher directly; the voucher-applied amounts declared
        // between them are not in the stream, matching writeToParcel.
        woodmoney =in.readFloat();
        dwoodmoney = in.readFloat();
        rwoodmoney = in.readFloat();
        woodmoneypic = in.readString();
        haswoodmoney = in.readInt();
        emp_overallrate = in.readFloat();
        mer_overallrate = in.readFloat();
        // plusmoney is a double placed after the two average scores, so its writeDouble must stay
        // in that same slot.
        plusmoney = in.readDouble();
        order_spetype =in.readInt();
        isneedback_package =in.readInt();
        isneedinstall_result_back = in.readInt();
        order_rightnow =in.readInt();
        order_combine =in.readInt();
        order_waytype =in.readInt();
        order_points_count =in.readInt();
        mervoucher =in.readFloat();
        carno =in.readString();
        order_othernum =in.readInt();
        order_blocknum =in.readInt();
        order_softnum =in.readInt();
        order_floor_haslift =in.readInt();
        order_floor_level =in.readInt();
        carrymoney =in.readFloat();
        unloadmoney =in.readFloat();
        productnames =in.readString();
        productnums =in.readString();
        // The last three reads cover fields declared near the end of the class and must stay last,
        // mirroring the tail of writeToParcel.
        isneedwood_result_back =in.readInt();
        realmerphone = in.readString();
        mer_now_merid =in.readInt();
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

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public void setOriaddress(String oriaddress) {
        this.oriaddress = oriaddress;
    }

    public void setCustphone(String custphone) {
        this.custphone = custphone;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setMerphone(String merphone) {
        this.merphone = merphone;
    }

    public void setMername(String mername) {
        this.mername = mername;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    public void setOrdertypename(String ordertypename) {
        this.ordertypename = ordertypename;
    }

    public void setDesaddress(String desaddress) {
        this.desaddress = desaddress;
    }

    /**
     * Coordinate setters accept any double; nothing keeps latitude within -90..90 or longitude
     * within -180..180.
     */
    public void setOrilongitude(double orilongitude) {
        this.orilongitude = orilongitude;
    }

    public void setOrilatitude(double orilatitude) {
        this.orilatitude = orilatitude;
    }

    public void setDeslongitude(double deslongitude) {
        this.deslongitude = deslongitude;
    }

    public void setDeslatitude(double deslatitude) {
        this.deslatitude = deslatitude;
    }

    public void setNote(String note) {
        this.note = note;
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

    public void setCartype(int cartype) {
        this.cartype = cartype;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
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

    /**
     * getDMoney and getDMovemoney return dmoney and dmovemoney, the discounted counterparts of
     * money and movemoney.
     */
    public double getDMoney() {
        return dmoney;
    }

    public double getDMovemoney() {
        return dmovemoney;
    }

    public double getInstallmoney() {
        return installmoney;
    }

    public ArrayList<String> getWoodmoneypics() {
        return woodmoneypics;
    }

    public String getEmpid() { return empid; }

    public String getEmpname() { return empname; }

    public String getEmpphone() {
        return empphone;
    }

    public ArrayList<Address> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<Address> points) {
        this.points = points;
    }

    /**
     * These three getters return discountmoney, discountMoveMoney and movemoneyvoucher; all three
     * are parceled, unlike the voucher-applied amounts.
     */
    public float getDiscountMoney() {
        return discountmoney;
    }

    public float getDiscountMoveMoney() {
        return discountMoveMoney;
    }

    public float getMoveMoneyVoucher() {
        return movemoneyvoucher;
    }

    public int getOrder_spetype() {
        return order_spetype;
    }

    public void setOrder_spetype(int order_spetype) {
        this.order_spetype = order_spetype;
    }

    public int getIsneedback_package() {
        return isneedback_package;
    }

    public void setIsneedback_package(int isneedback_package) {
        this.isneedback_package = isneedback_package;
    }

    public int getIsneedinstall_result_back() {
        return isneedinstall_result_back;
    }

    public void setIsneedinstall_result_back(int isneedinstall_result_back) {
        this.isneedinstall_result_back = isneedinstall_result_back;
    }

    public int getOrder_rightnow() {
        return order_rightnow;
    }

    public void setOrder_rightnow(int order_rightnow) {
        this.order_rightnow = order_rightnow;
    }

    public int getOrder_combine() {
        return order_combine;
    }

    public void setOrder_combine(int order_combine) {
        this.order_combine = order_combine;
    }

    public int getOrder_waytype() {
        return order_waytype;
    }

    public void setOrder_waytype(int order_waytype) {
        this.order_waytype = order_waytype;
    }

    public int getOrder_points_count() {
        return order_points_count;
    }

    public void setOrder_points_count(int order_points_count) {
        this.order_points_count = order_points_count;
    }

    public float getMervoucher() {
        return mervoucher;
    }

    public void setMervoucher(float mervoucher) {
        this.mervoucher = mervoucher;
    }

    public static Creator<Order> getCREATOR() {
        return CREATOR;
    }

    public int getOrder_blocknum() {
        return order_blocknum;
    }

    public void setOrder_blocknum(int order_blocknum) {
        this.order_blocknum = order_blocknum;
    }

    public int getOrder_softnum() {
        return order_softnum;
    }

    public void setOrder_softnum(int order_softnum) {
        this.order_softnum = order_softnum;
    }

    public int getOrder_othernum() {
        return order_othernum;
    }

    public void setOrder_othernum(int order_othernum) {
        this.order_othernum = order_othernum;
    }

    /**
     * Returns 0 because no written field is a file descriptor, the only content this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * flags is ignored; every field is written unconditionally, in a fixed order that
     * Order(Parcel) must mirror read for read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderid);
        dest.writeInt(ordertype);
        dest.writeString(ordertypename);
        dest.writeInt(status);
        dest.writeInt(merchantid);
        dest.writeString(mername);
        dest.writeString(merphone);
        dest.writeString(custname);
        dest.writeString(custphone);
        dest.writeString(oriaddress);
        dest.writeString(desaddress);
        dest.writeDouble(orilongitude);
        dest.writeDouble(orilatitude);
        dest.writeDouble(deslongitude);
        dest.writeDouble(deslatitude);
        dest.writeInt(rate);
        dest.writeString(ratecontent);
        dest.writeString(createtime);
        dest.writeString(finishtime);
        dest.writeString(starttime);
        dest.writeString(ratetime);
        dest.writeString(note);
        dest.writeInt(cartype);
        dest.writeString(carname);
        dest.writeDouble(carWoodmoney);
        dest.writeDouble(distance);
        dest.writeDouble(money);
        dest.writeDouble(movemoney);
        dest.writeDouble(dmoney);
        dest.writeDouble(dmovemoney);
        dest.writeDouble(installmoney);
        dest.writeString(empid);
        dest.writeString(empname);
        dest.writeString(empphone);
        // writeList writes each element through Parcel.writeValue, so every element of points must
        // be a type writeValue accepts or this call throws at runtime.
        dest.writeList(points);
        dest.writeFloat(discountmoney);
        dest.writeFloat(discountMoveMoney);
        dest.writeFloat(movemoneyvoucher);
        dest.writeFloat(woodmoney);
        dest.writeFloat(dwoodmoney);
        dest.writeFloat(rwoodmoney);
        dest.writeString(woodmoneypic);
        dest.writeInt(haswoodmoney);
        dest.writeFloat(emp_overallrate);
        dest.writeFloat(mer_overallrate);
        dest.writeDouble(plusmoney);
        dest.writeInt(order_spetype);
        dest.writeInt(isneedback_package);
        dest.writeInt(isneedinstall_result_back);
        dest.writeInt(order_rightnow);
        dest.writeInt(order_combine);
        dest.writeInt(order_waytype);
        dest.writeInt(order_points_count);
        dest.writeFloat(mervoucher);
        dest.writeString(carno);
        dest.writeInt(order_othernum);
        dest.writeInt(order_blocknum);
        dest.writeInt(order_softnum);
        dest.writeInt(order_floor_haslift);
        dest.writeInt(order_floor_level);
        dest.writeFloat(carrymoney);
        dest.writeFloat(unloadmoney);
        dest.writeString(productnames);
        dest.writeString(productnums);
        // The tail of the layout; a new field goes after mer_now_merid here and after its matching
        // read in Order(Parcel).
        dest.writeInt(isneedwood_result_back);
        dest.writeString(realmerphone);
        dest.writeInt(mer_now_merid);

    }

    public float getCarrymoney() {
        return carrymoney;
    }

    public void setCarrymoney(float carrymoney) {
        this.carrymoney = carrymoney;
    }

    /**
     * Declared after writeToParcel but still parceled, third from last.
     */
    private int isneedwood_result_back;

    public int getIsneedwood_result_back() {
        return isneedwood_result_back;
    }

    public void setIsneedwood_result_back(int isneedwood_result_back) {
        this.isneedwood_result_back = isneedwood_result_back;
    }

    /**
     * getRelphone and setRelphone read and write realmerphone, which is parceled second to last.
     */
    public String getRelphone() {
        return realmerphone;
    }

    public void setRelphone(String realphone) {
        this.realmerphone = realphone;
    }

    private String realmerphone;
    private int mer_now_merid;

    /**
     * mer_now_merid is the final value in the parcel layout.
     */
    public int getMer_now_merid() {
        return mer_now_merid;
    }

    public void setMer_now_merid(int mer_now_merid) {
        this.mer_now_merid = mer_now_merid;
    }
}
