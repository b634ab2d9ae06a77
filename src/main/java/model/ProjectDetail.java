/*
 * Holds a project's settings as a flat serializable bean: setters store values unchanged and
 * getters return them, with no checks, defaults or derived values. Prices and most amounts are
 * strings, most switches are ints, and the half-clock settings sit beside the main ones under a
 * half prefix.
 */
package model;

public class ProjectDetail implements java.io.Serializable {

    private String id;
    private String name;
    private String logo;
    /**
     * Prices are kept as the strings received (shopPrice, onSitePrice, groupPrice, maxPerPrice,
     * halfPrice), so any arithmetic must parse them and deal with null or empty text itself.
     */
    private String shopPrice;
    private String onSitePrice;
    private String groupPrice;
    /**
     * Switches such as isGroup, isDiscount, isAddHalf and isTimes are ints, not booleans, so
     * callers test them against a number.
     */
    private int isGroup;
    private int isDiscount;
    /**
     * The same three platform prices that ProjectItem carries as mtPrice, dpPrice and nmPrice,
     * also held as strings.
     */
    private String mtPrice;
    private String dpPrice;
    private String nmPrice;
    /**
     * during is an int while halfDuring and countClock are strings, so they cannot be compared
     * without parsing.
     */
    private int during;
    private String serviceProcess;
    private String freebie;
    private String turnReward;
    private String reward;
    private String addReward;
    private String recReward;
    private int addModel;
    private String countClock;
    private int isAddHalf;
    /**
     * halfPrice, halfCountClock, halfDuring and halfReward are strings with the same getter names
     * as in ProjectHalfSetData, so values can pass between the two without conversion.
     */
    private String halfPrice;
    private String halfCountClock;
    private String halfDuring;
    private String halfReward;
    /**
     * halfIsDiscount and halfIsTimescard are ints, while ProjectHalfSetData's isHalfDiscount and
     * isHalfTimesCard return booleans, so copying between them needs an int-to-boolean mapping
     * chosen by the caller.
     */
    private int halfIsDiscount;
    private int halfIsTimescard;
    /**
     * type and onSiteType are strings here, whereas PackageInfo keeps onSiteType as an int.
     */
    private String type;
    private String onSiteType;
    /**
     * isOpen and open are two separate fields with their own accessors; setting one leaves the
     * other unchanged, so they can disagree.
     */
    private int isOpen;
    /**
     * isUsed and used are likewise two separate strings that can disagree.
     */
    private String isUsed;
    private int isTimes;
    private String maxPerPrice;
    private String category;
    private String used;
    private int open;
    /**
     * groupFlag is stored apart from isGroup; neither is derived from the other.
     */
    private int groupFlag;

    public int getAddModel() {
        return addModel;
    }

    public String getAddReward() {
        return addReward;
    }

    public String getCategory() {
        return category;
    }

    public String getCountClock() {
        return countClock;
    }

    public String getDpPrice() {
        return dpPrice;
    }

    public int getDuring() {
        return during;
    }

    public String getFreebie() {
        return freebie;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getHalfCountClock() {
        return halfCountClock;
    }

    public String getHalfDuring() {
        return halfDuring;
    }

    public int getHalfIsDiscount() {
        return halfIsDiscount;
    }

    public int getHalfIsTimescard() {
        return halfIsTimescard;
    }

    public String getHalfPrice() {
        return halfPrice;
    }

    public String getHalfReward() {
        return halfReward;
    }

    public String getId() {
        return id;
    }

    public int getIsAddHalf() {
        return isAddHalf;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsTimes() {
        return isTimes;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public String getLogo() {
        return logo;
    }

    public String getMaxPerPrice() {
        return maxPerPrice;
    }

    public String getMtPrice() {
        return mtPrice;
    }

    public String getName() {
        return name;
    }

    public String getNmPrice() {
        return nmPrice;
    }

    public String getOnSiteType() {
        return onSiteType;
    }

    public int getOpen() {
        return open;
    }

    public String getRecReward() {
        return recReward;
    }

    public String getReward() {
        return reward;
    }

    public String getServiceProcess() {
        return serviceProcess;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getTurnReward() {
        return turnReward;
    }

    public String getType() {
        return type;
    }

    public String getUsed() {
        return used;
    }

    public void setAddModel(int addModel) {
        this.addModel = addModel;
    }

    public void setAddReward(String addReward) {
        this.addReward = addReward;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCountClock(String countClock) {
        this.countClock = countClock;
    }

    public void setDpPrice(String dpPrice) {
        this.dpPrice = dpPrice;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public void setFreebie(String freebie) {
        this.freebie = freebie;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setHalfCountClock(String halfCountClock) {
        this.halfCountClock = halfCountClock;
    }

    public void setHalfDuring(String halfDuring) {
        this.halfDuring = halfDuring;
    }

    public void setHalfIsDiscount(int halfIsDiscount) {
        this.halfIsDiscount = halfIsDiscount;
    }

    public void setHalfIsTimescard(int halfIsTimescard) {
        this.halfIsTimescard = halfIsTimescard;
    }

    public void setHalfPrice(String halfPrice) {
        this.halfPrice = halfPrice;
    }

    public void setHalfReward(String halfReward) {
        this.halfReward = halfReward;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAddHalf(int isAddHalf) {
        this.isAddHalf = isAddHalf;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsTimes(int isTimes) {
        this.isTimes = isTimes;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMaxPerPrice(String maxPerPrice) {
        this.maxPerPrice = maxPerPrice;
    }

    public void setMtPrice(String mtPrice) {
        this.mtPrice = mtPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNmPrice(String nmPrice) {
        this.nmPrice = nmPrice;
    }

    public void setOnSitePrice(String onSitePrice) {
        this.onSitePrice = onSitePrice;
    }

    public void setOnSiteType(String onSiteType) {
        this.onSiteType = onSiteType;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setRecReward(String recReward) {
        this.recReward = recReward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setServiceProcess(String serviceProcess) {
        this.serviceProcess = serviceProcess;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public void setTurnReward(String turnReward) {
        this.turnReward = turnReward;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
