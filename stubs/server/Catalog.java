// Stand-in for the shop's server (the real one can't be had): each shop's catalogue - its rooms,
// techs (with their clock round and order), projects, products and recommendation rewards - that
// the front-desk paths (booking, orders, rooms, clock, checkout) read. The management paths
// (SetHandler, ProjectTechHandler, GoodsHandler and the older screens' handlers) create these, and
// ShopServer's addRoom, addTech, addProject, addProduct and addRecReward put them in directly.
// Field names are those of the app's beans (RoomManager, TechManager, ProjectManager,
// ProductManager, RecommendManager); transient fields are the server's own. Callers hold the lock
// on Data.
package server;

import java.util.ArrayList;
import java.util.List;

public class Catalog {

    public static class Room {
        public String roomId;
        public int categoryId;
        public String categoryName;
        public String roomName;
        public int roomCapacity;
        public String price;
        /** Set after a checkout until the room is cleaned or freed (cashier/order/staff/clean, free). */
        transient boolean dirty;
        transient String shopId;
    }

    public static class Tech {
        public String techId;
        public String techNo;
        public String techName;
        public String techPhone;
        public String techAvatar;
        /** 0 female, 1 male. */
        public int techGender;
        public String categoryId;
        public String categoryName;
        /** The tech's clock round (轮), set by addRound/subRound/updateRound. */
        public int round;
        /** The shift of today: 0 full, 1 morning, 2 middle, 3 night, 4 rest, 5 leave. */
        public int schedule;
        /** Place in the clock order of the tech's gender (sched/round/setSort). */
        transient int sort;
        transient String shopId;
        /** When the shop added the tech: its shifts count from that day. */
        transient long addedTime;
    }

    public static class Project {
        public String projectId;
        public String projectName;
        public String projectNo;
        public int categoryId;
        public String categoryName;
        public String projectPrice;
        public String memberPrice;
        /** Minutes. */
        public int projectDuring;
        transient String shopId;
    }

    public static class Product {
        public String goodsId;
        public String goodsName;
        public String goodsNo;
        public int categoryId;
        public String categoryName;
        public String goodsPrice;
        /** Stock of a product put in with ShopServer.addProduct (the store's own products keep theirs in StoreData). */
        public String totalInventory;
        transient String shopId;
    }

    public static class RecReward {
        public String recRewardId;
        public String recRewardName;
        public String recReward;
        transient String shopId;
    }

    public final List<Room> rooms = new ArrayList<>();
    public final List<Tech> techs = new ArrayList<>();
    public final List<Project> projects = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<RecReward> recRewards = new ArrayList<>();
    private int nextId = 1;

    public String newId() {
        return String.valueOf(nextId++);
    }

    public Room addRoom(String shopId, String categoryName, String roomName, int capacity, String price) {
        Room r = new Room();
        r.roomId = newId();
        r.shopId = shopId;
        r.categoryName = categoryName;
        r.categoryId = categoryIdOf(categoryName);
        r.roomName = roomName;
        r.roomCapacity = capacity;
        r.price = price;
        rooms.add(r);
        return r;
    }

    public Tech addTech(String shopId, String techNo, String techName, int gender, String categoryName) {
        Tech t = new Tech();
        t.techId = newId();
        t.shopId = shopId;
        t.techNo = techNo;
        t.techName = techName;
        t.techGender = gender;
        t.categoryName = categoryName;
        t.categoryId = String.valueOf(categoryIdOf(categoryName));
        t.sort = techs.size();
        t.addedTime = System.currentTimeMillis();
        techs.add(t);
        return t;
    }

    public Project addProject(String shopId, String categoryName, String name, String price, int minutes) {
        Project p = new Project();
        p.projectId = newId();
        p.shopId = shopId;
        p.categoryName = categoryName;
        p.categoryId = categoryIdOf(categoryName);
        p.projectName = name;
        p.projectNo = "P" + p.projectId;
        p.projectPrice = price;
        p.projectDuring = minutes;
        projects.add(p);
        return p;
    }

    public Product addProduct(String shopId, String categoryName, String name, String price) {
        Product p = new Product();
        p.goodsId = newId();
        p.shopId = shopId;
        p.categoryName = categoryName;
        p.categoryId = categoryIdOf(categoryName);
        p.goodsName = name;
        p.goodsNo = "G" + p.goodsId;
        p.goodsPrice = price;
        products.add(p);
        return p;
    }

    public RecReward addRecReward(String shopId, String name, String reward) {
        RecReward r = new RecReward();
        r.recRewardId = newId();
        r.shopId = shopId;
        r.recRewardName = name;
        r.recReward = reward;
        recRewards.add(r);
        return r;
    }

    /** One id per category name, shared by rooms, projects and products. */
    private final List<String> categories = new ArrayList<>();

    /** The id of the category with this name (a new id for a new name). */
    public int categoryId(String name) {
        return categoryIdOf(name);
    }

    /** The name of the category with this id, or "". */
    public String categoryName(int id) {
        return id >= 1 && id <= categories.size() ? categories.get(id - 1) : "";
    }

    private int categoryIdOf(String name) {
        int i = categories.indexOf(name);
        if (i < 0) {
            categories.add(name);
            i = categories.size() - 1;
        }
        return i + 1;
    }

    public List<Room> rooms(String shopId) {
        List<Room> out = new ArrayList<>();
        for (Room r : rooms) if (r.shopId.equals(shopId)) out.add(r);
        return out;
    }

    public List<Tech> techs(String shopId) {
        List<Tech> out = new ArrayList<>();
        for (Tech t : techs) if (t.shopId.equals(shopId)) out.add(t);
        out.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return out;
    }

    public List<Project> projects(String shopId) {
        List<Project> out = new ArrayList<>();
        for (Project p : projects) if (p.shopId.equals(shopId)) out.add(p);
        return out;
    }

    public List<Product> products(String shopId) {
        List<Product> out = new ArrayList<>();
        for (Product p : products) if (p.shopId.equals(shopId)) out.add(p);
        return out;
    }

    public List<RecReward> recRewards(String shopId) {
        List<RecReward> out = new ArrayList<>();
        for (RecReward r : recRewards) if (r.shopId.equals(shopId)) out.add(r);
        return out;
    }

    public Room room(String id) {
        for (Room r : rooms) if (r.roomId.equals(id)) return r;
        return null;
    }

    public Tech tech(String id) {
        for (Tech t : techs) if (t.techId.equals(id)) return t;
        return null;
    }

    public Project project(String id) {
        for (Project p : projects) if (p.projectId.equals(id)) return p;
        return null;
    }

    public Product product(String id) {
        for (Product p : products) if (p.goodsId.equals(id)) return p;
        return null;
    }

    public RecReward recReward(String id) {
        for (RecReward r : recRewards) if (r.recRewardId.equals(id)) return r;
        return null;
    }
}
