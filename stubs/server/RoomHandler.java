// Stand-in for the shop's server (the real one can't be had): the rooms of cashier/order/*
// (app.net.order.OrderApi) - rooms in use, free rooms and rooms to move an order to, the home
// page's figures, an order moved to another room, a room cleaned or freed after checkout, the other
// unpaid rooms for a merged checkout.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RoomHandler extends PathGroup {

    public RoomHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("cashier/order/query/getUsingRoomList", r -> rooms(r, true));
        routes.needLogin("cashier/order/query/getFreeRoomList", r -> rooms(r, false));
        routes.needLogin("cashier/order/query/getChangeRoomList", r -> rooms(r, false));
        routes.needLogin("cashier/order/query/roomInfo", this::roomInfo);
        routes.needLogin("cashier/order/staff/changeRoom", this::changeRoom);
        routes.needLogin("cashier/order/staff/clean", this::clean);
        routes.needLogin("cashier/order/staff/free", this::clean);
        routes.needLogin("cashier/order/query/getUnPayRoomList", this::unpaidRooms);
    }

    String shopId(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId()).shopId;
    }

    List<Catalog.Room> select(String shopId, boolean using) {
        List<Catalog.Room> out = new ArrayList<>();
        for (Catalog.Room room : data.catalog.rooms(shopId)) {
            if ((data.cashier.openOrderIn(room.roomId) != null) == using) out.add(room);
        }
        return out;
    }

    /** bean CategoryRoom list: the rooms in use, or the free ones, by category. */
    Object rooms(Request r, boolean using) throws ApiError {
        String shopId = shopId(r);
        return data.cashier.roomsByCategory(data.catalog, select(shopId, using), data.catalog.rooms(shopId));
    }

    /** bean HomeData: the front desk's figures now. */
    Object roomInfo(Request r) throws ApiError {
        String shopId = shopId(r);
        int orders = 0;
        int waiting = 0;
        for (Cashier.Order o : data.cashier.orders) {
            if (o.deleted || !o.shopId.equals(shopId) || !Cashier.open(o)) continue;
            orders++;
            for (Cashier.Detail d : o.details) if ("WAITON".equals(d.serviceStatus)) waiting++;
        }
        int reserves = 0;
        long today = BookingHandler.midnight(System.currentTimeMillis());
        for (Cashier.Reserve res : data.cashier.reserves) {
            if (res.shopId.equals(shopId) && ("NORMAL".equals(res.status) || "TODEAL".equals(res.status)) && res.reserveTime >= today) reserves++;
        }
        List<Catalog.Room> free = select(shopId, false);
        List<Catalog.Room> using = select(shopId, true);
        JsonObject o = new JsonObject();
        o.addProperty("currentOrderNum", orders);
        o.addProperty("currentReserveNum", reserves);
        o.addProperty("totalTechNum", data.catalog.techs(shopId).size());
        o.addProperty("totalProjectNum", data.catalog.projects(shopId).size());
        o.addProperty("totalRoomNum", free.size() + using.size());
        o.addProperty("freeRoomNum", free.size());
        o.addProperty("usingRoomNum", using.size());
        o.addProperty("waitingServiceNum", waiting);
        o.addProperty("waitCardNum", 0);
        com.google.gson.JsonArray freeList = new com.google.gson.JsonArray();
        for (Catalog.Room room : free) freeList.add(data.cashier.roomJson(data.catalog, room));
        com.google.gson.JsonArray usingList = new com.google.gson.JsonArray();
        for (Catalog.Room room : using) usingList.add(data.cashier.roomJson(data.catalog, room));
        o.add("freeRoomList", freeList);
        o.add("usingRoomList", usingList);
        return o;
    }

    Object changeRoom(Request r) throws ApiError {
        String shopId = shopId(r);
        Cashier.Order o = data.cashier.order(shopId, r.required("orderId", "订单不存在"));
        if (!Cashier.open(o)) throw ApiError.failed("订单已结账或已取消");
        Catalog.Room room = data.catalog.room(r.required("targetRoomId", "请选择房间"));
        if (room == null || !room.shopId.equals(shopId)) throw ApiError.failed("房间不存在");
        if (data.cashier.openOrderIn(room.roomId) != null) throw ApiError.failed(room.roomName + "房间已被占用");
        o.roomId = room.roomId;
        data.cashier.log(o, "更换房间为 " + room.roomName);
        return Routes.none();
    }

    Object clean(Request r) throws ApiError {
        Catalog.Room room = data.catalog.room(r.required("roomId", "房间不存在"));
        if (room == null || !room.shopId.equals(shopId(r))) throw ApiError.failed("房间不存在");
        if (data.cashier.openOrderIn(room.roomId) != null) throw ApiError.failed("房间使用中");
        room.dirty = false;
        return Routes.none();
    }

    /** bean OrderWrapper: the order, its room, and the shop's other rooms holding unpaid orders. */
    Object unpaidRooms(Request r) throws ApiError {
        String shopId = shopId(r);
        Cashier.Order o = data.cashier.order(shopId, r.required("orderId", "订单不存在"));
        List<Catalog.Room> others = new ArrayList<>();
        for (Catalog.Room room : select(shopId, true)) if (!room.roomId.equals(o.roomId)) others.add(room);
        JsonObject w = data.cashier.roomsByCategory(data.catalog, others, data.catalog.rooms(shopId));
        w.add("orderInfo", data.cashier.orderJson(data, o));
        Catalog.Room room = data.catalog.room(o.roomId);
        if (room != null) w.add("roomInfo", data.cashier.roomJson(data.catalog, room));
        return w;
    }
}
