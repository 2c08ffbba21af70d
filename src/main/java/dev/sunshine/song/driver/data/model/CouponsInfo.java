/*
 * Mutable bean holding one voucher's fields as get/set pairs. Level, fee type, gain type and use
 * state are plain ints whose meanings appear only in the field comments, and none is
 * range-checked.
 */
package dev.sunshine.song.driver.data.model;

public class CouponsInfo {

    private long emp_expiretime;//过期时间
    /**
     * Level codes are 1 to 3. An unset field reads 0, which is none of them.
     */
    private int emp_v_top;//优惠券等级 1、普通 2、经典 3、铂金
    private long emp_createtime;//获取时间
    /**
     * Fee type codes are 1 to 3, and 0 when unset. Code 1 applies only to the driver's first
     * accepted order; code 3 is the first-order case that is also limited by a ratio.
     */
    private int emp_fee_type;//费用 1、首单（只作用于本人第一次接单） 2、全单   3、首单受比例限制
    private int emp_car_type;//车型
    private double emp_v_money;//优惠金额
    /**
     * Only codes 1 and 2 are listed. Note that gain type below uses 3 and 4 for the same two
     * sources.
     */
    private int emp_v_type;//代金券可获取类型 1救灾2返利
    private int empid;//司机id
    /**
     * Declared as Object, so it can hold any type. Callers must check the type before casting.
     */
    private Object remarks;//备注信息
    /**
     * Gain codes are 1 to 4, and 0 when unset.
     */
    private int emp_gain_type;//获得类型 1抽奖，2绑定，3救灾，4返利
    private int emp_v_num;//优惠券发行量
    /**
     * Use state is 1 unused, 2 used, 3 expired and 4 revoked. An unset field reads 0, which
     * matches none.
     */
    private int emp_v_isused;//优惠券是否被使用（1未使用，2已使用，3过期，4已撤销）
    private int emp_vouchersid;//优惠券id
    private String emp_v_name;//系统分配的代金券暂时命名为规则名字
    private int emp_v_limit;

    public int getEmp_vouchersid() {
        return emp_vouchersid;
    }

    public void setEmp_vouchersid(int emp_vouchersid) {
        this.emp_vouchersid = emp_vouchersid;
    }

    public String getEmp_v_name() {
        return emp_v_name;
    }

    public void setEmp_v_name(String emp_v_name) {
        this.emp_v_name = emp_v_name;
    }

    public int getEmpid() {
        return empid;
    }

    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public long getEmp_createtime() {
        return emp_createtime;
    }

    public void setEmp_createtime(long emp_createtime) {
        this.emp_createtime = emp_createtime;
    }

    public int getEmp_v_type() {
        return emp_v_type;
    }

    public void setEmp_v_type(int emp_v_type) {
        this.emp_v_type = emp_v_type;
    }

    public double getEmp_v_money() {
        return emp_v_money;
    }

    public void setEmp_v_money(double emp_v_money) {
        this.emp_v_money = emp_v_money;
    }

    public long getEmp_expiretime() {
        return emp_expiretime;
    }

    public void setEmp_expiretime(long emp_expiretime) {
        this.emp_expiretime = emp_expiretime;
    }

    public int getEmp_fee_type() {
        return emp_fee_type;
    }

    public void setEmp_fee_type(int emp_fee_type) {
        this.emp_fee_type = emp_fee_type;
    }

    public int getEmp_car_type() {
        return emp_car_type;
    }

    public void setEmp_car_type(int emp_car_type) {
        this.emp_car_type = emp_car_type;
    }

    public int getEmp_v_top() {
        return emp_v_top;
    }

    public void setEmp_v_top(int emp_v_top) {
        this.emp_v_top = emp_v_top;
    }

    public int getEmp_v_limit() {
        return emp_v_limit;
    }

    public void setEmp_v_limit(int emp_v_limit) {
        this.emp_v_limit = emp_v_limit;
    }

    public int getEmp_gain_type() {
        return emp_gain_type;
    }

    public void setEmp_gain_type(int emp_gain_type) {
        this.emp_gain_type = emp_gain_type;
    }

    public int getEmp_v_isused() {
        return emp_v_isused;
    }

    public void setEmp_v_isused(int emp_v_isused) {
        this.emp_v_isused = emp_v_isused;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public int getEmp_v_num() {
        return emp_v_num;
    }

    public void setEmp_v_num(int emp_v_num) {
        this.emp_v_num = emp_v_num;
    }
}
