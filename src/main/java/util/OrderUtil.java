package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import bean.OrderInfo;
import bean.OrderMode;
import bean.OrderProject;
import bean.ProjectEntry;
import bean.ServiceType;
import bean.TechEntry;
import model.GoodsItem;
import model.Order;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The order details screen's reading of an order (v1/order/detail "data") and the questions it
 * asks about the order's technicians.
 * <p>
 * data: order_id, room_id, room_name, status, order_type, pay_status, service_type (0 shop,
 * 1 door), order_source (0 user, 1 shop, 2 shop booking), total_amount, paid_amount, real_amount,
 * serve_time and leave_time (ms), user_id, name, gender, age, avatar, phone, member_no, is_vip,
 * rate, level, times, consume_amount, contact_name, contact_title, door_phone, province, city,
 * district, address, latitude, longitude; techs: [{tech_id, tech_no, tech_name, avatar, gender,
 * status, is_point, is_arrived, start_time, end_time, projects: [{project_id, goods_id,
 * project_name, price, during, saler_id, saler_name, status}], goods: [product]}]; goods:
 * [product] with product = {good_id, project_id, name, price, good_num, is_discount,
 * good_version, status}. Missing keys read as empty / 0.
 */
public class OrderUtil {

    private OrderUtil() {
    }

    public static OrderInfo parseOrder(JSONObject data) {
        OrderInfo order = new OrderInfo();
        order.setId(data.optInt("order_id"));
        order.setRoomId(data.optInt("room_id"));
        order.setRoomName(text(data, "room_name"));
        order.setStatus(data.optInt("status"));
        order.setOrderType(data.optInt("order_type", 1));
        order.setPayStatus(data.optInt("pay_status"));
        order.setServiceType(ServiceType.of(data.optInt("service_type")));
        order.setOrderSource(OrderMode.of(data.optInt("order_source")));
        order.setTotalAmount(decimal(data, "total_amount"));
        order.setPaidAmount(decimal(data, "paid_amount"));
        order.setRealAmount(data.optDouble("real_amount", 0));
        order.setServeTime(data.optLong("serve_time"));
        order.setLeaveTime(data.optLong("leave_time"));
        order.setUserId(text(data, "user_id"));
        order.setName(text(data, "name"));
        order.setGender(data.optInt("gender", -1));
        order.setAge(data.optInt("age"));
        order.setAvatar(text(data, "avatar"));
        order.setPhone(text(data, "phone"));
        order.setMemberNo(text(data, "member_no"));
        order.setVip(data.optInt("is_vip") == 1);
        order.setRate(text(data, "rate"));
        order.setLevel(data.optInt("level"));
        order.setTimes(data.optInt("times"));
        order.setConsumeAmount(decimal(data, "consume_amount"));
        order.setContactName(text(data, "contact_name"));
        order.setContactTitle(text(data, "contact_title"));
        order.setDoorPhone(text(data, "door_phone"));
        order.setProvince(text(data, "province"));
        order.setCity(text(data, "city"));
        order.setDistrict(text(data, "district"));
        order.setDetailAddress(text(data, "address"));
        order.setLatitude(data.optDouble("latitude", 0));
        order.setLongitude(data.optDouble("longitude", 0));

        ArrayList<TechEntry> techs = new ArrayList<>();
        JSONArray techArray = data.optJSONArray("techs");
        for (int i = 0; techArray != null && i < techArray.length(); i++) {
            JSONObject t = techArray.optJSONObject(i);
            if (t == null) continue;
            TechEntry tech = new TechEntry();
            tech.setTechId(t.optInt("tech_id"));
            tech.setTechNo(text(t, "tech_no"));
            tech.setTechName(text(t, "tech_name"));
            tech.setAvatar(text(t, "avatar"));
            tech.setGender(t.optInt("gender"));
            tech.setStatus(t.optInt("status"));
            tech.setPoint(t.optInt("is_point") == 1);
            tech.setArrived(t.optInt("is_arrived") == 1);
            tech.setStartTime(t.optLong("start_time"));
            tech.setEndTime(t.optLong("end_time"));
            ArrayList<ProjectEntry> projects = new ArrayList<>();
            JSONArray projectArray = t.optJSONArray("projects");
            for (int j = 0; projectArray != null && j < projectArray.length(); j++) {
                JSONObject p = projectArray.optJSONObject(j);
                if (p == null) continue;
                ProjectEntry project = new ProjectEntry();
                project.setProjectId(p.optInt("project_id"));
                project.setGoodsId(p.optInt("goods_id"));
                project.setProjectName(text(p, "project_name"));
                project.setPrice(p.optString("price", "0"));
                project.setDuring(p.optInt("during"));
                project.setSalerId(p.optInt("saler_id"));
                project.setSalerName(text(p, "saler_name"));
                project.setStatus(p.optInt("status"));
                projects.add(project);
            }
            tech.setProjects(projects);
            tech.setGoodsList(parseGoods(t.optJSONArray("goods")));
            techs.add(tech);
        }
        order.setTechs(techs);
        order.setGoodsList(parseGoods(data.optJSONArray("goods")));
        return order;
    }

    private static ArrayList<GoodsItem> parseGoods(JSONArray array) {
        ArrayList<GoodsItem> goods = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject g = array.optJSONObject(i);
            if (g == null) continue;
            GoodsItem item = new GoodsItem();
            item.setGoodId(g.optInt("good_id"));
            item.setProjectId(g.optInt("project_id"));
            item.setName(text(g, "name"));
            item.setPrice(g.optDouble("price", 0));
            item.setGoodNum(g.optDouble("good_num", 1));
            item.setDiscount(g.optInt("is_discount") == 1);
            item.setGoodVersion(g.optInt("good_version"));
            item.setStatus(g.optInt("status"));
            goods.add(item);
        }
        return goods;
    }

    private static String text(JSONObject o, String key) {
        return o.isNull(key) ? "" : o.optString(key, "");
    }

    private static BigDecimal decimal(JSONObject o, String key) {
        try {
            return o.isNull(key) ? BigDecimal.ZERO : new BigDecimal(o.optString(key, "0"));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Whether a female technician (gender 0) serves in the order. */
    public static boolean hasFemale(List<TechEntry> techs) {
        for (TechEntry tech : techs) {
            if (tech.getGender() == 0) return true;
        }
        return false;
    }

    /** Whether a male technician (any gender but 0) serves in the order. */
    public static boolean hasMale(List<TechEntry> techs) {
        for (TechEntry tech : techs) {
            if (tech.getGender() != 0) return true;
        }
        return false;
    }

    /** Whether some technician of the order already serves the project. */
    public static boolean containsProject(int projectId, List<TechEntry> techs) {
        for (TechEntry tech : techs) {
            for (ProjectEntry project : tech.getProjects()) {
                if (project.getProjectId() == projectId) return true;
            }
        }
        return false;
    }

    /**
     * Whether the order holds no technician but techId, so that taking him off leaves the order
     * without anyone (the server then ends it).
     */
    public static boolean containsTech(int techId, List<TechEntry> techs) {
        for (TechEntry tech : techs) {
            if (tech.getTechId() != techId) return false;
        }
        return true;
    }

    /**
     * The time line of an open order: before the service "HH:mm 到店", during it the time left
     * until leave_time ("剩余N分钟", in normalColor) and past it the time over ("超时N分钟", in
     * overColor); without a leave time "服务中".
     */
    public static void applyLeaveStyle(OrderInfo order, TextView view, int normalColor, int overColor) {
        leaveStyle(order.getServeTime(), order.getLeaveTime(), view, normalColor, overColor);
    }

    /** The same time line for an order of the older (flat) order details screen. */
    public static void showLeaveTime(Order order, TextView view, int normalColor, int overColor) {
        leaveStyle(order.getServeTime(), order.getLeaveTime(), view, normalColor, overColor);
    }

    private static void leaveStyle(long serveTime, long leave, TextView view, int normalColor, int overColor) {
        long now = System.currentTimeMillis();
        view.setTextColor(normalColor);
        if (serveTime > now) {
            view.setText(app.util.DateUtil.format("HH:mm", serveTime) + " 到店");
            return;
        }
        if (leave <= 0) {
            view.setText("服务中");
            return;
        }
        long minutes = (leave - now) / 60000;
        if (leave >= now) {
            view.setText("剩余" + Math.max(minutes, 1) + "分钟");
        } else {
            view.setTextColor(overColor);
            view.setText("超时" + Math.max(-minutes, 1) + "分钟");
        }
    }

    // ---- The older (flat) order details screen's questions about its order's projects (one a
    // technician's project; gender 0 a female technician).

    public static boolean hasFemaleTech(ArrayList<OrderProject> projects) {
        for (OrderProject p : projects) {
            if (p.getGender() == 0) return true;
        }
        return false;
    }

    public static boolean hasMaleTech(ArrayList<OrderProject> projects) {
        for (OrderProject p : projects) {
            if (p.getGender() != 0) return true;
        }
        return false;
    }

    /** Whether the technician (id above 0) already serves on the order. */
    public static boolean containsTech(int techId, ArrayList<OrderProject> projects) {
        if (techId <= 0) return false;
        for (OrderProject p : projects) {
            if (p.getTechId() == techId) return true;
        }
        return false;
    }

    /** Whether the order's projects are all the technician's (removing him leaves none). */
    public static boolean isLastTech(int techId, ArrayList<OrderProject> projects) {
        for (OrderProject p : projects) {
            if (p.getTechId() != techId) return false;
        }
        return true;
    }

    /** Opens the dialer with the phone number. */
    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
