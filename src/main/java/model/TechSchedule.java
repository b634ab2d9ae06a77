/*
 * Holds a technician's schedule for a period: identity fields, a schedule value, a shift order,
 * start and end times as longs, and a list of busy periods. Each busy period is a nested
 * serializable object for one occupied span. It records booked, take and real end times together
 * with order, room, project, customer and status values. Getters return fields directly, including
 * the live busy-period list, so callers edit that list in place rather than a copy.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class TechSchedule implements java.io.Serializable {

    private String avatar;
    private int gender;
    private int schedule;
    private int shiftOrder;
    private int techId;
    private String techName;
    private String techNo;
    private long startTime;
    private long endTime;
    /**
     * Starts as an empty ArrayList, so getBusyTimes returns null only after setBusyTimes has been
     * given null.
     */
    private List<BusyTime> busyTimes = new ArrayList<>();

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored list itself; adding to or removing from it changes this schedule.
     */
    public List<BusyTime> getBusyTimes() {
        return busyTimes;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSchedule() {
        return schedule;
    }

    public int getShiftOrder() {
        return shiftOrder;
    }

    /**
     * Alias of getShiftOrder; both read shiftOrder, so sorting by either gives the same order.
     */
    public int getSortOrder() {
        return shiftOrder;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTechId() {
        return techId;
    }

    public String getTechName() {
        return techName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Replaces the list reference with the caller's list, dropping the initial empty one; null is
     * accepted as is.
     */
    public void setBusyTimes(List<BusyTime> busyTimes) {
        this.busyTimes = busyTimes;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public void setShiftOrder(int shiftOrder) {
        this.shiftOrder = shiftOrder;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    /**
     * One busy span of the technician, with separate booked start/end, take start/end and real end
     * times, all as longs.
     */
    public static class BusyTime implements java.io.Serializable {

        private int busyType;
        private long endTime;
        private int orderId;
        private String projectName;
        private long realEndTime;
        private String roomNo;
        private String roomName;
        private long startTime;
        private long takeEndTime;
        private long takeStartTime;
        private int techOrderType;
        private String userName;
        /**
         * Like title, this has a getter but no setter here, so it stays null unless set outside
         * these accessors.
         */
        private String note;
        private String title;
        /**
         * Read through getBusyStatus but has no setter here, so it keeps its default 0 unless
         * filled by other means such as deserialization.
         */
        private int busyStatus;

        public int getBusyStatus() {
            return busyStatus;
        }

        public int getBusyType() {
            return busyType;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getNote() {
            return note;
        }

        public int getOrderId() {
            return orderId;
        }

        public long getRealEndTime() {
            return realEndTime;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getTakeEndTime() {
            return takeEndTime;
        }

        public long getTakeStartTime() {
            return takeStartTime;
        }

        public String getTitle() {
            return title;
        }

        public void setBusyType(int busyType) {
            this.busyType = busyType;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRealEndTime(long realEndTime) {
            this.realEndTime = realEndTime;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTakeEndTime(long takeEndTime) {
            this.takeEndTime = takeEndTime;
        }

        public void setTakeStartTime(long takeStartTime) {
            this.takeStartTime = takeStartTime;
        }

        public void setTechOrderType(int techOrderType) {
            this.techOrderType = techOrderType;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
