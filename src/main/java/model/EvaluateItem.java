/*
 * Serializable evaluation entry: comment text, creation time as a long, avatar, technician name
 * and an int rate, each exposed through a plain getter and setter with no validation.
 */
package model;

public class EvaluateItem implements java.io.Serializable {

    private String comment;
    private long createTime;
    private String avatar;
    private String techName;
    /**
     * Any int is accepted; nothing here limits the rate to a scale.
     */
    private int rate;

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getRate() {
        return rate;
    }

    public String getTechName() {
        return techName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }
}
