// Stand-in backend's catalogue: cities, home portal, stores, unit types (door models), rooms, nearby places, upgrades.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.Db.d;
import static server.Db.num;
import static server.Db.obj;
import static server.Db.pick;
import static server.Db.s;
import static server.Db.with;
import static server.StubServer.no;

final class Catalog {
    private Catalog() {
    }

    static void routes(StubServer srv) {
        Db db = srv.db;
        srv.on("/je/app/getCityList", r -> db.all("cities").stream().map(c -> pick(c, "id", "code", "name")).collect(Collectors.toList()));
        srv.on("/je/app/v3/appPortalData", r -> {
            JsonObject city = city(db, r.opt("city"));
            String name = city == null ? r.opt("city") : s(city, "name");
            List<JsonObject> stores = db.where("stores", "city", name);
            List<JsonObject> doors = new ArrayList<>();
            stores.forEach(st -> db.where("doorModels", "storeId", s(st, "storeId")).forEach(dm -> doors.add(door(db, dm))));
            return obj("cityTitle", name,
                    "pic", db.where("banners", "city", name).stream().map(b -> pick(b, "picPath", "name", "href")).collect(Collectors.toList()),
                    "stores", stores.stream().map(st -> obj("storeId", s(st, "storeId"), "storeName", s(st, "name"), "address", s(st, "address"),
                            "pic", s(st, "icon"), "price", num(low(db, s(st, "storeId"))))).collect(Collectors.toList()),
                    "doorModels", doors,
                    "neighbors", db.where("neighbors", "city", name).stream().map(n -> pick(n, "name", "sex", "price", "pic", "stayNum", "hearIco"))
                            .collect(Collectors.toList()));
        });
        srv.on("/je/app/appPPQ", r -> pick(db.settings, "isShowRypp"));
        // updateType: 0 up to date, 1 optional, 2 forced (below the lowest supported version).
        srv.on("/je/app/v1/queryUpgrade", r -> {
            JsonObject up = db.upgrade;
            String code = r.need("code");
            if (!code.matches(".*\\d.*")) throw no("版本号有误");
            String type = newer(s(up, "version"), code) ? newer(s(up, "minVersion"), code) ? "2" : "1" : "0";
            return obj("updateType", type, "version", s(up, "version"), "content", s(up, "content"), "downloadUrl", "files/app/" + s(up, "file"));
        });
        // The stores of a city; price and distance: 1 ascending, 2 descending (distance from latitude/longitude, else the city centre).
        srv.on("/je/app/appMainLoad", r -> {
            JsonObject city = city(db, r.opt("city"));
            List<JsonObject> stores = r.opt("city").isEmpty() ? db.all("stores") : db.where("stores", "city", city == null ? "?" : s(city, "name"));
            double lat = r.opt("latitude").isEmpty() ? d(city, "latitude") : Double.parseDouble(r.opt("latitude"));
            double lng = r.opt("longitude").isEmpty() ? d(city, "longitude") : Double.parseDouble(r.opt("longitude"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : stores) {
                double low = low(db, s(st, "storeId"));
                out.add(obj("storeId", s(st, "storeId"), "name", s(st, "name"), "address", s(st, "address"), "icon", s(st, "icon"),
                        "tel", s(st, "tel"), "latitude", d(st, "latitude"), "longitude", d(st, "longitude"),
                        "minPrice", low > 0 ? String.valueOf(num(low)) : "",
                        "distance", num(km(lat, lng, d(st, "latitude"), d(st, "longitude")))));
            }
            sort(out, r.opt("price"), o -> s(o, "minPrice").isEmpty() ? Double.MAX_VALUE : d(o, "minPrice"));
            sort(out, r.opt("distance"), o -> d(o, "distance"));
            return out;
        });
        srv.on("/je/app/appStoreMsg", r -> {
            JsonObject st = store(db, r.need("storeId"));
            String id = s(st, "storeId");
            double low = low(db, id);
            JsonObject info = with(pick(st, "storeId", "name", "tel", "address", "text", "latitude", "longitude", "vr_url", "vr_pic"),
                    "minPrice", low > 0 ? String.valueOf(num(low)) : "");
            return List.of(obj("pic", st.get("pic"), "information", List.of(info), "completeSet", sets(st, "completeSet"),
                    "doorModels", db.where("doorModels", "storeId", id).stream().map(dm -> door(db, dm)).collect(Collectors.toList())));
        });
        srv.on("/je/app/appDoorModelMsg", r -> {
            JsonObject dm = db.need("doorModels", "doorModelId", r.need("doorModelId"), "户型不存在");
            JsonObject st = store(db, s(dm, "storeId")), door = door(db, dm);
            JsonObject info = with(pick(st, "storeId", "tel", "latitude", "longitude", "address"), "storesName", s(st, "name"), "doorModelName", s(dm, "name"),
                    "vr_pic", s(dm, "vr_pic"));
            for (String k : new String[]{"doorModelId", "bearing", "minArea", "maxArea", "minPrice", "maxPrice", "vr_url", "housingNum"}) info.add(k, door.get(k));
            return List.of(obj("information", info, "pic", dm.get("pic"), "doorModelSet", sets(dm, "doorModelSet"),
                    "otherDoorModels", db.where("doorModels", o -> s(o, "storeId").equals(s(dm, "storeId")) && o != dm).stream()
                            .map(o -> door(db, o)).collect(Collectors.toList())));
        });
        // Pages of ten unit types of a store (of every store without one).
        srv.on("/je/app/appQueryStoreMsg", r -> {
            String storeId = r.opt("storeId");
            int page = r.opt("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.opt("page")));
            return db.where("doorModels", dm -> storeId.isEmpty() || s(dm, "storeId").equals(storeId)).stream()
                    .skip((page - 1) * 10L).limit(10).map(dm -> door(db, dm)).collect(Collectors.toList());
        });
        // Around a store (or a unit type's store): each kind of place as one line, nearest first.
        srv.on("/je/app/appZbptMsg", r -> {
            String storeId = r.opt("storeId").isEmpty() ? s(db.need("doorModels", "doorModelId", r.need("doorModelId"), "户型不存在"), "storeId")
                    : s(store(db, r.opt("storeId")), "storeId");
            JsonObject o = new JsonObject();
            for (String kind : new String[]{"traffic", "shop", "hospital", "other"}) {
                o.addProperty(kind, db.where("places", p -> s(p, "storeId").equals(storeId) && s(p, "kind").equals(kind)).stream()
                        .sorted(Comparator.comparingDouble(p -> d(p, "distance"))).map(p -> s(p, "name") + "（" + s(p, "distance") + "米）")
                        .collect(Collectors.joining("、")));
            }
            return o;
        });
        srv.on("/je/app/queryTower", r -> db.where("rooms", "storeId", s(store(db, r.need("storeId")), "storeId")).stream()
                .map(rm -> s(rm, "building")).distinct().sorted().collect(Collectors.toList()));
        // The rooms of a building by floor, optionally of one unit type; "YYD" rooms are taken.
        srv.on("/je/app/appZzRommLoad", r -> {
            String storeId = r.need("storeId"), dm = r.opt("doorModelId"), building = r.opt("buildingName");
            Map<String, List<JsonObject>> floors = new LinkedHashMap<>();
            db.where("rooms", rm -> s(rm, "storeId").equals(storeId) && (dm.isEmpty() || s(rm, "doorModelId").equals(dm))
                            && (building.isEmpty() || s(rm, "building").equals(building))).stream()
                    .sorted(Comparator.comparingInt(rm -> Integer.parseInt(s(rm, "floor"))))
                    .forEach(rm -> floors.computeIfAbsent(s(rm, "floor") + "层", f -> new ArrayList<>()).add(pick(rm, "roomId", "name", "area", "bearing", "price", "code")));
            List<JsonObject> out = new ArrayList<>();
            floors.forEach((floor, rooms) -> out.add(obj("name", floor, "enable", rooms.stream().anyMatch(x -> "KZ".equals(s(x, "code"))), "rooms", rooms)));
            return out;
        });
        srv.on("/je/app/appRoomMsg", r -> {
            JsonObject rm = db.need("rooms", "roomId", r.need("roomId"), "房间不存在");
            JsonObject st = store(db, s(rm, "storeId")), dm = db.get("doorModels", "doorModelId", s(rm, "doorModelId"));
            return with(pick(rm, "roomId", "storeId", "doorModelId", "name", "area", "bearing", "floor", "code", "signingData", "deposit"),
                    "price", s(rm, "price"), "address", s(st, "address"), "latitude", s(st, "latitude"), "longitude", s(st, "longitude"), "tel", s(st, "tel"),
                    "storeName", s(st, "name"), "doorModelName", s(dm, "name"), "style", s(dm, "name"), "vr_url", s(dm, "vr_url"), "vr_pic", s(dm, "vr_pic"),
                    "pic", dm.get("pic").deepCopy());
        });
        // The pay channels of the store of a storeId, roomId or leaseId: "1" offered.
        srv.on("/je/app/checkStoreAliWechat", r -> {
            String storeId = r.opt("storeId");
            if (storeId.isEmpty() && !r.opt("leaseId").isEmpty()) storeId = s(Tenancy.room(db, Tenancy.lease(db, r.opt("leaseId"))), "storeId");
            if (storeId.isEmpty()) storeId = s(db.need("rooms", "roomId", r.need("roomId"), "房间不存在"), "storeId");
            return pick(store(db, storeId), "pay", "wxpay");
        });
    }

    static JsonObject store(Db db, String storeId) {
        return db.need("stores", "storeId", storeId, "门店不存在");
    }

    /** A city by its name, with or without its "市". */
    private static JsonObject city(Db db, String name) {
        String bare = name.replaceAll("市$", "");
        return db.all("cities").stream().filter(c -> !bare.isEmpty() && s(c, "name").replaceAll("市$", "").equals(bare)).findFirst().orElse(null);
    }

    /** A unit type with the prices of its rooms and the number still free (housingNum). */
    static JsonObject door(Db db, JsonObject dm) {
        List<JsonObject> rooms = db.where("rooms", "doorModelId", s(dm, "doorModelId"));
        double min = rooms.stream().mapToDouble(rm -> d(rm, "price")).min().orElse(0);
        double max = rooms.stream().mapToDouble(rm -> d(rm, "price")).max().orElse(0);
        return with(pick(dm, "doorModelId", "name", "bearing", "minArea", "maxArea", "ico", "vr_url"), "minPrice", num(min), "maxPrice", num(max),
                "housingNum", rooms.stream().filter(rm -> "KZ".equals(s(rm, "code"))).count(), "tel", s(db.get("stores", "storeId", s(dm, "storeId")), "tel"));
    }

    /** The lowest rent of a store's free rooms: 0 when there is none. */
    private static double low(Db db, String storeId) {
        return db.where("rooms", rm -> s(rm, "storeId").equals(storeId) && "KZ".equals(s(rm, "code")))
                .stream().mapToDouble(rm -> d(rm, "price")).min().orElse(0);
    }

    /** Facilities: id and uid are the same key, from which the app names their icon. */
    private static List<JsonObject> sets(JsonObject row, String key) {
        List<JsonObject> out = new ArrayList<>();
        row.getAsJsonArray(key).forEach(e -> {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("uid", s(f, "id"));
            out.add(f);
        });
        return out;
    }

    private static void sort(List<JsonObject> list, String order, java.util.function.ToDoubleFunction<JsonObject> key) {
        if (order.equals("1")) list.sort(Comparator.comparingDouble(key));
        if (order.equals("2")) list.sort(Comparator.comparingDouble(key).reversed());
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return Math.round(12742 * Math.asin(Math.sqrt(a)) * 10) / 10.0;
    }

    /** Whether dotted version a is newer than b (a b that is no version counts as older). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int parse(String v) {
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }
}
