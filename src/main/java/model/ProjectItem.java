/*
 * Holds one project line as a serializable, cloneable bean of ints, booleans and strings with no
 * logic beyond storing values. Many fields answer to several names, so screens using different
 * names still read one value: count through getCount and getProjectNum, projectName through
 * getName and getProjectName, projectVersion through getVersion and getProjectVersion. copy()
 * gives a page its own line to change without touching the one it came from.
 */
package model;

/**
 * A project line of an order being paid: count in the order (project_num), the prices on the group platforms, what may pay for it (group, times card, member discount) and the counts chosen to deduct on each page.
 */
public class ProjectItem implements java.io.Serializable, Cloneable {

    /**
     * A plain int; no range is checked here.
     */
    private int groupType;
    private String disPrice;
    private String isMemDis;
    private String memDiscount;
    /**
     * price and the platform prices are strings as given, so totals need parsing by the caller.
     */
    private String price;
    private String projectName;
    private int type;
    private int projectId;
    private int projectVersion;
    private boolean marketPrice;
    private boolean group;
    /**
     * One flag read under four names: canUseVipCard, hasVipDiscount, isCardDiscountable and
     * isDiscount.
     */
    private boolean discount;
    /**
     * Written by setCount, setNum and setProjectNum alike; any of them replaces the value the
     * others set.
     */
    private int count;
    /**
     * Each platform price has two getters: getMtPrice and getMeituanPrice, getDpPrice and
     * getDianpingPrice, getNmPrice and getNuomiPrice.
     */
    private String mtPrice;
    private String dpPrice;
    private String nmPrice;
    private boolean half;
    /**
     * Read by both canUseTimesCard and isTimesCard.
     */
    private boolean timesCard;
    /**
     * The counts from here to discountCount are separate fields: changing one, such as
     * deductCount, never adjusts remainCount, waitDeductCount or the others, so each has to be set
     * on its own.
     */
    private int deductCount;
    /**
     * redeemType and payType are ints with no range checked here.
     */
    private int redeemType;
    private int waitDeductCount;
    private int payType;
    private int remainCount;
    private int timesDeduct;
    private int timesRemain;
    private int discountCount;
    private boolean extra;
    private boolean finished;

    public boolean canUseTimesCard() {
        return timesCard;
    }

    public boolean canUseVipCard() {
        return discount;
    }

    public int getCount() {
        return count;
    }

    public int getDeductCount() {
        return deductCount;
    }

    public String getDianpingPrice() {
        return dpPrice;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public int getDiscountCount() {
        return discountCount;
    }

    public String getDpPrice() {
        return dpPrice;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getIsMemDis() {
        return isMemDis;
    }

    public String getMeituanPrice() {
        return mtPrice;
    }

    public String getMemDiscount() {
        return memDiscount;
    }

    public String getMtPrice() {
        return mtPrice;
    }

    public String getName() {
        return projectName;
    }

    public String getNmPrice() {
        return nmPrice;
    }

    public String getNuomiPrice() {
        return nmPrice;
    }

    public int getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getProjectNum() {
        return count;
    }

    public int getProjectVersion() {
        return projectVersion;
    }

    public int getRedeemType() {
        return redeemType;
    }

    public int getRemainCount() {
        return remainCount;
    }

    /**
     * Returns timesRemain, the same value as getTimesRemain.
     */
    public int getTimesCardNum() {
        return timesRemain;
    }

    public int getTimesDeduct() {
        return timesDeduct;
    }

    public int getTimesRemain() {
        return timesRemain;
    }

    public int getVersion() {
        return projectVersion;
    }

    public int getWaitDeductCount() {
        return waitDeductCount;
    }

    public boolean hasVipDiscount() {
        return discount;
    }

    public boolean isCardDiscountable() {
        return discount;
    }

    public boolean isDiscount() {
        return discount;
    }

    public boolean isExtra() {
        return extra;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Reads the half field, which setHalf writes.
     */
    public boolean isHalfCount() {
        return half;
    }

    public boolean isMarketPrice() {
        return marketPrice;
    }

    public boolean isTimesCard() {
        return timesCard;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeductCount(int deductCount) {
        this.deductCount = deductCount;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public void setDiscountCount(int discountCount) {
        this.discountCount = discountCount;
    }

    public void setDpPrice(String dpPrice) {
        this.dpPrice = dpPrice;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHalf(boolean half) {
        this.half = half;
    }

    public void setIsMemDis(String isMemDis) {
        this.isMemDis = isMemDis;
    }

    public void setMarketPrice(boolean marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMemDiscount(String memDiscount) {
        this.memDiscount = memDiscount;
    }

    public void setMtPrice(String mtPrice) {
        this.mtPrice = mtPrice;
    }

    public void setName(String projectName) {
        this.projectName = projectName;
    }

    public void setNmPrice(String nmPrice) {
        this.nmPrice = nmPrice;
    }

    public void setNum(int count) {
        this.count = count;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectNum(int count) {
        this.count = count;
    }

    public void setProjectVersion(int projectVersion) {
        this.projectVersion = projectVersion;
    }

    public void setRedeemType(int redeemType) {
        this.redeemType = redeemType;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setTimesCard(boolean timesCard) {
        this.timesCard = timesCard;
    }

    public void setTimesDeduct(int timesDeduct) {
        this.timesDeduct = timesDeduct;
    }

    public void setTimesRemain(int timesRemain) {
        this.timesRemain = timesRemain;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int projectVersion) {
        this.projectVersion = projectVersion;
    }

    public void setWaitDeductCount(int waitDeductCount) {
        this.waitDeductCount = waitDeductCount;
    }

    /** A copy of this line (the pages split a line into the part paid one way and the rest). */
    public ProjectItem copy() {
        // Object.clone copies every field; since each field is a primitive or an immutable String,
        // the copy shares nothing changeable, so setting the copy's count from 3 to 1 leaves the
        // original at 3.
        try {
            return (ProjectItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // clone cannot throw here because this class implements Cloneable, so reaching the
            // catch would mean a broken invariant and is reported as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
