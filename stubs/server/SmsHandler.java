// Stand-in for the shop's server (the real one can't be had): member/sale/* (the app's SmsApi) -
// SMS marketing: the customers a send can go to (the shop's members and walk-in customers, with the
// member list's filter), the system and the shop's own templates (own ones are reviewed when
// added), sending now or at a time (paid from the SMS the shop has bought: none until it buys a
// package), the send records, and set/personal/getSource (where members came from).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.MemberData.str;

public class SmsHandler extends MarketPaths {

    /** The system templates by group; #name# marks a placeholder the shop fills in. */
    static final String[][] SYSTEM = {
            {"节日祝福", "节日快乐！#店铺名#全体员工祝您阖家幸福，欢迎到店放松身心。",
                    "#节日名#将至，#店铺名#为您准备了专属优惠，期待您的光临。"},
            {"会员关怀", "尊敬的会员，许久未见，#店铺名#想念您，近期到店可享#优惠内容#。",
                    "生日快乐！#店铺名#为您送上生日礼遇：#优惠内容#，有效期至#截止日期#。"},
            {"活动通知", "#店铺名#推出#活动名称#，#活动时间#期间到店即可参加，名额有限。",
                    "#店铺名#新品#项目名称#上线，首次体验仅需#价格#元，欢迎预约。"},
    };

    private final MemberHandler members;

    public SmsHandler(Data data, String baseUrl) {
        super(data, baseUrl);
        members = new MemberHandler(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("member/sale/cancel", this::cancel);
        routes.needLogin("member/sale/getCustomerList", r -> MemberData.page(customers(r), r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
        routes.needLogin("member/sale/v2/getCustomerList", r -> MemberData.list(customers(r)));
        routes.needLogin("set/personal/getSource", this::sources);
        routes.needLogin("member/sale/getCustomizeTemplatePage", r -> MemberData.page(templates(r, true), r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
        routes.needLogin("member/sale/findCustomizeTemplateList", r -> MemberData.page(templates(r, false), r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
        routes.needLogin("member/sale/addCustomizeTemplate", this::addTemplate);
        routes.needLogin("member/sale/deleteCustomizeTemplate", this::deleteTemplate);
        routes.needLogin("member/sale/delete", this::deleteSend);
        routes.needLogin("member/sale/getRemainderMsg", this::remainder);
        routes.needLogin("member/sale/getSendRecordList", this::records);
        routes.needLogin("member/sale/sendTest", this::sendTest);
        routes.needLogin("member/sale/v2/send", this::send);
        routes.needLogin("member/sale/getTemplateList", this::systemTemplates);
    }

    // ---- customers

    /** Whether the birthday ("yyyy-MM-dd" or "MM-dd") falls within the next days (0: today). */
    static boolean birthdayWithin(String birthDay, int days) {
        String[] p = birthDay.split("-");
        if (p.length < 2) return false;
        try {
            int month = Integer.parseInt(p[p.length - 2]) - 1;
            int day = Integer.parseInt(p[p.length - 1]);
            Calendar c = Calendar.getInstance();
            for (int i = 0; i <= days; i++) {
                if (c.get(Calendar.MONTH) == month && c.get(Calendar.DAY_OF_MONTH) == day) return true;
                c.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    List<JsonObject> customers(Request r) throws ApiError {
        MemberData.Shop s = catalogue(r);
        String type = r.param("_memberType");
        String birthday = r.param("_birthDay");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> pool = new ArrayList<>();
        if (!"CUSTOMER".equals(type)) pool.addAll(s.members.values());
        if (!"MEMBER".equals(type)) pool.addAll(s.fits.values());
        for (JsonObject m : pool) {
            if (!members.matches(s, m, r)) continue;
            if (!birthday.isEmpty() && !birthdayWithin(str(m, "birthDay"), r.intParam("_birthDay", 0))) continue;
            boolean member = s.members.containsValue(m);
            JsonObject c = new JsonObject();
            c.addProperty("memberId", str(m, "memberId"));
            c.addProperty("memberNo", str(m, "memberNo"));
            c.addProperty("memberName", MemberData.first(m, "memberName", "memberPhone"));
            c.addProperty("memberAvatar", str(m, "memberAvatar"));
            c.addProperty("memberPhone", str(m, "memberPhone"));
            c.addProperty("memberType", member ? "MEMBER" : "CUSTOMER");
            out.add(c);
        }
        return out;
    }

    /** bean.VipSourceList: the sources the shop's members and customers came from. */
    Object sources(Request r) throws ApiError {
        MemberData.Shop s = catalogue(r);
        Map<String, String> found = new LinkedHashMap<>();
        found.put("", "门店添加");
        List<JsonObject> pool = new ArrayList<>(s.members.values());
        if ("true".equals(r.param("isFit")) || "true".equals(r.param("isAll"))) pool.addAll(s.fits.values());
        for (JsonObject m : pool) {
            if (!str(m, "source").isEmpty()) found.put(str(m, "source"), MemberData.first(m, "sourceStr", "source"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, String> e : found.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("sourceId", e.getKey());
            o.addProperty("sourceName", e.getValue());
            o.addProperty("sourceScope", 0);
            o.add("itemList", new JsonArray());
            out.add(o);
        }
        return MemberData.list(out);
    }

    // ---- templates

    /** The shop's own templates, newest first: only the approved ones to pick from, or all to review. */
    List<JsonObject> templates(Request r, boolean approvedOnly) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : shop(r).templates.values()) {
            if (!approvedOnly || "SUCCESS".equals(str(t, "templateStatus"))) out.add(0, t);
        }
        return out;
    }

    /** Adds an own template; the review passes unless it writes its own sign (【】) or is too long. */
    Object addTemplate(Request r) throws ApiError {
        String content = r.required("msgContent", "请输入模板内容");
        JsonObject t = new JsonObject();
        String id = market.newId("CT");
        t.addProperty("templateId", id);
        t.addProperty("templateContent", content);
        t.addProperty("templateType", "CUSTOMIZE");
        t.addProperty("applicationTime", System.currentTimeMillis());
        if (content.contains("【") || content.contains("】")) {
            t.addProperty("templateStatus", "FAIL");
            t.addProperty("failReason", "模板内容不能包含【】，短信签名由系统添加");
        } else if (content.length() > 500) {
            t.addProperty("templateStatus", "FAIL");
            t.addProperty("failReason", "模板内容不能超过500字");
        } else {
            t.addProperty("templateStatus", "SUCCESS");
        }
        shop(r).templates.put(id, t);
        return Routes.none();
    }

    Object deleteTemplate(Request r) throws ApiError {
        if (shop(r).templates.remove(r.required("templateId", "模板不存在")) == null) throw ApiError.failed("模板不存在");
        return Routes.none();
    }

    /** {"dataMap": {group: [{templateId, templateContent}]}}: the system templates by group. */
    Object systemTemplates(Request r) throws ApiError {
        shopId(r);
        JsonObject map = new JsonObject();
        int n = 1;
        for (String[] group : SYSTEM) {
            JsonArray list = new JsonArray();
            for (int i = 1; i < group.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("templateId", "ST" + (n++));
                t.addProperty("templateContent", group[i]);
                list.add(t);
            }
            map.add(group[0], list);
        }
        JsonObject o = new JsonObject();
        o.add("dataMap", map);
        return o;
    }

    /** The template's text (system or the shop's approved own) with the placeholders filled in order. */
    String content(Request r) throws ApiError {
        String id = r.required("templateId", "请选择短信模板");
        String text = null;
        int n = 1;
        for (String[] group : SYSTEM) {
            for (int i = 1; i < group.length; i++, n++) {
                if (id.equals("ST" + n)) text = group[i];
            }
        }
        JsonObject own = shop(r).templates.get(id);
        if (own != null && "SUCCESS".equals(str(own, "templateStatus"))) text = str(own, "templateContent");
        if (text == null) throw ApiError.failed("短信模板不存在");
        StringBuilder out = new StringBuilder();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("#(.*?)#").matcher(text);
        JsonArray values = MemberData.array(r.param("paramList"));
        int i = 0;
        while (m.find()) {
            if (i >= values.size() || values.get(i).getAsString().trim().isEmpty()) throw ApiError.failed("请输入" + m.group(1));
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(values.get(i++).getAsString()));
        }
        m.appendTail(out);
        return signName(r) + out + "回T退订";
    }

    String signName(Request r) throws ApiError {
        return "【" + data.shopOf(r.account, r.shopId()).shopName + "】";
    }

    /** SMS one message takes: 70 characters each. */
    static int pieces(String content) {
        return Math.max(1, (content.length() + 69) / 70);
    }

    void pay(MarketData.Shop s, long count) throws ApiError {
        if (s.smsLeft < count) throw ApiError.failed("短信余额不足，请先充值");
        s.smsLeft -= count;
    }

    JsonObject left(MarketData.Shop s) {
        JsonObject o = new JsonObject();
        o.addProperty("remainderMsg", s.smsLeft);
        return o;
    }

    Object remainder(Request r) throws ApiError {
        JsonObject o = left(shop(r));
        o.addProperty("signName", signName(r));
        return o;
    }

    Object sendTest(Request r) throws ApiError {
        String phone = r.required("testPhone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw ApiError.failed("手机号格式有误");
        String content = content(r);
        MarketData.Shop s = shop(r);
        pay(s, pieces(content));
        return left(s);
    }

    Object send(Request r) throws ApiError {
        JsonArray ids = MemberData.array(r.param("memberIdList"));
        if (ids.size() == 0) throw ApiError.failed("请选择发送客户");
        String content = content(r);
        boolean timed = "TIME".equals(r.param("sendWay"));
        long at = timed ? MarketData.parseTime(r.param("sendTime"), "发送时间有误") : System.currentTimeMillis();
        if (timed && at <= System.currentTimeMillis()) throw ApiError.failed("发送时间需晚于当前时间");
        MarketData.Shop s = shop(r);
        int cost = pieces(content) * ids.size();
        pay(s, cost);
        JsonObject h = new JsonObject();
        h.addProperty("sendId", market.newId("SD"));
        h.addProperty("sendStatus", timed ? 0 : 1);
        h.addProperty("sendTime", at);
        h.addProperty("createTime", System.currentTimeMillis());
        h.addProperty("sendWay", timed ? "TIME" : "IMM");
        h.addProperty("sendType", "MSG_MARKETING");
        h.addProperty("sendNum", String.valueOf(ids.size()));
        h.addProperty("costNum", String.valueOf(cost));
        h.addProperty("sendSuccessNum", timed ? "0" : String.valueOf(ids.size()));
        h.addProperty("sendFailNum", "0");
        h.addProperty("costFee", "0");
        h.addProperty("msgContent", content);
        s.sends.add(h);
        return left(s);
    }

    /** A timed send whose time has come counts as sent. */
    static void due(JsonObject h) {
        if (MemberData.integer(h, "sendStatus") == 0 && MemberData.time(h, "sendTime") <= System.currentTimeMillis()) {
            h.addProperty("sendStatus", 1);
            h.addProperty("sendSuccessNum", str(h, "sendNum"));
        }
    }

    JsonObject record(MarketData.Shop s, Request r) throws ApiError {
        String id = r.required("sendId", "发送记录不存在");
        for (JsonObject h : s.sends) {
            if (id.equals(str(h, "sendId"))) {
                due(h);
                return h;
            }
        }
        throw ApiError.failed("发送记录不存在");
    }

    Object records(Request r) throws ApiError {
        String type = r.param("_sendType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : shop(r).sends) {
            due(h);
            if (type.isEmpty() || type.equals(str(h, "sendType"))) out.add(0, h);
        }
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** Cancels a timed send that has not gone out; its SMS go back to the shop. */
    Object cancel(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject h = record(s, r);
        if (!"TIME".equals(str(h, "sendWay")) || MemberData.integer(h, "sendStatus") != 0) throw ApiError.failed("该短信已发送，不能撤销");
        h.addProperty("sendStatus", 5);
        s.smsLeft += MemberData.integer(h, "costNum");
        return Routes.none();
    }

    /** Only a cancelled send's record can be deleted. */
    Object deleteSend(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject h = record(s, r);
        if (MemberData.integer(h, "sendStatus") != 5) throw ApiError.failed("该记录不能删除");
        s.sends.remove(h);
        return Routes.none();
    }
}
