/*
 * Holds one charge record as a serializable bean with plain getters and setters. Money and counts
 * (amount, reward, timesNum) are kept as strings and chargeTime as a long. cardId can be set but
 * has no getter. selected is a flag kept beside the data and changed only through setSelected.
 */
package bean;

public class ChargeRecord implements java.io.Serializable {

    /**
     * False on a new record until setSelected(true) is called.
     */
    private boolean selected;
    private String id;
    private String cardId;
    /**
     * Kept as text, so any sum or comparison must parse it first, and a null or non-number value
     * must be handled there.
     */
    private String amount;
    private String reward;
    private long chargeTime;
    private int type;
    private String projectName;
    private String timesNum;

    public String getAmount() {
        return amount;
    }

    public long getChargeTime() {
        return chargeTime;
    }

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getReward() {
        return reward;
    }

    public String getTimesNum() {
        return timesNum;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setChargeTime(long chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTimesNum(String timesNum) {
        this.timesNum = timesNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
