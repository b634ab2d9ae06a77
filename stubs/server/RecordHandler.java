// Stand-in for the shop's server (the real one can't be had): member/account/getMemberRecordList -
// the account records (charges, deductions, revokes) of all the shop's members, newest first,
// filtered by a text (member name, number or phone, card type) and dates (yyyy-MM-dd, inclusive),
// paged. The records are MemberData's (written by MemberCardHandler).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.MemberData.page;
import static server.MemberData.str;
import static server.MemberData.time;

public class RecordHandler extends PathGroup {

    private final MemberData md;

    public RecordHandler(Data data) {
        super(data);
        md = MemberData.of(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("member/account/getMemberRecordList", this::records);
    }

    Object records(Request r) throws ApiError {
        MemberData.Shop shop = md.shop(data.shopOf(r.account, r.shopId()).shopId);
        String text = r.param("_condition");
        long from = r.param("startDate").isEmpty() ? Long.MIN_VALUE : ScheduleHandler.parseDay(r.param("startDate"));
        long to = r.param("endDate").isEmpty() ? Long.MAX_VALUE : ScheduleHandler.plusDays(ScheduleHandler.parseDay(r.param("endDate")), 1);
        List<JsonObject> out = new ArrayList<>();
        for (int i = shop.records.size() - 1; i >= 0; i--) {
            JsonObject rec = shop.records.get(i);
            long t = time(rec, "optTime");
            if (t < from || t >= to) continue;
            if (!text.isEmpty() && !(str(rec, "memberName") + str(rec, "memberNo") + str(rec, "memberPhone") + str(rec, "cardType")).contains(text)) continue;
            JsonObject o = MemberData.copy(rec);
            o.remove("accountDetail");
            o.remove("origDetail");
            out.add(o);
        }
        return page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }
}
