package model;

public class ShiftItem implements java.io.Serializable {

    private int schedule;

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }
}
