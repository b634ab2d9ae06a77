/*
 * Wraps a single int schedule value in a serializable object with one getter and one setter.
 */
package model;

public class ShiftItem implements java.io.Serializable {

    private int schedule;

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }
}
