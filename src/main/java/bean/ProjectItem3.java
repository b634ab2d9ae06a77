/*
 * Serializable holder for a shop project together with the technicians chosen for it, with gender
 * counts, prices and several int counters and flags. Several getters are aliases for one field
 * each: getId and getProjectId, getName and getProjectName, getDuration and getDuring, and
 * getTechList, getTechnicians and getTechs. Callers using different names therefore see the same
 * data. Most other fields have only setters here.
 */
package bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A project of the shop as the booking and order screens pick it, with the technicians chosen for it.
 */
public class ProjectItem3 implements java.io.Serializable {

    private String projectId;
    private String projectName;
    private String shopPrice;
    private int during;
    private String logo;
    private int status;
    /**
     * count is text, while techCount, projectCount and the gender counts are ints; no field here
     * is computed from the techs list.
     */
    private String count;
    private int open;
    /**
     * A raw ArrayList with no element type, so the compiler cannot check what setChildren puts in
     * it.
     */
    private ArrayList children = new ArrayList();
    private int techCount;
    private boolean selected;
    private int femaleCount;
    private int maleCount;
    /**
     * Shared by the three tech-list getters; it starts empty, so a fresh item returns an empty
     * list, not null.
     */
    private ArrayList<Technician3> techs = new ArrayList<>();
    private String price;
    private String memberPrice;
    private int isOpen;
    private int isGroup;
    private String onSitePrice;
    private String groupPrice;
    private int isDiscount;
    private int projectCount;
    private int isTimes;
    private int expTimes;
    private int specifiedCount;
    private int anyCount;
    private String key;

    public String getCount() {
        return count;
    }

    public int getDuration() {
        return during;
    }

    public int getDuring() {
        return during;
    }

    public int getFemaleCount() {
        return femaleCount;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getId() {
        return projectId;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public String getKey() {
        return key;
    }

    public String getLogo() {
        return logo;
    }

    public int getMaleCount() {
        return maleCount;
    }

    public String getName() {
        return projectName;
    }

    public String getOnSitePrice() {
        return onSitePrice;
    }

    public String getPrice() {
        return price;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it also show up in getTechs
     * and getTechnicians.
     */
    public ArrayList<Technician3> getTechList() {
        return techs;
    }

    public ArrayList<Technician3> getTechnicians() {
        return techs;
    }

    public ArrayList<Technician3> getTechs() {
        return techs;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAnyCount(int anyCount) {
        this.anyCount = anyCount;
    }

    public void setChildren(ArrayList children) {
        this.children = children;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public void setExpTimes(int expTimes) {
        this.expTimes = expTimes;
    }

    public void setFemaleCount(int femaleCount) {
        this.femaleCount = femaleCount;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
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

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMaleCount(int maleCount) {
        this.maleCount = maleCount;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setOnSitePrice(String onSitePrice) {
        this.onSitePrice = onSitePrice;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public void setSpecifiedCount(int specifiedCount) {
        this.specifiedCount = specifiedCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTechCount(int techCount) {
        this.techCount = techCount;
    }

    /**
     * Stores the argument by reference with no null check, so setTechs(null) makes every tech
     * getter return null, unlike setTechList.
     */
    public void setTechs(ArrayList<Technician3> techs) {
        this.techs = techs;
    }

    /**
     * Normalises the input: null becomes a new empty list, an ArrayList is kept by reference, and
     * any other List is copied into a new ArrayList. For example, a two-element LinkedList yields
     * a new ArrayList holding the same two technicians, and later edits to that LinkedList no
     * longer affect this item. The cast is unchecked, so the element type rests on the caller's
     * List<Technician3> typing.
     */
    public void setTechList(List<Technician3> techList) {
        this.techs = techList == null ? new ArrayList<Technician3>()
                : techList instanceof ArrayList ? (ArrayList<Technician3>) techList : new ArrayList<Technician3>(techList);
    }
}
