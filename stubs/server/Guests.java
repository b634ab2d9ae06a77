// Stand-in for the shop's server (the real one can't be had): the guests the front desk meets,
// kept with the members' data (MemberData: a shop's members and walk-in customers, "fits"). A
// booking or an order for a new phone adds a walk-in customer there, as the member screens' own
// "add customer" does. The front-desk screens tell members from customers by memberType
// "MEMBER" / "CUSTOMER" (bean VipMemberManager), so the views here say so.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class Guests {

    private Guests() {
    }

    /** The member or customer with this id in the shop, as the front desk sees it, or null. */
    static JsonObject find(Data data, String shopId, String memberId) {
        if (memberId == null || memberId.isEmpty() || "0".equals(memberId)) return null;
        MemberData.Shop s = MemberData.of(data).shop(shopId);
        JsonObject m = s.members.get(memberId);
        if (m != null) return view(m, "MEMBER");
        m = s.fits.get(memberId);
        return m == null ? null : view(m, "CUSTOMER");
    }

    /** The member or customer with this phone; a new walk-in customer when there is none; null without a phone. */
    static JsonObject byPhone(Data data, String shopId, String phone, String name, int gender) {
        if (phone == null || phone.isEmpty()) return null;
        MemberData.Shop s = MemberData.of(data).shop(shopId);
        for (JsonObject m : s.members.values()) {
            if (phone.equals(MemberData.str(m, "memberPhone"))) return view(m, "MEMBER");
        }
        for (JsonObject m : s.fits.values()) {
            if (phone.equals(MemberData.str(m, "memberPhone"))) return view(m, "CUSTOMER");
        }
        JsonObject m = new JsonObject();
        String id = MemberData.of(data).newId("");
        m.addProperty("shopId", shopId);
        m.addProperty("shopName", data.shops.get(shopId).shopName);
        m.addProperty("memberId", id);
        m.addProperty("memberName", name);
        m.addProperty("memberPhone", phone);
        m.addProperty("memberGender", gender);
        m.addProperty("memo", "");
        m.addProperty("memberType", "X");
        m.addProperty("source", "");
        m.addProperty("sourceStr", "前台");
        m.addProperty("createTime", System.currentTimeMillis());
        m.addProperty("consumeAmt", "0");
        m.addProperty("totalConsumePrice", "0");
        m.addProperty("consumeTimes", 0);
        s.fits.put(id, m);
        return view(m, "CUSTOMER");
    }

    /** Members and customers of the shop whose phone holds the digits. */
    static List<JsonObject> searchPhone(Data data, String shopId, String digits) {
        List<JsonObject> out = new ArrayList<>();
        if (digits == null || digits.isEmpty()) return out;
        MemberData.Shop s = MemberData.of(data).shop(shopId);
        for (JsonObject m : s.members.values()) {
            if (MemberData.str(m, "memberPhone").contains(digits)) out.add(view(m, "MEMBER"));
        }
        for (JsonObject m : s.fits.values()) {
            if (MemberData.str(m, "memberPhone").contains(digits)) out.add(view(m, "CUSTOMER"));
        }
        return out;
    }

    /** Counts a paid visit of the guest (consumeTimes, consumeAmt, totalConsumePrice). */
    static void addConsume(Data data, String shopId, String memberId, BigDecimal amount) {
        if (memberId == null) return;
        MemberData.Shop s = MemberData.of(data).shop(shopId);
        JsonObject m = s.members.get(memberId);
        if (m == null) m = s.fits.get(memberId);
        if (m == null) return;
        m.addProperty("consumeTimes", MemberData.integer(m, "consumeTimes") + 1);
        m.addProperty("totalConsumeNum", MemberData.integer(m, "totalConsumeNum") + 1);
        BigDecimal sum = MemberData.num(MemberData.str(m, "consumeAmt")).add(amount);
        m.addProperty("consumeAmt", MemberData.text(sum));
        m.addProperty("totalConsumePrice", MemberData.text(sum));
        m.addProperty("lastConsumeTime", System.currentTimeMillis());
    }

    private static JsonObject view(JsonObject m, String type) {
        JsonObject o = MemberData.copy(m);
        o.addProperty("memberType", type);
        return o;
    }
}
