package model;

import java.math.BigDecimal;

/**
 * A times card of the customer (project, times left) or the times taken from it for an order (times, the project line it pays).
 */
public class TimesCardItem implements java.io.Serializable {

    private String projectName;
    private int projectId;
    private BigDecimal times;
    private double totalPrice;
    private boolean revoked;
    private int id;
    private BigDecimal usedCount;
    private CharSequence displayText;
    private int count;
    private int deductCount;
    public BigDecimal totalCount;
    private String restNum;
    private boolean selected = true;

    public int getCount() {
        return count;
    }

    public int getDeductCount() {
        return deductCount;
    }

    public CharSequence getDisplayText() {
        return displayText;
    }

    public String getName() {
        return projectName;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public BigDecimal getTimes() {
        return times;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isRevoked() {
        return revoked;
    }

    /** Whether the card pays for the order (chosen on the confirm-pay screen; at first it does). */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDisplayText(CharSequence displayText) {
        this.displayText = displayText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRevoked(boolean revoked) {
        this.revoked = revoked;
    }

    public void setTimes(BigDecimal times) {
        this.times = times;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUsedCount(BigDecimal usedCount) {
        this.usedCount = usedCount;
    }

    /** The times left on the card (rest_num). */
    public BigDecimal getTotalCount() {
        return totalCount == null ? BigDecimal.ZERO : totalCount;
    }

    public void setRestNum(String restNum) {
        this.restNum = restNum;
        try {
            this.totalCount = new BigDecimal(restNum);
        } catch (Exception e) {
            this.totalCount = BigDecimal.ZERO;
        }
    }

    /** The times of the card already taken on the pages before (0 at first). */
    public BigDecimal getUsedCount() {
        return usedCount == null ? BigDecimal.ZERO : usedCount;
    }

    /** The card use that pays a project line: its deducted times and the price they cover. */
    public static TimesCardItem of(ProjectItem item) {
        TimesCardItem card = new TimesCardItem();
        card.projectId = item.getProjectId();
        card.projectName = item.getProjectName();
        card.deductCount = item.getTimesDeduct();
        card.count = item.getTimesDeduct();
        card.times = new BigDecimal(item.isHalfCount() ? item.getTimesDeduct() / 2.0 : item.getTimesDeduct());
        try {
            card.totalPrice = new BigDecimal(item.getPrice()).multiply(new BigDecimal(item.getTimesDeduct())).doubleValue();
        } catch (Exception e) {
            card.totalPrice = 0;
        }
        return card;
    }
}
