/*
 * Holds string fields for an application id, tech id, avatar, name, phone, number and a type.
 * Several getters read the same field under different names, so callers can use either naming.
 */
package model;

/**
 * A technician bound to the shop or asking to join it.
 */
public class Technician2 implements java.io.Serializable {

    private String applyId;
    private String techId;
    private String avatar;
    private String techName;
    private String techPhone;
    private String techNo;
    private String type;

    public String getApplyId() {
        return applyId;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns avatar, the same value as getAvatar.
     */
    public String getHeadUrl() {
        return avatar;
    }

    public String getName() {
        return techName;
    }

    public String getPhone() {
        return techPhone;
    }

    public String getTechId() {
        return techId;
    }

    public String getTechName() {
        return techName;
    }

    public String getTechNo() {
        return techNo;
    }

    public String getTechPhone() {
        return techPhone;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    public void setTechPhone(String techPhone) {
        this.techPhone = techPhone;
    }

    /**
     * The type string has no getter here; it is only stored.
     */
    public void setType(String type) {
        this.type = type;
    }
}
