/*
 * Serializable driver profile with identity, vehicle and document-picture fields. createEmptyUser
 * builds the logged-out placeholder, and isEmpty detects it by employeeId. The copy constructor
 * duplicates a profile field by field. Fields without setters, such as employeeId, carname, carno,
 * invitationcode and opercert, change within this class only through that copy.
 */
package dev.sunshine.song.driver.data.model;

import java.io.Serializable;

/**
 * 当前司机，由服务器的 JSON 映射而来。employeeId 为 0 的用户表示未登录。
 */
public class User implements Serializable {

    /**
     * No serialVersionUID is declared, so the default ID is computed from the class shape.
     * Changing the fields changes it, and instances serialized before the change then fail with
     * InvalidClassException.
     */
    private int employeeId;
    private String phone;
    private String name;
    private int type;           // 0 司机 1 安装工 2 司机兼安装，-1 未审核
    private int status;         // 见 UserStatus
    private int cartype;        // -1 未选车型
    private String carname;
    private String carno;
    private String avatar;
    private String domain;
    private String invitationcode;
    private String idcardno;
    private String idcard1;
    private String idcard2;
    private String idcardinhandpic;
    private String licensepic;
    private String vehiclepic;
    private String insurance;
    private String opercert;
    private int hasentrypermitpic;
    private String entrypermitpic;

    /**
     * Leaves every int at 0, including employeeId, so a plain new User() is already empty by
     * isEmpty. Its type and cartype are 0, not -1.
     */
    public User() {
    }

    /**
     * Makes a shallow field-by-field copy. Strings are immutable, so the copy is independent. A
     * field added to the class must also be added here, or copies lose it.
     */
    public User(User user) {
        employeeId = user.employeeId;
        phone = user.phone;
        name = user.name;
        type = user.type;
        status = user.status;
        cartype = user.cartype;
        carname = user.carname;
        carno = user.carno;
        avatar = user.avatar;
        domain = user.domain;
        invitationcode = user.invitationcode;
        idcardno = user.idcardno;
        idcard1 = user.idcard1;
        idcard2 = user.idcard2;
        idcardinhandpic = user.idcardinhandpic;
        licensepic = user.licensepic;
        vehiclepic = user.vehiclepic;
        insurance = user.insurance;
        opercert = user.opercert;
        hasentrypermitpic = user.hasentrypermitpic;
        entrypermitpic = user.entrypermitpic;
    }

    /**
     * 未登录时的用户：没有 id，类型和车型都是 -1，所以不会请求抢单列表。
     */
    public static User createEmptyUser() {
        // employeeId stays 0, so isEmpty is true. The other ints, including status and
        // hasentrypermitpic, stay 0, and the strings stay null.
        User user = new User();
        // Setting type and cartype to -1 separates the placeholder from a default-constructed
        // User, whose codes are 0.
        user.type = -1;
        user.cartype = -1;
        return user;
    }

    public boolean isEmpty() {
        // Emptiness depends only on the id: a user with type -1 but a nonzero id is not empty.
        return employeeId == 0;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getCarno() {
        return carno;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getInvitationcode() {
        return invitationcode;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    public String getIdcard1() {
        return idcard1;
    }

    public void setIdcard1(String idcard1) {
        this.idcard1 = idcard1;
    }

    public String getIdcard2() {
        return idcard2;
    }

    public void setIdcard2(String idcard2) {
        this.idcard2 = idcard2;
    }

    public String getIdcardinhandpic() {
        return idcardinhandpic;
    }

    public void setIdcardinhandpic(String idcardinhandpic) {
        this.idcardinhandpic = idcardinhandpic;
    }

    public String getLicensepic() {
        return licensepic;
    }

    public void setLicensepic(String licensepic) {
        this.licensepic = licensepic;
    }

    public String getVehiclepic() {
        return vehiclepic;
    }

    public void setVehiclepic(String vehiclepic) {
        this.vehiclepic = vehiclepic;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getOpercert() {
        return opercert;
    }

    /**
     * hasentrypermitpic is an int, separate from the entrypermitpic text, and nothing here keeps
     * the two consistent.
     */
    public int getHasentrypermitpic() {
        return hasentrypermitpic;
    }

    public void setHasentrypermitpic(int hasentrypermitpic) {
        this.hasentrypermitpic = hasentrypermitpic;
    }

    public String getEntrypermitpic() {
        return entrypermitpic;
    }

    public void setEntrypermitpic(String entrypermitpic) {
        this.entrypermitpic = entrypermitpic;
    }
}
