package model;

import java.math.BigDecimal;

public class TimesCardItem implements java.io.Serializable {

    private String projectName;
    private int projectId;
    private String restNum;
    private BigDecimal times;
    private double totalPrice;
    private boolean revoked;
    private String name;
    private int id;
    private BigDecimal usedCount;
    private CharSequence displayText;
    private int count;
    private int deductCount;
    private BigDecimal totalCount;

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
        return name;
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

    public BigDecimal getTotalCount() {
        return totalCount;
    }

    public BigDecimal getUsedCount() {
        return usedCount;
    }

    public boolean isRevoked() {
        return revoked;
    }

    public void setDisplayText(CharSequence displayText) {
        this.displayText = displayText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRestNum(String restNum) {
        this.restNum = restNum;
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
}
