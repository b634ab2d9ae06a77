package model;

public class VipMember implements java.io.Serializable {

    private String memberNo;
    private int shopId;
    private int userId;
    private String avatar;
    private String memberName;
    private int memberGender;
    private String memberPhone;
    private boolean msg;
    private String levelName;
    private int memberId;
    private int birthType;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    private String[] projectIds;
    private double[] restNums;
    private double balance;
    private String discount;
    private String phone;
    private int gender;
    private String cardNo;
    private Double rate;
    private int memberAge;
    private int level;
    private boolean isMsg;
    private int cardId;
    private String consumeDiscount;
    private String timesCardText;
    private String name;
    private String id;
    private String timesCardIds;
    private String timesCardTimes;
    private boolean msgOn;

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
        return discount;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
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
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTimesCardIds() {
        return timesCardIds;
    }

    public String getTimesCardTimes() {
        return timesCardTimes;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isMsg() {
        return msg;
    }

    public boolean isMsgOn() {
        return msgOn;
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

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public void setMsg(boolean msg) {
        this.msg = msg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
