package model;

public class ProjectItem implements java.io.Serializable {

    private int groupType;
    private String disPrice;
    private String isMemDis;
    private String memDiscount;
    private String price;
    private String projectName;
    private int type;
    private int projectId;
    private int projectVersion;
    private boolean marketPrice;
    private boolean group;
    private boolean discount;
    private int projectNum;
    private String mtPrice;
    private String dpPrice;
    private String nmPrice;
    private boolean half;
    private boolean timesCard;
    private int deductCount;
    private int redeemType;
    private int waitDeductCount;
    private int payType;
    private int version;
    private String name;
    private int num;
    private int remainCount;
    private String timesDeduct;
    private int count;
    private String timesRemain;
    private int discountCount;
    private int timesCardNum;
    private boolean cardDiscountable;
    private String meituanPrice;
    private String dianpingPrice;
    private String nuomiPrice;
    private boolean extra;
    private boolean useTimesCard;
    private boolean halfCount;
    private boolean finished;
    private boolean useVipCard;
    private boolean vipDiscount;

    public boolean canUseTimesCard() {
        return useTimesCard;
    }

    public boolean canUseVipCard() {
        return useVipCard;
    }

    public int getCount() {
        return count;
    }

    public int getDeductCount() {
        return deductCount;
    }

    public String getDianpingPrice() {
        return dianpingPrice;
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

    public String getIsMemDis() {
        return isMemDis;
    }

    public String getMeituanPrice() {
        return meituanPrice;
    }

    public String getMemDiscount() {
        return memDiscount;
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

    public String getNuomiPrice() {
        return nuomiPrice;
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
        return projectNum;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getTimesCardNum() {
        return timesCardNum;
    }

    public String getTimesDeduct() {
        return timesDeduct;
    }

    public String getTimesRemain() {
        return timesRemain;
    }

    public int getVersion() {
        return version;
    }

    public int getWaitDeductCount() {
        return waitDeductCount;
    }

    public boolean hasVipDiscount() {
        return vipDiscount;
    }

    public boolean isCardDiscountable() {
        return cardDiscountable;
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

    public boolean isHalfCount() {
        return halfCount;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNmPrice(String nmPrice) {
        this.nmPrice = nmPrice;
    }

    public void setNum(int num) {
        this.num = num;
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

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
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

    public void setTimesDeduct(String timesDeduct) {
        this.timesDeduct = timesDeduct;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWaitDeductCount(int waitDeductCount) {
        this.waitDeductCount = waitDeductCount;
    }
}
