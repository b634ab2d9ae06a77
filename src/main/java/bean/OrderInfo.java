/*
 * Serializable holder for one order's fields, filled through setters and read through getters with
 * no logic between them. Strings start as "", BigDecimal amounts as ZERO and both lists as empty
 * ArrayLists, so a fresh object reads without nulls until a setter stores one. The enums start as
 * shopService and user. Money is split by type: totals, paid and consumed amounts are BigDecimal,
 * while realAmount is a double. The list getters return the stored lists themselves, so changes
 * made through them change this order.
 */
package bean;

import java.math.BigDecimal;
import java.util.ArrayList;

import model.GoodsItem;

/**
 * An order as the older order details screen shows it (parsed by util.OrderUtil.parseOrder).
 */
public class OrderInfo implements java.io.Serializable {

    /** The order id. */
    private int id;
    /** The room (0: none yet). */
    private int roomId;
    /**
     * Empty rather than null so it can be shown directly; setRoomName still stores a null if given
     * one.
     */
    private String roomName = "";
    /** 0 open, 1/2 cancelled, 3 finished, 4 paid, 5 refunded. */
    private int status;
    /** 1 service order, 2 products only. */
    private int orderType;
    /** 0 not paid, 1 partly paid (deposit), 2 paid. */
    private int payStatus;
    /**
     * These defaults stand until a setter replaces them.
     */
    private ServiceType serviceType = ServiceType.shopService;
    private OrderMode orderSource = OrderMode.user;
    /**
     * The ZERO defaults let a new order take part in arithmetic at once;
     * totalAmount.subtract(paidAmount) on a fresh object gives 0.
     */
    private BigDecimal totalAmount = BigDecimal.ZERO;
    private BigDecimal paidAmount = BigDecimal.ZERO;
    /** What was finally received. */
    private double realAmount;
    /** When the service starts (ms). */
    private long serveTime;
    /** When the room is expected to be left (ms, 0: unknown). */
    private long leaveTime;
    /**
     * A string id, unlike the int order and room ids.
     */
    private String userId = "";
    private String name = "";
    /** 0 female, 1 male, other unknown. */
    private int gender;
    private int age;
    private String avatar = "";
    private String phone = "";
    private String memberNo = "";
    private boolean vip;
    /** The good-review rate as shown, e.g. "98%". */
    private String rate = "";
    /** The customer level (App.getLevel). */
    private int level;
    /** Earlier visits. */
    private int times;
    /** Spent on earlier visits. */
    private BigDecimal consumeAmount = BigDecimal.ZERO;
    /** Door orders: who to ask for. */
    private String contactName = "";
    /** Door orders: 先生/女士. */
    private String contactTitle = "";
    private String doorPhone = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String detailAddress = "";
    /**
     * Default 0.0, so an unset location reads as the point (0, 0) rather than as absent.
     */
    private double latitude;
    private double longitude;
    /** The technicians and their projects. */
    private ArrayList<TechEntry> techs = new ArrayList<>();
    /** Products sold to the order itself, not credited to a technician. */
    private ArrayList<GoodsItem> goodsList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public OrderMode getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(OrderMode orderSource) {
        this.orderSource = orderSource;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(BigDecimal paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public long getServeTime() {
        return serveTime;
    }

    public void setServeTime(long serveTime) {
        this.serveTime = serveTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public BigDecimal getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(BigDecimal consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTitle() {
        return contactTitle;
    }

    public void setContactTitle(String contactTitle) {
        this.contactTitle = contactTitle;
    }

    public String getDoorPhone() {
        return doorPhone;
    }

    public void setDoorPhone(String doorPhone) {
        this.doorPhone = doorPhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the stored list, so adding to or removing from it changes this order.
     */
    public ArrayList<TechEntry> getTechs() {
        return techs;
    }

    /**
     * Stores the caller's list as given; a null replaces the empty default, and later changes by
     * the caller show here.
     */
    public void setTechs(ArrayList<TechEntry> techs) {
        this.techs = techs;
    }

    public ArrayList<GoodsItem> getGoodsList() {
        return goodsList;
    }

    /**
     * Same as setTechs: the caller's list is kept, not copied.
     */
    public void setGoodsList(ArrayList<GoodsItem> goodsList) {
        this.goodsList = goodsList;
    }
}
