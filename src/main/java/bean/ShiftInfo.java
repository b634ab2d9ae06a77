/*
 * Serializable record of one technician's shift on one date: a schedule code, an off flag and an
 * empty mark, each stored as set. isOff has a setter only, and empty is kept apart from schedule
 * rather than derived from it.
 */
package bean;

public class ShiftInfo implements java.io.Serializable {

    private String techId;
    private int schedule;
    private int isOff;
    private long date;
    private boolean empty;

    public long getDate() {
        return date;
    }

    public int getSchedule() {
        return schedule;
    }

    public String getTechId() {
        return techId;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setIsOff(int isOff) {
        this.isOff = isOff;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }
}
