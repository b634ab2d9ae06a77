/*
 * Holds one technician's part in an order as a Serializable bean. It keeps plain fields behind
 * getters and setters, and its only logic keeps the two lists from being null. The lists are
 * handed out by reference, so a caller that adds to getProjects() or getGoodsList() changes this
 * entry directly, without calling a setter.
 */
package bean;

import java.util.ArrayList;

import model.GoodsItem;

/**
 * A technician serving in an order: who he is, his clock (status 0 waiting, 1 on the clock,
 * 2 done; point or turn clock), whether he has come (door orders), and his projects and the
 * products credited to him.
 */
public class TechEntry implements java.io.Serializable {

    private int techId;
    /**
     * The String fields start as empty strings, so a fresh entry never yields null from their
     * getters. A setter called with null still stores null.
     */
    private String techNo = "";
    private String techName = "";
    private String avatar = "";
    private int gender;
    private int status;
    private boolean point;
    private boolean arrived;
    /**
     * Both times default to 0 until set. Nothing here checks that endTime comes after startTime or
     * that either matches status.
     */
    private long startTime;
    private long endTime;
    /**
     * The list is created with the entry and replaced only through setProjects, which turns null
     * into a new empty list, so getProjects never returns null.
     */
    private ArrayList<ProjectEntry> projects = new ArrayList<>();
    private ArrayList<GoodsItem> goodsList = new ArrayList<>();

    public int getTechId() {
        return techId;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public String getTechNo() {
        return techNo;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    public String getTechName() {
        return techName;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** 0 female, 1 male. */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPoint() {
        return point;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }

    public boolean isArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public ArrayList<ProjectEntry> getProjects() {
        return projects;
    }

    public void setProjects(ArrayList<ProjectEntry> projects) {
        // A null argument becomes a fresh empty list rather than being stored. A non-null list is
        // kept as the same object, so later changes made by the caller show through here.
        this.projects = projects == null ? new ArrayList<ProjectEntry>() : projects;
    }

    public ArrayList<GoodsItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<GoodsItem> goodsList) {
        // A null argument becomes a fresh empty list, so getGoodsList never returns null. A
        // non-null list is kept as the same object the caller passed.
        this.goodsList = goodsList == null ? new ArrayList<GoodsItem>() : goodsList;
    }
}
