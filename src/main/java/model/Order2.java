package model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Order2 implements java.io.Serializable {

    public int userId;
    private ArrayList<TimesCardItem> selectedTimesCards = new ArrayList<>();
    private BigDecimal groupPrice;
    private ArrayList<ProjectItem> vipProjects = new ArrayList<>();
    private ArrayList<GoodsItem> vipGoods = new ArrayList<>();
    public BigDecimal price;
    public BigDecimal deposit;
    public boolean nsfDiscount;
    public boolean memsGroup;
    public ArrayList<ProjectItem> projects = new ArrayList<>();
    public ArrayList<GoodsItem> goods = new ArrayList<>();
    private BigDecimal balance;
    public BigDecimal discount;
    private boolean fixedDiscount;
    public ArrayList<TimesCardItem> timesCards = new ArrayList<>();
    private boolean member;
    public String memberInfo;
    private ProjectItem groupProjects;
    public int groupType;
    public BigDecimal groupAmount;
    public ArrayList groupItems = new ArrayList();
    public String timesCardInfo;
    public ArrayList timesCardItems = new ArrayList();
    public ArrayList discountProjects = new ArrayList();
    public String discountGoods;
    public BigDecimal cardBalance;
    public BigDecimal cardDiscount;
    public double sameDiscount;
    public ArrayList editedProjects = new ArrayList();
    public ArrayList items = new ArrayList();
    public String priceInfo;
    public ArrayList deductItems = new ArrayList();
    public ArrayList payItems = new ArrayList();
    public ArrayList timesCardPayedItems = new ArrayList();
    public ArrayList waitPayItems = new ArrayList();
    public BigDecimal orderAmount;
    public String customer;
    public ArrayList projectItems = new ArrayList();
    public ArrayList goodsItems = new ArrayList();
    public ArrayList payedItems = new ArrayList();
    public String vipCard;
    public ArrayList vipCardPayedItems = new ArrayList();
    public ArrayList payedGoodsItems = new ArrayList();
    public double vipBalance;

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public ArrayList<GoodsItem> getGoods() {
        return goods;
    }

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public ProjectItem getGroupProjects() {
        return groupProjects;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getMemberInfo() {
        return memberInfo;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public ArrayList<ProjectItem> getProjects() {
        return projects;
    }

    public ArrayList<TimesCardItem> getSelectedTimesCards() {
        return selectedTimesCards;
    }

    public ArrayList<TimesCardItem> getTimesCards() {
        return timesCards;
    }

    public int getUserId() {
        return userId;
    }

    public ArrayList<GoodsItem> getVipGoods() {
        return vipGoods;
    }

    public ArrayList<ProjectItem> getVipProjects() {
        return vipProjects;
    }

    public boolean isFixedDiscount() {
        return fixedDiscount;
    }

    public boolean isMember() {
        return member;
    }

    public boolean isNsfDiscount() {
        return nsfDiscount;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setFixedDiscount(boolean fixedDiscount) {
        this.fixedDiscount = fixedDiscount;
    }

    public void setGoods(ArrayList<GoodsItem> goods) {
        this.goods = goods;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setMemberInfo(String memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setMemsGroup(boolean memsGroup) {
        this.memsGroup = memsGroup;
    }

    public void setNsfDiscount(boolean nsfDiscount) {
        this.nsfDiscount = nsfDiscount;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setProjects(ArrayList<ProjectItem> projects) {
        this.projects = projects;
    }

    public void setSelectedTimesCards(ArrayList<TimesCardItem> selectedTimesCards) {
        this.selectedTimesCards = selectedTimesCards;
    }

    public void setTimesCards(ArrayList<TimesCardItem> timesCards) {
        this.timesCards = timesCards;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVipGoods(ArrayList<GoodsItem> vipGoods) {
        this.vipGoods = vipGoods;
    }

    public void setVipProjects(ArrayList<ProjectItem> vipProjects) {
        this.vipProjects = vipProjects;
    }
}
