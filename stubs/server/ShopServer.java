// Stand-in for the shop's server (the real one can't be had): a small HTTP server on loopback
// (com.sun.net.httpserver), its data in memory, answering the paths that the app's Retrofit
// interfaces call with the JSON that the app's beans read. The app reaches it through
// app.util.ApiClient.setBaseUrl(url()); nothing in the app names its address.
//
// Tests: ShopServer s = ShopServer.start(); ApiClient.setBaseUrl(s.url()); s.addAccount(...);
// s.issuedCode(phone) gives the code that an SMS would have carried; s.stop() at the end.
// Uploads: ImageLoader.setUploadUrl(s.uploadUrl()) (UploadHandler).
// Start command: java server.ShopServer prints the URL, then each issued code.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Data data = new Data();
    private final Routes routes = new Routes(data);

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Every path group, in one place. A part's paths are added by adding its group here.
        List<PathGroup> groups = new ArrayList<>();
        groups.add(new LoginHandler(data));
        groups.add(new AlipayLoginHandler(data));
        groups.add(new RegisterHandler(data));
        groups.add(new DictHandler(data));
        groups.add(new ShopHandler(data));
        groups.add(new MiniProgramHandler(data, url()));
        groups.add(new DeviceHandler(data));
        groups.add(new TokenHandler(data));
        groups.add(new MemberHandler(data));
        groups.add(new MemberCardHandler(data));
        groups.add(new CardPackageHandler(data, url()));
        // front desk: bookings, orders, rooms, clock, checkout, bill
        groups.add(new BookingHandler(data));
        groups.add(new OrderHandler(data));
        groups.add(new RoomHandler(data));
        groups.add(new ClockHandler(data));
        groups.add(new CheckoutHandler(data));
        groups.add(new BillHandler(data));
        groups.add(new SetHandler(data, url()));
        groups.add(new ProjectTechHandler(data));
        groups.add(new ScheduleHandler(data));
        groups.add(new EvaluateHandler(data));
        groups.add(new RewardHandler(data, url()));
        groups.add(new GoodsHandler(data, url()));
        groups.add(new WriteOffHandler(data));
        groups.add(new RecordHandler(data));
        // me: finance, mall, person, settings, shop info, opening and switching shops
        groups.add(new AccountHandler(data));
        groups.add(new MallHandler(data));
        groups.add(new PersonHandler(data));
        groups.add(new SettingsHandler(data));
        groups.add(new ShopInfoHandler(data));
        groups.add(new OpenShopHandler(data));
        // marketing: activities of each kind, refunds, SMS, festival posters
        groups.add(new ProjectGroupHandler(data, url()));
        groups.add(new CentGroupHandler(data, url()));
        groups.add(new GroupBuyHandler(data, url()));
        groups.add(new BargainHandler(data, url()));
        groups.add(new SecKillHandler(data, url()));
        groups.add(new ActivityCardHandler(data, url()));
        groups.add(new RedPacketHandler(data, url()));
        groups.add(new RefundHandler(data, url()));
        groups.add(new SmsHandler(data, url()));
        groups.add(new FestivalHandler(data, url()));
        groups.add(new HomeMarketHandler(data, url())); // the home tab's marketing lists
        // distribution and reports
        groups.add(new DistributionHandler(data, url()));
        groups.add(new ReportHandler(data));
        // the older screens' HTTP tasks (v1/..., their own envelope), on the same data
        OldRoutes old = new OldRoutes(data);
        groups.add(new OldCatalogHandler(data, old));
        groups.add(new OldShopHandler(data, old));
        groups.add(new OldMoneyHandler(data, old));
        groups.add(new OldOrderHandler(data, old));
        groups.add(new OldRoomHandler(data, old));
        groups.add(new OldTechHandler(data, old));
        groups.add(new OldScheduleHandler(data, old));
        groups.add(new OldCardPlanHandler(data, old, url()));
        groups.add(new OldVipHandler(data, old));
        groups.add(new OldVipRecordHandler(data, old));
        groups.add(new OldReportHandler(data, old));
        http.createContext(UploadHandler.PATH, new UploadHandler(data)); // the file store's uploads and downloads
        for (PathGroup g : groups) g.register(routes);
        http.createContext("/", routes);
        http.createContext("/v1/", old);
        http.createContext("/h5/", new H5Handler(data, url())); // the rendered pages and posters' placeholders
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts a server on a free loopback port. */
    public static ShopServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given loopback port (0: a free one). */
    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The base URL for ApiClient.setBaseUrl, ending with "/": http://127.0.0.1:PORT/ */
    public String url() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    /** The upload host for ImageLoader.setUploadUrl: the file store's stand-in, under url(). */
    public String uploadUrl() {
        return url() + UploadHandler.PATH.substring(1);
    }

    /** The paths served. */
    public List<String> paths() {
        return new ArrayList<>(routes.paths());
    }

    /** The data itself, for a test that needs more than the methods below; hold its lock. */
    public Data data() {
        return data;
    }

    // ---- for tests (and main): data that the app's calls can't put in

    /** Adds an account with one shop, as a register does, and returns the shop's id. */
    public String addAccount(String phone, String password, String shopName) throws ApiError {
        synchronized (data) {
            Data.ShopRecord shop = new Data.ShopRecord();
            shop.shopName = shopName;
            Data.MainBusiness first = data.mainBusiness.get(0).mainBusinessList.get(0);
            shop.mainBusiness = first.mainBusinessId;
            shop.mainBusinessName = first.mainBusinessName;
            shop.techTitle = RegisterHandler.DEFAULT_TECH_TITLE;
            return data.addAccount(phone, password, shop).currentShopId;
        }
    }

    public String addAccount(String phone, String password) throws ApiError {
        return addAccount(phone, password, phone + "的门店");
    }

    /** The last code issued to the phone (login, reset or register), or null: what the SMS would carry. */
    public String issuedCode(String phone) {
        synchronized (data) {
            for (int i = data.codes.size() - 1; i >= 0; i--) {
                if (data.codes.get(i).phone.equals(phone)) return data.codes.get(i).code;
            }
            return null;
        }
    }

    /** Every code issued so far, oldest first. */
    public List<Data.Code> issuedCodes() {
        synchronized (data) {
            return new ArrayList<>(data.codes);
        }
    }

    /** The shop id of the account with this phone (its current shop), or null. */
    public String shopIdOf(String phone) {
        synchronized (data) {
            Data.Account a = data.accountByPhone(phone);
            return a == null ? null : a.currentShopId;
        }
    }

    /** Publishes an app version; common/version/check reports it from then on. */
    public void publishVersion(int updateStyle, String updateAddress, String updateContent) {
        synchronized (data) {
            Data.Version v = new Data.Version();
            v.updateStyle = updateStyle;
            v.updateAddress = updateAddress;
            v.updateContent = updateContent;
            data.version = v;
        }
    }

    /** Adds a customer's evaluation (score 1 to 5, reply null while unanswered) to a shop. */
    public void addEvaluation(String shopId, int score, String content, String reply) {
        synchronized (data) {
            Data.Evaluation e = new Data.Evaluation();
            e.score = score;
            e.content = content;
            e.reply = reply;
            e.createTime = System.currentTimeMillis();
            data.shops.get(shopId).evaluations.add(e);
        }
    }

    /** Opens the shop's mini program under the given name. */
    public void openMiniProgram(String shopId, String name) {
        synchronized (data) {
            Data.ShopRecord shop = data.shops.get(shopId);
            shop.isOpenMiniProgram = true;
            shop.miniProgramName = name;
        }
    }

    // The shop's catalogue that the front desk picks from (Catalog): what the store and staff
    // screens put in, until their paths are served here. Each returns the new id.

    /** A room of the shop, in a room category, with its capacity and price. */
    public String addRoom(String shopId, String categoryName, String roomName, int capacity, String price) {
        synchronized (data) {
            return data.catalog.addRoom(shopId, categoryName, roomName, capacity, price).roomId;
        }
    }

    /** A tech of the shop (gender 0 female, 1 male), in a tech category. */
    public String addTech(String shopId, String techNo, String techName, int gender, String categoryName) {
        synchronized (data) {
            return data.catalog.addTech(shopId, techNo, techName, gender, categoryName).techId;
        }
    }

    /** A project of the shop, in a project category, with its price and minutes. */
    public String addProject(String shopId, String categoryName, String name, String price, int minutes) {
        synchronized (data) {
            return data.catalog.addProject(shopId, categoryName, name, price, minutes).projectId;
        }
    }

    /** A product of the shop, in a product category, with its price. */
    public String addProduct(String shopId, String categoryName, String name, String price) {
        synchronized (data) {
            return data.catalog.addProduct(shopId, categoryName, name, price).goodsId;
        }
    }

    /** A product of the shop with that much in stock. */
    public String addProduct(String shopId, String categoryName, String name, String price, int stock) {
        synchronized (data) {
            Catalog.Product p = data.catalog.addProduct(shopId, categoryName, name, price);
            p.totalInventory = String.valueOf(stock);
            return p.goodsId;
        }
    }

    /** A recommendation reward of the shop (what a tech earns for recommending), with its amount. */
    public String addRecReward(String shopId, String name, String reward) {
        synchronized (data) {
            return data.catalog.addRecReward(shopId, name, reward).recRewardId;
        }
    }

    // What customers do outside the app (the mini program, group-buy platforms), one call an event;
    // what they pay online for a marketing activity is credited to the shop (MeData.credit) as its
    // codes are written off (what has none at once), and what was credited goes back when the shop
    // refunds it. Each returns the new id. What the shop made in the app (an activity, goods) goes
    // by its id or by its name as the app shows it.

    /** The id of the record whose id or name is given. */
    private static String idOf(Map<String, JsonObject> records, String nameField, String given) {
        for (Map.Entry<String, JsonObject> e : records.entrySet()) {
            if (given.equals(MemberData.str(e.getValue(), nameField)) && !records.containsKey(given)) return e.getKey();
        }
        return given;
    }

    /** A customer's paid order (from the mini program) of buyNum on the shop's marketing activity: its id. */
    public String addMarketOrder(String shopId, String activityId, String userNick, String userPhone, int buyNum) {
        synchronized (data) {
            activityId = idOf(MarketData.of(data).shop(shopId).activities, "activityName", activityId);
            JsonObject o = HomeMarketHandler.addOrder(MarketData.of(data), shopId, activityId, userNick, userPhone, buyNum);
            // an order with codes is credited as they are written off (WriteOffHandler)
            if (!o.has("voucherList")) MeData.of(data).credit(shopId, MeData.incomeType(MemberData.str(o, "activityType")), MemberData.str(o, "orderPrice"),
                    MemberData.str(o, "activityName"), userNick, MemberData.str(o, "orderNo"));
            BillHandler.trade(data, shopId, null, true, MemberData.str(o, "activityType"), o, MemberData.str(o, "activityName"),
                    MemberData.str(o, "orderPrice"), buyNum);
            return MemberData.str(o, "orderId");
        }
    }

    /**
     * A code bought on a platform (WX_MP, DIANPING, KOUBEI, ALI_MP) for uses of the shop's project at
     * price each, waiting to be written off (核销): the code.
     */
    public String addGroupCode(String shopId, String platform, String code, String projectId, String activityName,
                               String price, int uses, String userNick, String userPhone) {
        synchronized (data) {
            Catalog.Project p = data.catalog.project(projectId);
            if (p == null || !shopId.equals(p.shopId)) throw new IllegalArgumentException("no project " + projectId);
            if (WriteOffHandler.sourceName(platform).equals(platform)) throw new IllegalArgumentException("no platform " + platform);
            WriteOffHandler.addGroupCode(data, shopId, platform, code, projectId, activityName, price, uses, userNick, userPhone);
            return code;
        }
    }

    /** A customer applies for a refund of a paid market order (all of it), for the shop to review: the application's id. */
    public String addRefundApply(String shopId, String orderId, String reason) {
        synchronized (data) {
            return MemberData.str(RefundHandler.apply(MarketData.of(data), shopId, orderId, reason), "applyRefundId");
        }
    }

    /** A customer applies to become the shop's promoter: the application's id (the promoter's, once passed). */
    public String addPromoterApply(String shopId, String name, String phone) {
        synchronized (data) {
            return DistributionData.of(data).addApply(shopId, name, phone, null, null);
        }
    }

    /**
     * A customer pays and uses what a promoter brought in, a thing the shop put into distribution
     * (a project, card, goods or activity id): the order, whose commission is settled at once.
     */
    public String addPromoterOrder(String shopId, String promoterId, String activityId, String buyerName, String buyerPhone,
                                   String payPrice) {
        synchronized (data) {
            DistributionData dd = DistributionData.of(data);
            if (!dd.shop(shopId).promoters.containsKey(promoterId)) throw new IllegalArgumentException("no promoter " + promoterId);
            List<JsonObject> scopes = DistributionHandler.allScopes(data, shopId, dd.shop(shopId));
            Map<String, JsonObject> open = new LinkedHashMap<>();
            for (JsonObject o : scopes) if (MemberData.bool(o, "isOpen")) open.put(MemberData.str(o, "activityId"), o);
            activityId = idOf(open, "activityName", activityId);
            for (JsonObject o : scopes) {
                if (!activityId.equals(MemberData.str(o, "activityId")) || !MemberData.bool(o, "isOpen")) continue;
                String id = dd.addOrder(shopId, "PROMOTER", promoterId, activityId, MemberData.str(o, "activityType"),
                        MemberData.str(o, "activityName"), buyerName, buyerPhone, payPrice);
                dd.settleOrder(shopId, id);
                return id;
            }
            throw new IllegalArgumentException(activityId + " is not in distribution");
        }
    }

    /**
     * A promoter asks to withdraw cashAmt of its settled commission to an account (accountType
     * WEIXIN, ALIPAY, or BANKCARD at bankName): the request's id.
     */
    public String addWithdrawal(String shopId, String promoterId, String cashAmt, String accountType, String accountName,
                                String accountNo, String bankName) {
        synchronized (data) {
            String id = DistributionData.of(data).addWithdraw(shopId, promoterId, cashAmt, accountType, accountName, accountNo,
                    "BANKCARD".equals(accountType) ? bankName : null);
            if (id == null) throw new IllegalArgumentException("the promoter has less settled commission left than " + cashAmt);
            return id;
        }
    }

    /**
     * A customer's paid order of buyNum of the shop's mall goods on sale, to ship (pickup false) or
     * to pick up at the shop: its id.
     */
    public String addMallOrder(String shopId, String goodsId, int buyNum, boolean pickup, String buyerNick, String buyerPhone) {
        synchronized (data) {
            goodsId = idOf(StoreData.of(data).shop(shopId).mallGoods, "goodsName", goodsId);
            JsonObject g = StoreData.of(data).shop(shopId).mallGoods.get(goodsId);
            if (g == null || !"HAVE_UPPER_SHELF".equals(GoodsHandler.status(g)) || buyNum < 1
                    || MemberData.num(MemberData.str(g, "inventory")).intValue() < buyNum) {
                throw new IllegalArgumentException("goods " + goodsId + " not on sale in that number");
            }
            // not credited to the shop's funds: the app's income lines (IncomeDetailHolder) know
            // written-off activities and withdrawals, and no kind for goods shipped
            return GoodsHandler.addMallOrder(data, shopId, goodsId, buyNum, pickup, buyerNick, buyerPhone);
        }
    }

    /** A booking that a guest made (from the mini program), waiting for the shop to accept it. */
    public String addGuestBooking(String shopId, String guestName, String guestPhone, long reserveTime) {
        synchronized (data) {
            Cashier.Reserve res = new Cashier.Reserve();
            res.reserveId = data.cashier.newId();
            res.shopId = shopId;
            res.guestName = guestName;
            res.guestPhone = guestPhone;
            res.reserveTime = reserveTime;
            res.createTime = System.currentTimeMillis();
            res.status = "TODEAL";
            res.source = "MINI";
            data.cashier.reserves.add(res);
            return res.reserveId;
        }
    }

    /**
     * Pushes a message to the devices registered for the shop, as the shop's server does through
     * the push service: the body is the text that the app's push receiver reads, e.g.
     * {"type":101,"title":"新预约","content":"张三预约了明天10点"}. Returns how many devices it goes to.
     */
    public int push(String shopId, String body) {
        synchronized (data) {
            return DeviceHandler.push(data, shopId, "message", null, body, null);
        }
    }

    /** Pushes a notification (its title, summary and extra fields as a JSON object) to the devices registered for the shop: how many. */
    public int pushNotification(String shopId, String title, String summary, String extras) {
        synchronized (data) {
            return DeviceHandler.push(data, shopId, "notification", title, summary, extras);
        }
    }

    /**
     * A tech (by id or by the number the app shows) asks from the tech's own app for leave of the
     * kind offType (0 工休, 1 事假, 2 病假), waiting for the shop's review (请假审批): whole days
     * from start to end (yyyy-MM-dd), or hours (yyyy-MM-ddTHH:mm): the request's id.
     */
    public String addLeaveApply(String shopId, String tech, int offType, String start, String end, String description) {
        synchronized (data) {
            Catalog.Tech t = data.catalog.tech(tech);
            for (Catalog.Tech each : data.catalog.techs(shopId)) if (t == null && each.techNo.equals(tech)) t = each;
            if (t == null || !shopId.equals(t.shopId)) throw new IllegalArgumentException("no tech " + tech);
            boolean hours = start.contains("T");
            long from = ScheduleHandler.dateTime(start.replace('T', ' '));
            long to = ScheduleHandler.dateTime(end.replace('T', ' '));
            if (from <= 0 || hours != end.contains("T") || (hours ? to <= from : to < from)) {
                throw new IllegalArgumentException("no leave from " + start + " to " + end);
            }
            int days = 0;
            for (long d = from; !hours && d <= to; d = ScheduleHandler.plusDays(d, 1)) days++;
            return ScheduleHandler.addLeaveRequest(data, shopId, t.techId, offType, days, from, to, description);
        }
    }

    /** The push device ids registered by the account with this phone. */
    public List<String> devices(String phone) {
        synchronized (data) {
            Data.Account a = data.accountByPhone(phone);
            return a == null ? new ArrayList<>() : new ArrayList<>(a.devices.keySet());
        }
    }

    /**
     * Starts the server for the start command and prints its URL on the first line, then each
     * code as it is issued ("code PURPOSE PHONE CODE"). It holds the account that the login
     * screen's experience entry signs in with. Optional argument: the port (default: a free one).
     */
    public static void main(String[] args) throws Exception {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.addAccount("13800000000", "demo_password", "体验门店");
        synchronized (s.data) {
            s.data.onCode = c -> System.out.println("code " + c);
        }
        System.out.println(s.url());
        System.out.flush();
        Thread.currentThread().join();
    }
}
