/*
 * Serializable record of a guest: user id, name and phone as text, and gender, member flag and
 * spend count as ints, each with a plain getter and setter and no checks.
 */
package bean;

public class SuggestionItem implements java.io.Serializable {

    private String userId;
    private String guestName;
    private String guestPhone;
    private int guestGender;
    /**
     * isMember is an int flag, not a boolean, so callers compare it against a code rather than
     * testing it directly.
     */
    private int isMember;
    private int spendTimes;

    public int getGuestGender() {
        return guestGender;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getGuestPhone() {
        return guestPhone;
    }

    public int getIsMember() {
        return isMember;
    }

    public int getSpendTimes() {
        return spendTimes;
    }

    public String getUserId() {
        return userId;
    }

    public void setGuestGender(int guestGender) {
        this.guestGender = guestGender;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setGuestPhone(String guestPhone) {
        this.guestPhone = guestPhone;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public void setSpendTimes(int spendTimes) {
        this.spendTimes = spendTimes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
