/*
 * Pairs a technician's avatar with a technician number; both are strings, stored and read back
 * unchanged, and Java serialization can write the object.
 */
package model;

public class TechnicianItem implements java.io.Serializable {

    private String avatar;
    private String techNo;

    public String getAvatar() {
        return avatar;
    }

    public String getTechNo() {
        return techNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }
}
