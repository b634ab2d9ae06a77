/*
 * A mutable, serializable record whose fields start at usable defaults, so a fresh instance
 * returns no null text: strings are empty, the three group prices are "0", count is 1 and cards is
 * an empty list. Each field has plain accessors, with two exceptions: the group prices are written
 * together through setGroupPrices, and cover, unit, shortName, category, categoryId and
 * description have setters but no getters here.
 */
package bean;

import java.util.ArrayList;

/**
 * A technician's project on an older order (one row of the order details list), with the card
 * lines (products) credited to him; on the pay screen also the count, how many of them the
 * member's card pays (vipCount) and the group-buy prices of the three platforms (mt, dz, nm).
 */
public class OrderProject implements java.io.Serializable {

    private int id;
    private int techId;
    private String techName = "";
    private int gender;
    private int state;
    private int projectId;
    private String projectName = "";
    private String cover = "";
    /**
     * The project's price as a float, unlike the group-buy prices below, which are text.
     */
    private float price;
    private String unit = "";
    private String shortName = "";
    private int during;
    private String category = "";
    private String categoryId = "";
    private String description = "";
    /**
     * Starts at 1, so a project added without setCount counts as one; vipCount starts at 0.
     */
    private int count = 1;
    private int vipCount;
    /**
     * Group-buy prices per platform, kept as text and defaulting to "0"; they change only through
     * setGroupPrices.
     */
    private String mtPrice = "0";
    private String dzPrice = "0";
    private String nmPrice = "0";
    private ArrayList<OrderCard> cards = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTechId() {
        return techId;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public String getTechName() {
        return techName;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    /** 0 a female technician, otherwise male. */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** The technician's service: 0 waiting, 1 serving, 2 done. */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getDuring() {
        return during;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getVipCount() {
        return vipCount;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }

    public String getMtPrice() {
        return mtPrice;
    }

    public String getDzPrice() {
        return dzPrice;
    }

    public String getNmPrice() {
        return nmPrice;
    }

    /**
     * Replaces all three group-buy prices in one call, in the order mt, dz, nm; passing null for
     * one makes that getter return null.
     */
    public void setGroupPrices(String mtPrice, String dzPrice, String nmPrice) {
        this.mtPrice = mtPrice;
        this.dzPrice = dzPrice;
        this.nmPrice = nmPrice;
    }

    /**
     * Returns the field itself, not a copy, so adding or removing cards through the result changes
     * this project's list.
     */
    public ArrayList<OrderCard> getCards() {
        return cards;
    }

    /**
     * Keeps the given list by reference; a null argument makes getCards return null instead of the
     * empty default.
     */
    public void setCards(ArrayList<OrderCard> cards) {
        this.cards = cards;
    }
}
