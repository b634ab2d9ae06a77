package model;

public class Technician2 implements java.io.Serializable {

    private String applyId;
    private String techId;
    private String avatar;
    private String techName;
    private String techPhone;
    private String techNo;
    private String type;
    private String name;
    private String phone;
    private String headUrl;

    public String getApplyId() {
        return applyId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTechId() {
        return techId;
    }

    public String getTechNo() {
        return techNo;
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

    public void setType(String type) {
        this.type = type;
    }
}
