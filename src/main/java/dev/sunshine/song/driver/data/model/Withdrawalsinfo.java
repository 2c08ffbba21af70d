/*
 * Read-only withdrawal account data: a double amount, plus bank name, account number, holder name
 * and phone as strings. With no setters, fields keep their defaults unless filled by reflection.
 */
package dev.sunshine.song.driver.data.model;

/**
 * {"money":263.66,"bankname":"示例银行","phone":"00000000000","name":"持卡人姓名",
 * "bankno":"0000000000000000"}
 * 
 */
public class Withdrawalsinfo {
    private double money;
    private String bankname;
    private String phone;
    private String bankno;
    private String name;

    public double getMoney() {
        return money;
    }

    public String getBankname() {
        return bankname;
    }

    public String getPhone() {
        return phone;
    }

    public String getBankno() {
        return bankno;
    }

    public String getName() {
        return name;
    }
}
