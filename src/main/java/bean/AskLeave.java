/*
 * Holds one leave request as a serializable bean of private fields with plain getters and setters,
 * with no logic beyond them. Times are longs, and the acceptance, expiry, cancel and type values
 * are plain ints. offId, techId, avatar and mercId can be set but have no getter here, so they are
 * read only through serialization or reflection. getStatus and getIsAccepted both read the same
 * field.
 */
package bean;

public class AskLeave implements java.io.Serializable {

    private String offId;
    private String techId;
    private int isAccepted;
    private String avatar;
    private String techNo;
    /**
     * Both times are longs and default to 0 until set.
     */
    private long startTime;
    private long endTime;
    private int days;
    private int type;
    /**
     * Ints default to 0, so an unset flag reads the same as a 0 sent by the data source.
     */
    private int expiredFlag;
    private int isCanceled;
    private String description;
    private int mercId;

    public int getDays() {
        return days;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getExpiredFlag() {
        return expiredFlag;
    }

    public int getIsAccepted() {
        return isAccepted;
    }

    public int getIsCanceled() {
        return isCanceled;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns isAccepted, so the status is the acceptance value and not a separate field.
     */
    public int getStatus() {
        return isAccepted;
    }

    public String getTechNo() {
        return techNo;
    }

    public int getType() {
        return type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExpiredFlag(int expiredFlag) {
        this.expiredFlag = expiredFlag;
    }

    public void setIsAccepted(int isAccepted) {
        this.isAccepted = isAccepted;
    }

    public void setIsCanceled(int isCanceled) {
        this.isCanceled = isCanceled;
    }

    public void setMercId(int mercId) {
        this.mercId = mercId;
    }

    public void setOffId(String offId) {
        this.offId = offId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
