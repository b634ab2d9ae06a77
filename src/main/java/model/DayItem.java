/*
 * Serializable pair of a title and a day, both plain strings, with getters and setters and no
 * checks on either value.
 */
package model;

public class DayItem implements java.io.Serializable {

    private String title;
    private String day;

    public String getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
