// Stand-in for the shop's server (the real one can't be had): the older screens' figures -
// v1/report/day|week|month (the shop's takings per day yyyyMMdd, week yyyyww or month yyyyMM,
// newest first), v1/report/techResult (each tech's work and commissions over dates), v1/fans/stat
// (the new guests per day, week or month) and v1/market/customers (the guests with their visits).
// All computed from the front desk's checkouts (Cashier vouchers: how they were paid, the orders'
// amounts), the member cards sold and spent (MemberData charges and deductions) and the guests
// (MemberData members and walk-in customers); online sales and group buys go through the mini
// program, which the shop's older screens never see here, so they count 0.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OldReportHandler extends OldPaths {

    private final OldTechHandler techs;

    public OldReportHandler(Data data, OldRoutes old) {
        super(data, old);
        techs = new OldTechHandler(data, old);
    }

    @Override
    protected void register(OldRoutes old) {
        old.needLogin("v1/report/day", r -> takings(r, Calendar.DAY_OF_YEAR, r.param("begdate"), r.param("enddate")));
        old.needLogin("v1/report/week", r -> takings(r, Calendar.WEEK_OF_YEAR, r.param("begweek"), r.param("endweek")));
        old.needLogin("v1/report/month", r -> takings(r, Calendar.MONTH, r.param("begmonth"), r.param("endmonth")));
        old.needLogin("v1/report/techResult", this::techResult);
        old.needLogin("v1/fans/stat", this::fans);
        old.needLogin("v1/market/customers", this::customers);
    }

    static Calendar calendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        return c;
    }

    /** The start of the period a key names (yyyyMMdd, yyyyww, yyyyMM); -1 when unreadable. */
    static long start(int unit, String key) {
        try {
            if (unit == Calendar.DAY_OF_YEAR) return new SimpleDateFormat("yyyyMMdd").parse(key).getTime();
            if (unit == Calendar.MONTH) return new SimpleDateFormat("yyyyMM").parse(key).getTime();
            Calendar c = calendar();
            c.set(Calendar.YEAR, Integer.parseInt(key.substring(0, 4)));
            c.set(Calendar.WEEK_OF_YEAR, Integer.parseInt(key.substring(4, 6)));
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            return c.getTimeInMillis();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    static String key(int unit, long at) {
        if (unit == Calendar.DAY_OF_YEAR) return new SimpleDateFormat("yyyyMMdd").format(new Date(at));
        if (unit == Calendar.MONTH) return new SimpleDateFormat("yyyyMM").format(new Date(at));
        Calendar c = calendar();
        c.setTimeInMillis(at);
        return String.format("%04d%02d", c.getWeekYear(), c.get(Calendar.WEEK_OF_YEAR));
    }

    static long next(int unit, long at) {
        Calendar c = calendar();
        c.setTimeInMillis(at);
        c.add(unit, 1);
        return c.getTimeInMillis();
    }

    /** The periods from the first key to the last (at most 400), as [start, end). */
    static List<long[]> periods(int unit, String first, String last) {
        List<long[]> out = new ArrayList<>();
        long from = start(unit, first), to = start(unit, last);
        if (from < 0 || to < 0) return out;
        for (long at = from; at <= to && out.size() < 400; at = next(unit, at)) out.add(new long[]{at, next(unit, at)});
        return out;
    }

    Object takings(Request r, int unit, String first, String last) throws ApiError {
        String shopId = shopId(r);
        MemberData.Shop s = md.shop(shopId);
        String name = unit == Calendar.DAY_OF_YEAR ? "date" : unit == Calendar.MONTH ? "month" : "week";
        List<JsonObject> out = new ArrayList<>();
        for (long[] p : periods(unit, first, last)) {
            BigDecimal cash = BigDecimal.ZERO, bank = BigDecimal.ZERO, third = BigDecimal.ZERO, price = BigDecimal.ZERO;
            BigDecimal cardCharge = BigDecimal.ZERO, cardSpend = BigDecimal.ZERO, timesCharge = BigDecimal.ZERO, timesSpend = BigDecimal.ZERO;
            for (Cashier.Voucher v : data.cashier.vouchers) {
                if (!v.shopId.equals(shopId) || !"NORMAL".equals(v.status) || v.voucherTime < p[0] || v.voucherTime >= p[1]) continue;
                price = price.add(num(v.receivedAmt));
                for (Cashier.Pay pay : v.pays) {
                    BigDecimal a = num(pay.payAmt);
                    if (pay.payId == 1) cash = cash.add(a);
                    else if (pay.payId == 6) bank = bank.add(a);
                    else if (pay.payId == 3 || pay.payId == 5) third = third.add(a);
                }
            }
            for (JsonObject ch : s.charges.values()) {
                long at = MemberData.time(ch, "chargeTime");
                if (MemberData.integer(ch, "chargeStatus") != 0 || at < p[0] || at >= p[1]) continue;
                JsonObject c = s.cards.get(str(ch, "cardId"));
                BigDecimal a = num(str(ch, "chargePrice"));
                if (c != null && "CHARGE".equals(str(c, "cardType"))) cardCharge = cardCharge.add(a);
                else timesCharge = timesCharge.add(a);
                JsonObject d = ch.has("detail") ? ch.getAsJsonObject("detail") : new JsonObject();
                if (!d.has("payMethodList")) continue;
                for (JsonElement e : d.getAsJsonArray("payMethodList")) {
                    int id = MemberData.integer(e.getAsJsonObject(), "payId");
                    BigDecimal paid = num(str(e.getAsJsonObject(), "payAmt"));
                    if (id == 1) cash = cash.add(paid);
                    else if (id == 2) bank = bank.add(paid);
                    else if (id == 3 || id == 5) third = third.add(paid);
                }
            }
            for (JsonObject cut : s.deducts.values()) {
                long at = MemberData.time(cut, "spendTime");
                if (MemberData.integer(cut, "spendStatus") != 0 || at < p[0] || at >= p[1]) continue;
                if (!cut.has("spend")) {
                    cardSpend = cardSpend.add(num(str(cut, "value")));
                    continue;
                }
                for (JsonElement e : cut.getAsJsonArray("spend")) {
                    Catalog.Project project = data.catalog.project(str(e.getAsJsonObject(), "subjectId"));
                    if (project != null) timesSpend = timesSpend.add(num(project.projectPrice).multiply(new BigDecimal(MemberData.integer(e.getAsJsonObject(), "spendTimes"))));
                }
            }
            BigDecimal payin = cash.add(bank).add(third);
            out.add(0, obj(name, key(unit, p[0]), "payin_amt", payin.doubleValue(), "online_trade_amt", 0.0, "total_amt", payin.doubleValue(),
                    "plat_income", 0.0, "real_payin_amt", price.doubleValue(), "price", price.doubleValue(),
                    "membercard_charge_amt", cardCharge.doubleValue(), "membercard_spend_amt", cardSpend.doubleValue(),
                    "timescard_charge_amt", timesCharge.doubleValue(), "timescard_spend_amt", timesSpend.doubleValue(),
                    "cash_amt", cash.doubleValue(), "bankcard_amt", bank.doubleValue(), "groupbuys_amt", 0.0, "thirdpay_amt", third.doubleValue()));
        }
        return datalist(out);
    }

    /** begdate, enddate: each tech's service, card sales and commissions (OldTechHandler's pay). */
    Object techResult(Request r) throws ApiError {
        String shopId = shopId(r);
        long[] range = techs.range(r);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            JsonObject pay = techs.pay(shopId, t, range);
            double turn = 0, point = 0, add = 0, memberAmt = 0, memberReward = 0, timesAmt = 0, timesReward = 0;
            for (JsonElement e : pay.getAsJsonArray("serviceList")) {
                JsonObject row = e.getAsJsonObject();
                turn += row.get("totalTurnNum").getAsDouble();
                point += row.get("totalPointNum").getAsDouble();
                add += row.get("total_add_clock").getAsDouble();
            }
            for (JsonElement e : pay.getAsJsonArray("cardSaleList")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("cardSaleType").getAsInt() == 0) {
                    memberAmt += row.get("cardSaleAmt").getAsDouble();
                    memberReward += row.get("cardSaleReward").getAsDouble();
                } else {
                    timesAmt += row.get("cardSaleAmt").getAsDouble();
                    timesReward += row.get("cardSaleReward").getAsDouble();
                }
            }
            JsonObject sum = pay.getAsJsonObject("sum");
            out.add(obj("tech_id", t.techId, "avatar", text(t.techAvatar), "tech_no", t.techNo,
                    "serviceamt", sum.get("serviceAmt").getAsDouble(), "memberamt", memberAmt, "timesamt", timesAmt,
                    "servicereward", sum.get("serviceReward").getAsDouble(), "memberreward", memberReward, "timesreward", timesReward,
                    "recommendreward", sum.get("recommendReward").getAsDouble(), "rate", 0.0, "total", sum.get("totalServiceNum").getAsDouble(),
                    "turn", turn, "point", point, "leaveflag", 0, "total_add_clock", add));
        }
        return datalist(out);
    }

    /** The shop's guests: members and walk-in customers. */
    List<JsonObject> guests(String shopId) {
        MemberData.Shop s = md.shop(shopId);
        List<JsonObject> all = new ArrayList<>(s.members.values());
        all.addAll(s.fits.values());
        return all;
    }

    /** type 0 days, 1 weeks, 2 months; count: how many up to now, newest first. */
    Object fans(Request r) throws ApiError {
        int type = r.intParam("type", 0);
        int unit = type == 1 ? Calendar.WEEK_OF_YEAR : type == 2 ? Calendar.MONTH : Calendar.DAY_OF_YEAR;
        int count = Math.max(1, Math.min(400, r.intParam("count", 10)));
        String now = key(unit, System.currentTimeMillis());
        long last = start(unit, now);
        Calendar c = calendar();
        c.setTimeInMillis(last);
        c.add(unit, 1 - count);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> guests = guests(shopId(r));
        String name = type == 1 ? "fans_week" : type == 2 ? "fans_month" : "fans_date";
        for (long[] p : periods(unit, key(unit, c.getTimeInMillis()), now)) {
            int n = 0;
            for (JsonObject g : guests) {
                long at = MemberData.time(g, "createTime");
                if (at >= p[0] && at < p[1]) n++;
            }
            JsonObject o = obj("fans_count", n, name, key(unit, p[0]));
            if (type == 2) o.add("rate", new JsonObject());
            out.add(0, o);
        }
        return array(out);
    }

    /** The guests with their visits, the latest visit first (sort 0), page_size of them. */
    Object customers(Request r) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : guests(shopId(r))) {
            out.add(obj("total_count", MemberData.integer(g, "consumeTimes"), "last_time", MemberData.time(g, "lastConsumeTime"),
                    "avatar", str(g, "memberAvatar"), "nick", str(g, "memberName"), "contact_phone", str(g, "memberPhone")));
        }
        out.sort((a, b) -> Long.compare(b.get("last_time").getAsLong(), a.get("last_time").getAsLong()));
        return obj("datalist", page(out, r.intParam("page_id", 1), r.intParam("page_size", 10000)));
    }
}
