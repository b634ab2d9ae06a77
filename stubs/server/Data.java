// Stand-in for the shop's server (the real one can't be had): its data, held in memory. Everything
// here is put in by the app's calls (register, login, device, ...) or by a test through ShopServer;
// the only data present from the start is the main-business dictionary that the register screen
// picks from. Callers hold the lock on this object (Routes does, ShopServer's methods do).
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class Data {

    /** How long an issued code stays valid. */
    public static final long CODE_MILLIS = 10 * 60 * 1000L;

    /** A merchant account: the phone it logs in with and the shops it owns. */
    public static class Account {
        public String mid;
        public String contactPhone;
        transient String salt;
        transient String passwordHash;
        public final List<String> shopIds = new ArrayList<>();
        public String currentShopId;
        /** Voice announcements on (LoginInfo.isBroadcast). */
        public boolean isBroadcast = true;
        public final Map<String, Device> devices = new LinkedHashMap<>();
    }

    /** A shop; the field names are those of bean.Shop. Transient fields are the server's own. */
    public static class ShopRecord {
        public String shopId;
        public String shopMid;
        public String shopName;
        public String shopLogo;
        public String shopPhone;
        public String ownerPhone;
        public String ownerName;
        public String province;
        public String city;
        public String district;
        public String address;
        public String doorNo;
        public String longitude;
        public String latitude;
        public String mainBusiness;
        public String mainBusinessName;
        public String recommender;
        public String techTitle;
        public boolean is24hBusiness;
        public long businessStartTime;
        public long businessEndTime;
        public boolean isOpenMiniProgram;
        public long createTime;
        /** The shop info screen's fields (shop/update): settle time, environment images, video. */
        public long settleTime;
        public List<String> imageList = new ArrayList<>();
        public String videoUrl;
        public String videoScreenUrl;
        /** The service version: a shop runs the free version until a paid licence is bound to it. */
        public String serviceName = "免费版";
        public String basicServiceName = "免费版";
        transient String ownerMid;
        transient String miniProgramName;
        transient final List<Evaluation> evaluations = new ArrayList<>();
    }

    /** A customer's evaluation of a shop. */
    public static class Evaluation {
        public int score;
        public String content;
        public String reply;
        public long createTime;
    }

    /** A push registration (common/push/setDevice). */
    public static class Device {
        public int appType;
        public String deviceId;
        public int deviceType;
        /** What was pushed to the device that its push channel has not fetched yet (DeviceHandler). */
        public final transient List<Map<String, String>> pending = new ArrayList<>();
    }

    /** A verification code sent for a purpose ("login", "reset", "register") to a phone. */
    public static class Code {
        public final String purpose;
        public final String phone;
        public final String code;
        public final long expires;
        boolean used;

        Code(String purpose, String phone, String code, long expires) {
            this.purpose = purpose;
            this.phone = phone;
            this.code = code;
            this.expires = expires;
        }

        @Override
        public String toString() {
            return purpose + " " + phone + " " + code;
        }
    }

    /**
     * An upload token (image or video) handed out by common/image|video/getToken, in the shape the
     * upload SDK reads: "accessKey:sign:policy", the policy URL-safe Base64 JSON with its scope and
     * deadline (seconds). UploadHandler takes files under it until the deadline.
     */
    public static class UploadToken {
        public final String kind;
        public final String token;
        public final String mid;
        public final long issued;
        public final long deadline;

        UploadToken(String kind, String token, String mid, long issued, long deadline) {
            this.kind = kind;
            this.token = token;
            this.mid = mid;
            this.issued = issued;
            this.deadline = deadline;
        }
    }

    /** A file put in the upload host (UploadHandler), kept under its key. */
    public static class StoredFile {
        public final String key;
        public final String hash;
        public final String mimeType;
        public final byte[] bytes;

        StoredFile(String key, String hash, String mimeType, byte[] bytes) {
            this.key = key;
            this.hash = hash;
            this.mimeType = mimeType;
            this.bytes = bytes;
        }
    }

    /** The published app version that common/version/check reports (bean.Update). */
    public static class Version {
        public int updateStyle;
        public String updateAddress;
        public String updateContent;
    }

    /** A main-business dictionary entry (bean.MainBusiness); groups hold entries. */
    public static class MainBusiness {
        public String mainBusinessId;
        public String mainBusinessName;
        public String mainBusinessUrl;
        public List<MainBusiness> mainBusinessList;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, ShopRecord> shops = new LinkedHashMap<>();
    /** Login token -> account mid. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Every code issued, oldest first. */
    public final List<Code> codes = new ArrayList<>();
    public final List<UploadToken> uploadTokens = new ArrayList<>();
    /** The upload host's files by key. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    public final List<MainBusiness> mainBusiness = new ArrayList<>();
    public Version version;
    /** Each shop's rooms, techs, projects and products (Catalog). */
    public final Catalog catalog = new Catalog();
    /** The front desk's bookings, orders, checkouts and trades (Cashier). */
    public final Cashier cashier = new Cashier();
    /** Told of each code as it is issued (main prints them, since there is no SMS). */
    public Consumer<Code> onCode;

    private final SecureRandom random = new SecureRandom();
    private int nextMid = 10001;
    private int nextShop = 1001;

    public Data() {
        addMainBusiness("1", "足疗按摩", "101", "足疗", "102", "按摩", "103", "推拿");
        addMainBusiness("2", "美容美体", "201", "美容", "202", "美甲", "203", "SPA");
        addMainBusiness("3", "休闲养生", "301", "养生馆", "302", "洗浴中心");
    }

    /** Adds a dictionary group with its entries given as id, name pairs. */
    public void addMainBusiness(String groupId, String groupName, String... idNamePairs) {
        MainBusiness group = new MainBusiness();
        group.mainBusinessId = groupId;
        group.mainBusinessName = groupName;
        group.mainBusinessList = new ArrayList<>();
        for (int i = 0; i + 1 < idNamePairs.length; i += 2) {
            MainBusiness item = new MainBusiness();
            item.mainBusinessId = idNamePairs[i];
            item.mainBusinessName = idNamePairs[i + 1];
            group.mainBusinessList.add(item);
        }
        mainBusiness.add(group);
    }

    /** The dictionary entry with this id (a group's entry), or null. */
    public MainBusiness findMainBusiness(String id) {
        for (MainBusiness group : mainBusiness) {
            for (MainBusiness item : group.mainBusinessList) {
                if (item.mainBusinessId.equals(id)) return item;
            }
        }
        return null;
    }

    // ---- accounts

    public Account accountByPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.contactPhone.equals(phone)) return a;
        }
        return null;
    }

    /** Makes an account that owns one new shop; the phone must be new. */
    public Account addAccount(String phone, String password, ShopRecord shop) throws ApiError {
        if (accountByPhone(phone) != null) throw ApiError.failed("该手机号已注册");
        Account a = new Account();
        a.mid = String.valueOf(nextMid++);
        a.contactPhone = phone;
        setPassword(a, password);
        accounts.put(a.mid, a);
        shop.ownerMid = a.mid;
        if (shop.ownerPhone == null) shop.ownerPhone = phone;
        if (shop.shopPhone == null) shop.shopPhone = phone;
        addShop(a, shop);
        return a;
    }

    public ShopRecord addShop(Account owner, ShopRecord shop) {
        shop.shopId = String.valueOf(nextShop++);
        shop.shopMid = "S" + shop.shopId;
        shop.createTime = System.currentTimeMillis();
        shop.ownerMid = owner.mid;
        shops.put(shop.shopId, shop);
        owner.shopIds.add(shop.shopId);
        if (owner.currentShopId == null) owner.currentShopId = shop.shopId;
        return shop;
    }

    public void setPassword(Account a, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        a.salt = hex(salt);
        a.passwordHash = hash(a.salt, password);
    }

    public boolean passwordMatches(Account a, String password) {
        return a.passwordHash.equals(hash(a.salt, password));
    }

    /** A new login token for the account. */
    public String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.mid);
        return token;
    }

    /** The account that the token belongs to; none answers code 4001 (log in again). */
    public Account accountByToken(String token) throws ApiError {
        String mid = token == null ? null : tokens.get(token.trim());
        Account a = mid == null ? null : accounts.get(mid);
        if (a == null) throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        return a;
    }

    /** A shop of the account: the given id, or its current shop when the id is empty. */
    public ShopRecord shopOf(Account a, String shopId) throws ApiError {
        String id = shopId == null || shopId.isEmpty() ? a.currentShopId : shopId;
        if (id == null || !a.shopIds.contains(id)) throw ApiError.failed("门店不存在");
        return shops.get(id);
    }

    // ---- codes

    /** Issues a new code of the given length; it replaces any earlier one for the same purpose and phone. */
    public Code issueCode(String purpose, String phone, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(random.nextInt(10));
        Code c = new Code(purpose, phone, sb.toString(), System.currentTimeMillis() + CODE_MILLIS);
        for (Code old : codes) {
            if (old.purpose.equals(purpose) && old.phone.equals(phone)) old.used = true;
        }
        codes.add(c);
        if (onCode != null) onCode.accept(c);
        return c;
    }

    /** Checks a code sent for the purpose to the phone; consume makes it unusable afterwards. */
    public void checkCode(String purpose, String phone, String code, boolean consume) throws ApiError {
        for (int i = codes.size() - 1; i >= 0; i--) {
            Code c = codes.get(i);
            if (c.used || !c.purpose.equals(purpose) || !c.phone.equals(phone)) continue;
            if (System.currentTimeMillis() > c.expires) break;
            if (!c.code.equals(code)) throw ApiError.failed("验证码错误");
            if (consume) c.used = true;
            return;
        }
        throw ApiError.failed("验证码已失效，请重新获取");
    }

    // ---- upload tokens

    /** How long an upload token stays valid (the store's default). */
    public static final long UPLOAD_TOKEN_SECONDS = 3600;

    public UploadToken issueUploadToken(String kind, Account a) {
        long now = System.currentTimeMillis();
        long deadline = now / 1000 + UPLOAD_TOKEN_SECONDS;
        String policy = "{\"scope\":\"" + kind + "\",\"deadline\":" + deadline + "}";
        UploadToken t = new UploadToken(kind, kind + ":" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)), a.mid, now, deadline);
        uploadTokens.add(t);
        return t;
    }

    /** The upload token with this text, or null. */
    public UploadToken uploadToken(String token) {
        for (UploadToken t : uploadTokens) {
            if (t.token.equals(token)) return t;
        }
        return null;
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
