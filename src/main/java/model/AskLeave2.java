/*
 * Read-only serializable record of one leave request: a description, a day count, start and end
 * times as longs, a type code and two ids. It has no setters and no constructor arguments, so
 * nothing in this class sets its fields.
 */
package model;

public class AskLeave2 implements java.io.Serializable {

    private String description;
    private int days;
    private long startTime;
    private long endTime;
    private int type;
    private String techId;
    private String offId;

    public int getDays() {
        return days;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getOffId() {
        return offId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTechId() {
        return techId;
    }

    public int getType() {
        return type;
    }
}
