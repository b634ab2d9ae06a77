package bean;

import java.util.ArrayList;

public class TechEntry implements java.io.Serializable {

    private String techId;
    private String techNo;
    private ArrayList projects = new ArrayList();
    private ArrayList goodsList = new ArrayList();
    private int gender;

    public int getGender() {
        return gender;
    }

    public ArrayList getGoodsList() {
        return goodsList;
    }

    public ArrayList getProjects() {
        return projects;
    }

    public String getTechId() {
        return techId;
    }

    public String getTechNo() {
        return techNo;
    }
}
