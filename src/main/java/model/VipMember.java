/*
 * Holds one member's data in plain fields that are filled through setters and read back through
 * getters. It is Serializable, so a screen can pass the whole object on. Several values have two
 * accessor names that reach the same field: gender, name, phone, the message flag and the
 * discount. A value written under one name is therefore read under either.
 */
package model;

/**
 * A member and his cards, as the member screens read and pass him on.
 */
public class VipMember implements java.io.Serializable {

    private String memberNo;
    private int shopId;
    private int userId;
    private String avatar;
    private String memberName;
    /**
     * Written by both setGender and setMemberGender and read by both getGender and
     * getMemberGender; it stays 0 until one of the setters runs.
     */
    private int memberGender;
    private String memberPhone;
    /**
     * Written by setIsMsg and setMsg and read by isMsg and isMsgOn; it is false until one of the
     * setters runs.
     */
    private boolean isMsg;
    private String levelName;
    private int memberId;
    private int birthType;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    /**
     * The caller's array itself is kept, not a copy, so later changes to that array show through
     * getTimesCardIds.
     */
    private String[] projectIds;
    /**
     * Kept by reference like projectIds and returned as it is by getTimesCardTimes.
     */
    private double[] restNums;
    private double balance;
    /**
     * Held as text, not as a number; getDiscount returns it, and it is null until
     * setConsumeDiscount or setDiscount runs.
     */
    private String consumeDiscount;
    private String cardNo;
    /**
     * A boxed Double, so it stays null rather than 0 until setRate is called.
     */
    private Double rate;
    private int memberAge;
    private int level;
    private int cardId;
    private String timesCardText;

    public String getAvatar() {
        return avatar;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getTimesCardText() {
        return timesCardText;
    }

    public double getBalance() {
        return balance;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public String getDiscount() {
        return consumeDiscount;
    }

    public int getGender() {
        return memberGender;
    }

    public int getId() {
        return memberId;
    }

    public int getMemberGender() {
        return memberGender;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getName() {
        return memberName;
    }

    public String getPhone() {
        return memberPhone;
    }

    /**
     * The getter's name differs from the field it reads: this returns projectIds as stored by
     * setProjectIds.
     */
    public String[] getTimesCardIds() {
        return projectIds;
    }

    /**
     * Returns restNums as stored by setRestNums, the same array object.
     */
    public double[] getTimesCardTimes() {
        return restNums;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isMsg() {
        return isMsg;
    }

    public boolean isMsgOn() {
        return isMsg;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setBirthType(int birthType) {
        this.birthType = birthType;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setConsumeDiscount(String consumeDiscount) {
        this.consumeDiscount = consumeDiscount;
    }

    public void setDiscount(String consumeDiscount) {
        this.consumeDiscount = consumeDiscount;
    }

    public void setGender(int memberGender) {
        this.memberGender = memberGender;
    }

    public void setIsMsg(boolean isMsg) {
        this.isMsg = isMsg;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMemberAge(int memberAge) {
        this.memberAge = memberAge;
    }

    public void setMemberGender(int memberGender) {
        this.memberGender = memberGender;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setMsg(boolean isMsg) {
        this.isMsg = isMsg;
    }

    public void setPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setProjectIds(String[] projectIds) {
        this.projectIds = projectIds;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setRestNums(double[] restNums) {
        this.restNums = restNums;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setTimesCardText(String timesCardText) {
        this.timesCardText = timesCardText;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
