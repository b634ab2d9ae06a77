package model;

public class GoodsItem implements java.io.Serializable {

    private double count;
    private String name;
    private double price;
    private boolean discount;
    private int goodVersion;
    private double goodNum;
    private int goodId;
    private int version;
    private double num;
    private String img;
    private int goodCount;
    private int expTimes;
    private String projectId;
    private String goodsId;
    private int discountCount;
    private boolean selected;
    private boolean useVipCard;
    private double dealPrice;
    private int status;

    public boolean canDiscount() {
        return discount;
    }

    public boolean canUseVipCard() {
        return useVipCard;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public int getDiscountCount() {
        return discountCount;
    }

    public double getGoodNum() {
        return goodNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getStatus() {
        return status;
    }

    public boolean isDiscount() {
        return discount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public void setExpTimes(int expTimes) {
        this.expTimes = expTimes;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setGoodNum(double goodNum) {
        this.goodNum = goodNum;
    }

    public void setGoodVersion(int goodVersion) {
        this.goodVersion = goodVersion;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
