// Stand-in for the shop's server (the real one can't be had): sale/festival/* (the app's
// CampaignService and FestivalApi) - festival posters: the coming festivals with their poster
// templates, the shop's activities and cards a poster can promote, the promoted business drawn as
// a market picture and a code picture, and the poster made from the chosen festival, template and
// blessing. The festivals are the fixed-date ones of the calendar.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import static server.MemberData.str;

public class FestivalHandler extends MarketPaths {

    /** month, day, name, what it is, the default blessing; the two categories the screen lists. */
    static final String[][] LEGAL = {
            {"1", "1", "元旦", "新年伊始，万象更新", "新年快乐，愿您新的一年身体健康、万事如意！"},
            {"3", "8", "妇女节", "致敬每一位女性", "女神节快乐，愿您永远美丽自信！"},
            {"3", "12", "植树节", "绿色生活，从我做起", "植树节快乐，愿您的生活如春天般生机盎然！"},
            {"5", "1", "劳动节", "向每一位劳动者致敬", "劳动节快乐，辛苦了，记得好好放松！"},
            {"5", "4", "青年节", "青春正当时", "青年节快乐，愿您永远年轻、热情洋溢！"},
            {"6", "1", "儿童节", "童心不老", "儿童节快乐，愿您永葆童心！"},
            {"7", "1", "建党节", "不忘初心", "建党节快乐！"},
            {"8", "1", "建军节", "致敬最可爱的人", "建军节快乐，向军人致敬！"},
            {"9", "10", "教师节", "感恩师长", "教师节快乐，感谢每一位老师！"},
            {"10", "1", "国庆节", "举国同庆", "国庆快乐，祝福祖国繁荣昌盛！"},
    };
    static final String[][] MARKET = {
            {"2", "14", "情人节", "浪漫告白日", "情人节快乐，愿有情人终成眷属！"},
            {"4", "1", "愚人节", "开心一刻", "愚人节快乐，笑口常开！"},
            {"5", "20", "520", "爱要大声说出来", "520快乐，愿爱常伴您左右！"},
            {"10", "31", "万圣节", "不给糖就捣蛋", "万圣节快乐，玩得开心！"},
            {"11", "11", "双十一", "全年最大优惠季", "双十一狂欢，好礼等您来拿！"},
            {"12", "24", "平安夜", "平平安安", "平安夜快乐，愿您岁岁平安！"},
            {"12", "25", "圣诞节", "欢乐圣诞", "圣诞快乐，愿您收获满满的幸福！"},
    };
    static final String[] COLORS = {"323232", "FFFFFF"};

    public FestivalHandler(Data data, String baseUrl) {
        super(data, baseUrl);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/festival/getFestivalList", this::festivals);
        routes.needLogin("sale/festival/getCategoryList", this::categories);
        routes.needLogin("sale/festival/getShopActivityList", this::shopActivities);
        routes.needLogin("sale/festival/getCardList", r -> MemberData.list(ActivityCardHandler.cardGroups(catalogue(r))));
        routes.needLogin("sale/festival/getMarketImage", this::marketImage);
        routes.needLogin("sale/festival/createImage", this::createImage);
    }

    /** The next day the festival falls on, from today. */
    static long next(String[] f) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar c = (Calendar) today.clone();
        c.set(Calendar.MONTH, Integer.parseInt(f[0]) - 1);
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(f[1]));
        if (c.before(today)) c.add(Calendar.YEAR, 1);
        return c.getTimeInMillis();
    }

    /** bean.Festival with its two poster templates (bean.FestivalTemplate). */
    JsonObject festival(String[] f, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("feastId", id);
        o.addProperty("month", f[0] + "月");
        o.addProperty("day", f[1] + "日");
        o.addProperty("dateName", f[2]);
        o.addProperty("description", f[3]);
        o.addProperty("customBlessing", f[4]);
        o.addProperty("isMonth", false);
        JsonArray templates = new JsonArray();
        for (int i = 0; i < COLORS.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("templateId", id + "-" + (i + 1));
            t.addProperty("feastId", id);
            t.addProperty("imgUrl", baseUrl + "h5/festival/template/" + id + "-" + (i + 1) + ".png");
            t.addProperty("description", f[2] + "海报" + (i + 1));
            t.addProperty("type", 0);
            t.addProperty("fontColor", COLORS[i]);
            templates.add(t);
        }
        o.add("templateList", templates);
        return o;
    }

    List<String[]> all() {
        List<String[]> out = new ArrayList<>();
        for (String[] f : LEGAL) out.add(f);
        for (String[] f : MARKET) out.add(f);
        out.sort((a, b) -> Long.compare(next(a), next(b)));
        return out;
    }

    static String id(String[] f) {
        return "F" + f[0] + "-" + f[1];
    }

    /** bean.FestivalListWrapper: the coming festivals, nearest first, and the promoted business's share link. */
    Object festivals(Request r) throws ApiError {
        String shopId = shopId(r);
        JsonArray list = new JsonArray();
        for (String[] f : all()) list.add(festival(f, id(f)));
        JsonObject o = new JsonObject();
        o.add("dateList", list);
        String category = r.param("businessCategory");
        String id = r.param("businessId");
        JsonObject a = market.shop(shopId).activities.get(id);
        o.addProperty("shareUrl", a != null ? str(a, "shareUrl")
                : baseUrl + "h5/" + (category.isEmpty() ? "shop" : category.toLowerCase()) + "/" + (id.isEmpty() ? shopId : id));
        return o;
    }

    /** bean.FestivalCategoryListWrapper: the festivals by category, then by month. */
    Object categories(Request r) throws ApiError {
        shopId(r);
        JsonArray out = new JsonArray();
        String[][][] groups = {LEGAL, MARKET};
        String[] names = {"法定节日", "营销节日"};
        for (int g = 0; g < groups.length; g++) {
            JsonArray months = new JsonArray();
            JsonObject month = null;
            for (String[] f : groups[g]) {
                if (month == null || !str(month, "month").equals(f[0] + "月")) {
                    month = new JsonObject();
                    month.addProperty("month", f[0] + "月");
                    month.add("dayList", new JsonArray());
                    months.add(month);
                }
                month.getAsJsonArray("dayList").add(festival(f, id(f)));
            }
            JsonObject c = new JsonObject();
            c.addProperty("categoryName", names[g]);
            c.add("dateList", months);
            out.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("dateList", out);
        return o;
    }

    /** bean.ShopCampaignWrapper: the shop's running activities (bean.Campaign) by kind. */
    Object shopActivities(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        String[][] kinds = {{"项目拼团", MarketData.PROJECT_GROUP}, {"团购", MarketData.ITEM}, {"砍价", MarketData.BARGAIN},
                {"秒杀", MarketData.SECKILL}, {"活动卡", MarketData.CARD_GROUP, MarketData.CARD_SECKILL},
                {"1分钱抽奖", MarketData.CENT_GROUP}, {"红包", MarketData.REDPACKET}};
        JsonArray out = new JsonArray();
        for (String[] k : kinds) {
            JsonArray list = new JsonArray();
            for (JsonObject v : market.list(s, "", java.util.Arrays.copyOfRange(k, 1, k.length))) {
                String st = str(v, "activityStatus");
                if (!"IN_PROGRESS".equals(st) && !"HAVE_UPPER_SHELF".equals(st)) continue;
                JsonObject c = new JsonObject();
                for (String f : new String[]{"activityId", "activityLogo", "activityName", "activityPrice", "activityPeopleNum",
                        "originalPrice", "releaseRole", "activityType", "startTime", "endTime", "cardStyleType",
                        "conditionAmt", "redPacketAmt"}) {
                    if (v.has(f)) c.add(f, v.get(f));
                }
                c.addProperty("groupNum", str(v, "alreadyGroupNum"));
                c.addProperty("sellOutNum", str(v, "realSellNum"));
                list.add(c);
            }
            if (list.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("categoryName", k[0]);
            g.add("shopActivityList", list);
            out.add(g);
        }
        JsonObject o = new JsonObject();
        o.add("dataList", out);
        return o;
    }

    /** The promoted business's name and price: the shop, one of its activities, projects or cards. */
    String[] business(Request r) throws ApiError {
        String shopId = shopId(r);
        String category = r.param("businessCategory");
        String id = r.param("businessId");
        if ("SHOP".equals(category) || id.isEmpty()) return new String[]{data.shopOf(r.account, r.shopId()).shopName, ""};
        JsonObject a = market.shop(shopId).activities.get(id);
        if (a != null) return new String[]{MemberData.first(a, "activityName", "projectName"), str(a, "activityPrice")};
        for (Catalog.Project p : data.catalog.projects(shopId)) {
            if (id.equals(p.projectId)) return new String[]{p.projectName, p.projectPrice};
        }
        JsonObject card = catalogue(r).packages.get(id);
        if (card != null) return new String[]{str(card, "packageName"), str(card, "packagePrice")};
        throw ApiError.failed("营销内容不存在");
    }

    static String png(int w, int h, Color bg, String... lines) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, w / 16)));
        int y = h / 3;
        for (String line : lines) {
            if (line == null || line.isEmpty()) continue;
            g.drawString(line, w / 12, y);
            y += w / 10;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** bean.ImageBase64: the market picture (the business with its price) and the code picture (its link). */
    Object marketImage(Request r) throws ApiError {
        String[] b = business(r);
        String link = baseUrl + "h5/" + r.param("businessCategory").toLowerCase() + "/" + r.param("businessId");
        JsonObject o = new JsonObject();
        o.addProperty("imageByte", png(375, 200, new Color(0x00, 0xAA, 0xEE), b[0], b[1].isEmpty() ? "" : "￥" + b[1]));
        o.addProperty("qrCodeImageByte", png(200, 200, new Color(0x32, 0x32, 0x32), b[0], link));
        return o;
    }

    /** bean.FestivalImage: the poster of the chosen festival and template, with the blessing as its text. */
    Object createImage(Request r) throws ApiError {
        String feast = r.required("feastId", "请选择节日");
        String[] festival = null;
        for (String[] f : all()) {
            if (feast.equals(id(f))) festival = f;
        }
        if (festival == null) throw ApiError.failed("节日不存在");
        if (r.param("templateId").isEmpty() && r.param("customBaseImgUrl").isEmpty()) throw ApiError.failed("请选择海报模板");
        String poster = market.newId("P");
        market.posters.add(poster);
        JsonObject o = new JsonObject();
        o.addProperty("shareUrl", baseUrl + "h5/festival/poster/" + poster + ".png");
        o.addProperty("description", r.param("customBlessing").isEmpty() ? festival[4] : r.param("customBlessing"));
        return o;
    }
}
