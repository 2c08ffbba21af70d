/*
 * Serializable driver account snapshot. It has getters only, so nothing in the class changes its
 * fields once they are filled.
 */
package dev.sunshine.song.driver.data.model;

import java.io.Serializable;

/**
 * @brief 账户信息：收入、余额、银行卡、评分、审核状态和所在城市
 */
public class Account implements Serializable {

    /**
     * Money amounts are doubles, while rate is a string.
     */
    private double total;
    private double balance;
    private String bankname;
    private String cardno;
    private String bank_branch_name;
    private String bankUserName;
    private String name;
    private String rate;
    private String avatar;
    /**
     * status and type are raw int codes, and this class defines no constants for them.
     */
    private int status;
    private int type;
    private String cityname;
    private String cityid;

    public double getTotal() {
        return total;
    }

    public double getBalance() {
        return balance;
    }

    public String getBankname() {
        return bankname;
    }

    public String getCardno() {
        return cardno;
    }

    public String getBank_branch_name() {
        return bank_branch_name;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCityid() {
        return cityid;
    }
}
