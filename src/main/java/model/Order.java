/*
 * Builds an order from one JSON object in a single constructor pass and then serves it read-only,
 * with setState the only mutator. Strings all pass through text(), so a missing key or JSON null
 * yields an empty string and never null, while numbers take the org.json opt* fallbacks, mostly 0.
 * The nested techs array is flattened into projects: one OrderProject per project entry of each
 * technician, each carrying that technician's fields and the product lines listed under the same
 * technician.
 */
package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import bean.OrderCard;
import bean.OrderMode;
import bean.OrderProject;
import bean.ServiceType;

/**
 * An order as the older order list shows it (a row of v1/order/list: order_id, order_no,
 * room_name, status, order_source, serve_time, name, phone, total_amount, latitude, longitude).
 */
public class Order implements java.io.Serializable {

    private int orderId;
    private String orderNo;
    private String roomName;
    /** order_type: 1, 2. */
    private int orderStatus;
    /** 1 shop, 2 booked by the shop. */
    private int orderSource;
    private long serveTime;
    private String name;
    private String contactPhone;
    private String totalAmount;
    private double latitude;
    private double longitude;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public long getServeTime() {
        return serveTime;
    }

    public String getName() {
        return name;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    // ---- The older order details screen's order (activity/HomeOrderDetailsActivity), read from
    // v1/order/detail's "data" (keys in util.OrderUtil): state is the order's status (0 open,
    // 1 cancelled, 3 ended, 4 paid), orderStatus its order_type (1, 2), recentState its pay_status
    // (0 not payable yet, 1 payable, 2 paid); one OrderProject a technician's project, carrying the
    // products credited to that technician as its card lines.

    private int roomId;
    private int state;
    private int recentState;
    private ServiceType serviceType;
    private OrderMode customerType;
    private double dueMoney;
    private double depositMoney;
    private double realMoney;
    private int depositPayWay;
    private int restPayWay;
    private String depositRedPacket = "";
    private String restRedPacket = "";
    private long createTime;
    private long leaveTime;
    private String userId = "";
    private String receiverGender = "";
    private String receiverPhone = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String avatar = "";
    private String rate = "";
    private int level;
    private int age;
    private String memo = "";
    private ArrayList<OrderProject> projects = new ArrayList<>();

    /**
     * Several steps depend on values read just before them (customerType on orderSource,
     * createTime on serveTime, receiverPhone on contactPhone), so that order must be kept when
     * lines are moved.
     */
    public Order(JSONObject data) {
        orderId = data.optInt("order_id");
        orderNo = text(data, "order_no");
        roomId = data.optInt("room_id");
        roomName = text(data, "room_name");
        state = data.optInt("status");
        // Defaults to 1 rather than 0 when order_type is absent, so a payload without the key
        // reads as type 1.
        orderStatus = data.optInt("order_type", 1);
        recentState = data.optInt("pay_status");
        orderSource = data.optInt("order_source");
        serviceType = ServiceType.of(data.optInt("service_type"));
        customerType = OrderMode.of(orderSource);
        // The same total_amount key is kept twice: as sent, for display, and as a double for
        // arithmetic; with the key missing these become "" and 0.
        totalAmount = text(data, "total_amount");
        dueMoney = data.optDouble("total_amount", 0);
        depositMoney = data.optDouble("paid_amount", 0);
        realMoney = data.optDouble("real_amount", 0);
        depositPayWay = data.optInt("deposit_pay_way");
        restPayWay = data.optInt("rest_pay_way");
        depositRedPacket = text(data, "deposit_red_packet");
        restRedPacket = text(data, "rest_red_packet");
        serveTime = data.optLong("serve_time");
        // Falls back to serveTime, so with no create_time and serve_time 500, createTime is 500;
        // this is why serve_time is read on the line before.
        createTime = data.optLong("create_time", serveTime);
        leaveTime = data.optLong("leave_time");
        userId = text(data, "user_id");
        name = text(data, "name");
        contactPhone = text(data, "phone");
        // -1 marks a missing gender so that only 0 and 1 map to a Chinese form of address (0 gives
        // 女士, 1 gives 先生); any other value, including absent, gives "".
        int gender = data.optInt("gender", -1);
        receiverGender = gender == 0 ? "女士" : gender == 1 ? "先生" : "";
        // An empty, missing or JSON-null door_phone falls back to the contact phone read earlier;
        // for example door_phone "" and phone "123" give receiverPhone "123".
        receiverPhone = text(data, "door_phone").length() == 0 ? contactPhone : text(data, "door_phone");
        province = text(data, "province");
        city = text(data, "city");
        district = text(data, "district");
        address = text(data, "address");
        latitude = data.optDouble("latitude", 0);
        longitude = data.optDouble("longitude", 0);
        avatar = text(data, "avatar");
        rate = text(data, "rate");
        level = data.optInt("level");
        age = data.optInt("age");
        memo = text(data, "memo");
        JSONArray techs = data.optJSONArray("techs");
        // The null check in the loop condition lets a payload without techs leave projects empty
        // instead of throwing.
        for (int i = 0; techs != null && i < techs.length(); i++) {
            JSONObject t = techs.optJSONObject(i);
            // Entries that are not objects are skipped, so a stray value does not stop the
            // remaining technicians from being read.
            if (t == null) continue;
            // Built once per technician and passed to each of that technician's projects below,
            // rather than rebuilt per project.
            ArrayList<OrderCard> cards = new ArrayList<>();
            JSONArray goods = t.optJSONArray("goods");
            for (int j = 0; goods != null && j < goods.length(); j++) {
                JSONObject g = goods.optJSONObject(j);
                if (g == null) continue;
                // good_num is read as a double and truncated toward zero by the int cast, so 2.9
                // becomes 2 and a missing value gives 1; price defaults to 0.
                cards.add(new OrderCard(g.optInt("good_id"), g.optInt("good_version"), text(g, "name"),
                        (int) g.optDouble("good_num", 1), g.optDouble("price", 0)));
            }
            JSONArray list = t.optJSONArray("projects");
            for (int j = 0; list != null && j < list.length(); j++) {
                JSONObject p = list.optJSONObject(j);
                if (p == null) continue;
                OrderProject project = new OrderProject();
                // The id comes from goods_id, while projectId below comes from project_id; the two
                // keys are separate.
                project.setId(p.optInt("goods_id"));
                // Technician fields come from t, not p, so every project under one technician gets
                // the same tech id, name, gender and status.
                project.setTechId(t.optInt("tech_id"));
                project.setTechName(text(t, "tech_name"));
                project.setGender(t.optInt("gender"));
                project.setState(t.optInt("status"));
                project.setProjectId(p.optInt("project_id"));
                project.setProjectName(text(p, "project_name"));
                // Narrowed from double to float, so a price may lose precision beyond about seven
                // significant digits.
                project.setPrice((float) p.optDouble("price", 0));
                project.setDuring(p.optInt("during"));
                project.setCards(cards);
                projects.add(project);
            }
        }
    }

    /**
     * Returns "" for a missing key or JSON null and otherwise the value as text, so string fields
     * set by the constructor are never null.
     */
    private static String text(JSONObject o, String key) {
        return o.isNull(key) ? "" : o.optString(key, "");
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * The only setter; every other value stays as the constructor read it.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getRecentState() {
        return recentState;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public OrderMode getCustomerType() {
        return customerType;
    }

    public double getDueMoney() {
        return dueMoney;
    }

    public double getDepositMoney() {
        return depositMoney;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public int getDepositPayWay() {
        return depositPayWay;
    }

    public int getRestPayWay() {
        return restPayWay;
    }

    public String getDepositRedPacket() {
        return depositRedPacket;
    }

    public String getRestRedPacket() {
        return restRedPacket;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getContactName() {
        return name;
    }

    /**
     * Returns the same name as getContactName; there is no separate receiver name field.
     */
    public String getReceiverName() {
        return name;
    }

    public String getReceiverGender() {
        return receiverGender;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRate() {
        return rate;
    }

    public int getLevel() {
        return level;
    }

    public int getAge() {
        return age;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Returns the live list rather than a copy, so callers that add or remove entries change this
     * order.
     */
    public ArrayList<OrderProject> getProjects() {
        return projects;
    }
}
