package model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * An order being paid on the older cash desk (HomeOrderCollectMoneyActivity, its pages and
 * dialogs), passed between them whole. Some parts are known under two names, one per screen that
 * reads them; the pairs are one list or value:
 * projects = items = projectItems (the project lines), goods = goodsItems (the products),
 * groupItems = getGroupProjects() (lines paid by a group coupon), timesCardItems =
 * getSelectedTimesCards() (times-card uses), discountProjects/discountGoods =
 * getVipProjects()/getVipGoods() (lines at the member discount), groupAmount = getGroupPrice()
 * (the group bill), timesCards = timesCardInfo (the customer's cards). discount is the member card rate times ten (8.5 = 8.5折, 10 = none).
 */
public class Order2 implements java.io.Serializable {

    public int userId;
    public BigDecimal price = BigDecimal.ZERO;
    public BigDecimal deposit = BigDecimal.ZERO;
    public boolean nsfDiscount;
    public boolean memsGroup;
    private boolean fixedDiscount;
    private boolean member;
    public String memberInfo;

    public ArrayList<ProjectItem> projects = new ArrayList<>();
    public ArrayList<ProjectItem> items = projects;
    public ArrayList<ProjectItem> projectItems = projects;
    /** Project lines changed on the way; null: the order's own. */
    public ArrayList<ProjectItem> editedProjects;
    public ArrayList<GoodsItem> goods = new ArrayList<>();
    public ArrayList<GoodsItem> goodsItems = goods;
    public ArrayList<TimesCardItem> timesCards = new ArrayList<>();

    /** Member card: balance and rate (×10) as the cash page reads them. */
    public BigDecimal balance = BigDecimal.ZERO;
    public BigDecimal discount = BigDecimal.TEN;
    /** The same as loaded by the pay-type screen. */
    public BigDecimal cardBalance = BigDecimal.ZERO;
    public BigDecimal cardDiscount = BigDecimal.TEN;
    public boolean sameDiscount = true;

    public int groupType;
    public BigDecimal groupAmount = BigDecimal.ZERO;
    public ArrayList<ProjectItem> groupItems = new ArrayList<>();
    /** The customer's times cards as the times-card dialog names them (= timesCards). */
    public ArrayList<TimesCardItem> timesCardInfo = timesCards;
    public ArrayList<TimesCardItem> timesCardItems = new ArrayList<>();
    public ArrayList<ProjectItem> discountProjects = new ArrayList<>();
    public ArrayList<GoodsItem> discountGoods = new ArrayList<>();

    /** What the pages of the pay-type flow hand on. */
    public String priceInfo;
    public String customer;
    /** The member card rate (×10) on the member-card page. */
    public BigDecimal vipCard = BigDecimal.TEN;
    public BigDecimal vipBalance = BigDecimal.ZERO;
    public BigDecimal orderAmount = BigDecimal.ZERO;
    public ArrayList<ProjectItem> deductItems = new ArrayList<>();
    public ArrayList<ProjectItem> payItems = new ArrayList<>();
    /** The lines still to pay after the pages before; null before any page. */
    public ArrayList<ProjectItem> waitPayItems;
    public ArrayList<ProjectItem> payedItems = new ArrayList<>();
    public ArrayList<ProjectItem> timesCardPayedItems = new ArrayList<>();
    public ArrayList<ProjectItem> vipCardPayedItems = new ArrayList<>();
    public ArrayList<GoodsItem> payedGoodsItems = new ArrayList<>();

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public boolean isNsfDiscount() {
        return nsfDiscount;
    }

    public void setNsfDiscount(boolean nsfDiscount) {
        this.nsfDiscount = nsfDiscount;
    }

    public void setMemsGroup(boolean memsGroup) {
        this.memsGroup = memsGroup;
    }

    public boolean isFixedDiscount() {
        return fixedDiscount;
    }

    public void setFixedDiscount(boolean fixedDiscount) {
        this.fixedDiscount = fixedDiscount;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public String getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(String memberInfo) {
        this.memberInfo = memberInfo;
    }

    public ArrayList<ProjectItem> getProjects() {
        return projects;
    }

    public void setProjects(ArrayList<ProjectItem> projects) {
        this.projects = this.items = this.projectItems = projects;
    }

    public ArrayList<GoodsItem> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<GoodsItem> goods) {
        this.goods = this.goodsItems = goods;
    }

    public ArrayList<TimesCardItem> getTimesCards() {
        return timesCards;
    }

    public void setTimesCards(ArrayList<TimesCardItem> timesCards) {
        this.timesCards = this.timesCardInfo = timesCards;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public int getGroupType() {
        return groupType;
    }

    public BigDecimal getGroupPrice() {
        return groupAmount;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupAmount = groupPrice;
    }

    public ArrayList<ProjectItem> getGroupProjects() {
        return groupItems;
    }

    public ArrayList<TimesCardItem> getSelectedTimesCards() {
        return timesCardItems;
    }

    public void setSelectedTimesCards(ArrayList<TimesCardItem> selectedTimesCards) {
        this.timesCardItems = selectedTimesCards;
    }

    public ArrayList<ProjectItem> getVipProjects() {
        return discountProjects;
    }

    public void setVipProjects(ArrayList<ProjectItem> vipProjects) {
        this.discountProjects = vipProjects;
    }

    public ArrayList<GoodsItem> getVipGoods() {
        return discountGoods;
    }

    public void setVipGoods(ArrayList<GoodsItem> vipGoods) {
        this.discountGoods = vipGoods;
    }
}
