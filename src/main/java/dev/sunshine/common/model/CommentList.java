/*
 * Holds one rating record in two groups: merchant-side scores (mer_ prefix) kept as strings, and
 * employee-side scores (emp_ prefix) kept as floats, along with who and what was rated and when.
 * Every field has a plain getter and setter with no checks, so values pass through unchanged.
 * Nothing links the two groups or computes one score from another.
 */
package dev.sunshine.common.model;

public class CommentList {

    /**
     * Merchant scores are strings, so no range or number format is enforced here; a caller that
     * needs arithmetic must parse them itself and must handle null.
     */
    private String mer_addressprecisionrate;
    private String mer_loadingrate;
    private String mer_payrate;
    private String mer_ratecontent;
    private String mer_overallrate;

    public String getMer_loadingrate() {
        return mer_loadingrate;
    }

    public void setMer_loadingrate(String mer_loadingrate) {
        this.mer_loadingrate = mer_loadingrate;
    }

    public String getMer_addressprecisionrate() {
        return mer_addressprecisionrate;
    }

    public void setMer_addressprecisionrate(String mer_addressprecisionrate) {
        this.mer_addressprecisionrate = mer_addressprecisionrate;
    }

    public String getMer_payrate() {
        return mer_payrate;
    }

    public void setMer_payrate(String mer_payrate) {
        this.mer_payrate = mer_payrate;
    }

    public String getMer_overallrate() {
        return mer_overallrate;
    }

    public void setMer_overallrate(String mer_overallrate) {
        this.mer_overallrate = mer_overallrate;
    }

    public String getMer_ratecontent() {
        return mer_ratecontent;
    }

    public void setMer_ratecontent(String mer_ratecontent) {
        this.mer_ratecontent = mer_ratecontent;
    }

    /**
     * These fields are declared after the merchant accessors but belong to the same object;
     * declaration order has no effect on behaviour.
     */
    private String name;
    private String avatar;
    private String carno;
    private String cartypename;
    /**
     * Times are raw strings; no date format is parsed or checked.
     */
    private String finishtime;
    /**
     * Employee scores are primitive floats, so an unset score reads as 0.0 rather than null and
     * can't be told apart from a real zero.
     */
    private float emp_installrate;
    private float emp_servicerate;
    private float emp_speedrate;
    private float emp_overallrate;
    private String emp_ratecontent;
    private String ratetime;

    /**
     * Leaves every String null and every float 0.0; values arrive only through the setters.
     */
    public CommentList() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getCartypename() {
        return cartypename;
    }

    public void setCartypename(String cartypename) {
        this.cartypename = cartypename;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public float getEmp_installrate() {
        return emp_installrate;
    }

    public void setEmp_installrate(float emp_installrate) {
        this.emp_installrate = emp_installrate;
    }

    public float getEmp_servicerate() {
        return emp_servicerate;
    }

    public void setEmp_servicerate(float emp_servicerate) {
        this.emp_servicerate = emp_servicerate;
    }

    public float getEmp_speedrate() {
        return emp_speedrate;
    }

    public void setEmp_speedrate(float emp_speedrate) {
        this.emp_speedrate = emp_speedrate;
    }

    public float getEmp_overallrate() {
        return emp_overallrate;
    }

    public void setEmp_overallrate(float emp_overallrate) {
        this.emp_overallrate = emp_overallrate;
    }

    public String getEmp_ratecontent() {
        return emp_ratecontent;
    }

    public void setEmp_ratecontent(String emp_ratecontent) {
        this.emp_ratecontent = emp_ratecontent;
    }

    public String getRatetime() {
        return ratetime;
    }

    public void setRatetime(String ratetime) {
        this.ratetime = ratetime;
    }

}
