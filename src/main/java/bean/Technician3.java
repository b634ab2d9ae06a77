package bean;

public class Technician3 implements java.io.Serializable {

    private String currentTechId;
    private String techId;
    private String avatar;
    private String techName;
    private String techNo;
    private int gender;
    private int orderCount;
    private double rate;
    private int expTimes;
    private int schedule;
    private boolean selected;
    private int rank;
    private int nextTurn;
    private int state;
    private String id;
    private String name;
    private String no;
    private int position;
    private long waitTime;
    private String searchKey;
    private int selectType;

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getSelectType() {
        return selectType;
    }

    public String getTechId() {
        return techId;
    }

    public String getTechNo() {
        return techNo;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurrentTechId(String currentTechId) {
        this.currentTechId = currentTechId;
    }

    public void setExpTimes(int expTimes) {
        this.expTimes = expTimes;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextTurn(int nextTurn) {
        this.nextTurn = nextTurn;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }
}
