package bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderInfo implements java.io.Serializable {

    private String id;
    private String roomId;
    private int payStatus;
    private int orderType;
    private ArrayList techs = new ArrayList();
    private ServiceType serviceType;
    private int status;
    private BigDecimal paidAmount;
    private BigDecimal totalAmount;
    private double realAmount;
    private String roomName;
    private long serveTime;
    private boolean vip;
    private String name;
    private int gender;
    private String phone;
    private String memberNo;
    private String contactName;
    private String contactTitle;
    private String doorPhone;
    private String province;
    private String city;
    private String district;
    private String detailAddress;
    private double latitude;
    private double longitude;
    private OrderMode orderSource;
    private int age;
    private String avatar;
    private String userId;
    private double rate;
    private int level;
    private String times;
    private BigDecimal consumeAmount;
    private ArrayList goodsList = new ArrayList();

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public BigDecimal getConsumeAmount() {
        return consumeAmount;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTitle() {
        return contactTitle;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDistrict() {
        return district;
    }

    public String getDoorPhone() {
        return doorPhone;
    }

    public int getGender() {
        return gender;
    }

    public ArrayList getGoodsList() {
        return goodsList;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLevel() {
        return level;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getName() {
        return name;
    }

    public OrderMode getOrderSource() {
        return orderSource;
    }

    public int getOrderType() {
        return orderType;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public double getRate() {
        return rate;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getServeTime() {
        return serveTime;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList getTechs() {
        return techs;
    }

    public String getTimes() {
        return times;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isVip() {
        return vip;
    }
}
