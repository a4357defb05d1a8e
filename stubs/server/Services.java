// Stand-in backend's services: viewings, reservations, complaints and suggestions, repairs, evaluations, invoices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static server.Db.d;
import static server.Db.money;
import static server.Db.num;
import static server.Db.obj;
import static server.Db.pick;
import static server.Db.s;
import static server.Db.with;
import static server.StubServer.no;

final class Services {
    private static final Pattern SEE_TIME = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}) (\\d{2}:\\d{2})(?:-(\\d{2}:\\d{2}))?");

    private Services() {
    }

    static void routes(StubServer srv) {
        viewings(srv, srv.db);
        complaints(srv, srv.db);
        repairs(srv, srv.db);
        evaluations(srv, srv.db);
        invoices(srv, srv.db);
    }

    private static void viewings(StubServer srv, Db db) {
        srv.on("/je/app/v1/appointmentRoom", r -> {
            JsonObject u = r.user(), st = Catalog.store(db, r.need("storeId"));
            JsonObject dm = db.need("doorModels", "doorModelId", r.need("doorModelId"), "户型不存在");
            if (!s(dm, "storeId").equals(s(st, "storeId"))) throw no("该户型不属于此门店");
            String name = r.need("seeName"), tel = r.need("seeTel"), time = r.need("seeTime");
            if (!tel.matches("1\\d{10}")) throw no("手机号格式不正确");
            LocalDateTime end = end(time);
            if (end == null) throw no("看房时间格式有误");
            if (end.isBefore(LocalDateTime.now())) throw no("看房时间已过，请重新选择");
            String id = db.id("A");
            db.add("appointments", obj("seeId", id, "seeCode", "YK" + id.substring(1), "userId", s(u, "userId"), "storeId", s(st, "storeId"),
                    "doorModelId", s(dm, "doorModelId"), "seeName", name, "seeTel", tel, "seeTime", time, "createTime", Db.now()));
            return obj("seeId", id, "seeCode", "YK" + id.substring(1));
        });
        // state 1: viewings to come; 2: viewings done (their time has passed).
        srv.on("/je/app/v1/myAppointment", r -> {
            String state = r.opt("state");
            return db.where("appointments", "userId", r.userId()).stream()
                    .filter(a -> !state.equals("1") && !state.equals("2") || state.equals(done(a) ? "2" : "1"))
                    .sorted(Comparator.comparing((JsonObject a) -> s(a, "seeTime")).reversed()).map(a -> see(db, a)).collect(Collectors.toList());
        });
        srv.on("/je/app/v1/appointmentInfo", r -> {
            String userId = r.userId();
            return see(db, db.where("appointments", a -> s(a, "seeId").equals(r.opt("seeId")) && s(a, "userId").equals(userId)).stream()
                    .findFirst().orElseThrow(() -> no("预约不存在")));
        });
        srv.on("/je/app/v1/myReserve", r -> Db.newest(db.where("reservations", "userId", r.userId()), x -> s(x, "reservationDate")).map(x -> reservation(db, x)).collect(Collectors.toList()));
        srv.on("/je/app/v1/reserveInfo", r -> {
            String userId = r.userId();
            JsonObject x = db.where("reservations", o -> s(o, "reservationId").equals(r.opt("reservationId")) && s(o, "userId").equals(userId))
                    .stream().findFirst().orElseThrow(() -> no("预定不存在"));
            JsonObject o = reservation(db, x);
            pick(x, "effectiveTime", "stayDate", "stayName", "reservationDate", "reservationName", "reservationTel").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return with(o, "reservationPrice", money(d(x, "reservationPrice")));
        });
    }

    private static void complaints(StubServer srv, Db db) {
        srv.on("/je/complaintandsuggest/getComplaintType", r -> db.all("complaintTypes"));
        srv.on("/je/complaintandsuggest/addComplaintInfo", r -> {
            JsonObject u = r.user(), st = Catalog.store(db, r.need("storeId"));
            JsonObject type = db.need("complaintTypes", "typeId", r.need("complaintType"), "投诉类型不存在");
            String id = db.id("CP");
            db.add("complaints", obj("complaintId", id, "userId", s(u, "userId"), "storeId", s(st, "storeId"), "type", "0", "typeId", s(type, "typeId"),
                    "typeName", s(type, "typeName"), "phone", r.opt("phone"), "remark", text(r, "请输入投诉内容"), "images", pictures(srv, r.opt("pic"), id),
                    "feedback", "", "state", "待处理", "reportTime", Db.now()));
            return obj("complaintId", id);
        });
        srv.on("/je/complaintandsuggest/addSuggestInfo", r -> {
            JsonObject u = r.user();
            String storeId = r.opt("storeId").isEmpty() ? "" : s(Catalog.store(db, r.opt("storeId")), "storeId");
            String id = db.id("CP");
            db.add("complaints", obj("complaintId", id, "userId", s(u, "userId"), "storeId", storeId, "type", "1", "phone", r.opt("phone"),
                    "remark", text(r, "请输入建议内容"), "images", new JsonArray(), "feedback", "", "state", "待处理", "reportTime", Db.now()));
            return obj("complaintId", id);
        });
        // The user's complaints (type 0) and suggestions (type 1), newest first, grouped by day.
        srv.on("/je/complaintandsuggest/getComplaintAndSuggest", r -> {
            Map<String, List<JsonObject>> days = new LinkedHashMap<>();
            Db.newest(db.where("complaints", "userId", r.userId()), c -> s(c, "reportTime"))
                    .forEach(c -> days.computeIfAbsent(s(c, "reportTime").substring(0, 10), k -> new ArrayList<>())
                            .add(pick(c, "complaintId", "type", "state", "reportTime")));
            List<JsonObject> out = new ArrayList<>();
            days.forEach((day, list) -> out.add(obj("date", day, "list", list)));
            return out;
        });
        srv.on("/je/complaintandsuggest/getComplaintInfo", r -> pick(complaint(db, r, "0"), "complaintId", "typeName", "remark", "images", "feedback", "state", "reportTime"));
        srv.on("/je/complaintandsuggest/getSuggestInfo", r -> pick(complaint(db, r, "1"), "complaintId", "remark", "feedback", "state", "reportTime"));
    }

    private static void repairs(StubServer srv, Db db) {
        srv.on("/je/repairreport/addReportInfo", r -> {
            JsonObject l = Tenancy.lease(db, r.need("leaseId"));
            if (!Tenancy.IN_FORCE.contains(s(l, "state"))) throw no("该租约不在租期内，无法报修");
            String tel = r.need("phone");
            if (!tel.matches("1\\d{10}")) throw no("手机号格式不正确");
            String id = db.id("RP");
            db.add("repairs", obj("maintainId", id, "userId", s(l, "userId"), "leaseId", s(l, "leaseId"), "tel", tel, "remark", text(r, "请输入报修内容"),
                    "images", pictures(srv, r.opt("pic"), id), "state", "待维修", "serviceman", "", "repairTime", Db.now(), "visitTime", ""));
            return obj("maintainId", id);
        });
        // state 1 to repair, 2 being repaired, 3 done, else all.
        srv.on("/je/repairreport/getReportList", r -> {
            String userId = r.userId(), state = r.opt("state").matches("[123]")
                    ? new String[]{"待维修", "维修中", "已完成"}[Integer.parseInt(r.opt("state")) - 1] : "";
            return Db.newest(db.where("repairs", x -> s(x, "userId").equals(userId) && (state.isEmpty() || state.equals(s(x, "state")))),
                    x -> s(x, "repairTime")).map(x -> {
                        JsonObject room = Tenancy.room(db, Tenancy.lease(db, s(x, "leaseId")));
                        JsonObject st = db.get("stores", "storeId", s(room, "storeId"));
                        return with(pick(x, "maintainId", "state", "serviceman", "visitTime"), "address", s(st, "address") + s(room, "name"),
                                "gjPhone", s(st, "tel"), "doorModeUrl", s(db.get("doorModels", "doorModelId", s(room, "doorModelId")), "ico"));
                    }).collect(Collectors.toList());
        });
        srv.on("/je/repairreport/getReportInfo", r -> {
            JsonObject x = db.need("repairs", "maintainId", r.need("maintainId"), "维修单不存在");
            JsonObject room = Tenancy.room(db, Tenancy.lease(db, s(x, "leaseId"))), st = db.get("stores", "storeId", s(room, "storeId"));
            JsonObject o = pick(x, "maintainId", "state", "serviceman", "repairTime", "visitTime", "tel", "remark", "images");
            return names(o, st, room);
        });
    }

    private static void evaluations(StubServer srv, Db db) {
        // state 1 waiting, 2 done, else all.
        srv.on("/je/evaluate/getEvaluateList", r -> {
            String userId = r.userId(), state = r.opt("state");
            return db.where("evaluations", e -> s(Tenancy.lease(db, s(e, "leaseId")), "userId").equals(userId)
                    && (state.equals("1") ? "待评价".equals(s(e, "state")) : !state.equals("2") || "已评价".equals(s(e, "state")))).stream().map(e -> {
                JsonObject l = Tenancy.lease(db, s(e, "leaseId")), room = Tenancy.room(db, l), st = db.get("stores", "storeId", s(room, "storeId"));
                return with(names(pick(e, "evaluateId", "state"), st, room), "address", s(st, "address"), "startDate", s(l, "startDate"),
                        "endDate", s(l, "endDate"));
            }).collect(Collectors.toList());
        });
        srv.on("/je/evaluate/upDateEvaluate", r -> {
            JsonObject e = db.need("evaluations", "evaluateId", r.need("evaluateId"), "评价不存在");
            if (!"待评价".equals(s(e, "state"))) throw no("该评价已提交");
            JsonObject u = db.get("users", "userId", s(Tenancy.lease(db, s(e, "leaseId")), "userId"));
            if (!r.need("phone").equals(s(u, "tel"))) throw no("无权评价该租约");
            String[] keys = {"totalScore", "jzScore", "cpScore", "fwScore"};
            double[] scores = new double[keys.length];
            for (int i = 0; i < keys.length; i++) {
                scores[i] = r.need(keys[i]).matches("\\d+(\\.\\d+)?") ? Double.parseDouble(r.need(keys[i])) : -1;
                if (scores[i] < 0 || scores[i] > 5) throw no("评分有误");
            }
            for (int i = 0; i < keys.length; i++) e.addProperty(keys[i], scores[i]);
            with(e, "remark", r.opt("remark"), "evaluateTime", r.opt("evaluateTime").isEmpty() ? Db.now() : r.opt("evaluateTime"), "state", "已评价");
            return obj("evaluateId", s(e, "evaluateId"));
        });
        srv.on("/je/evaluate/getEvaluateInfo", r -> {
            JsonObject e = db.need("evaluations", "evaluateId", r.need("evaluateId"), "评价不存在");
            if (!"已评价".equals(s(e, "state"))) throw no("该租约尚未评价");
            return pick(e, "evaluateId", "totalScore", "jzScore", "cpScore", "fwScore", "remark", "evaluateTime");
        });
    }

    /** Invoices are asked for the paid rent, water and power bills not yet invoiced. */
    private static void invoices(StubServer srv, Db db) {
        srv.on("/je/app/billTicket/ticketList", r -> {
            JsonObject u = r.user();
            return unbilled(db, s(u, "userId")).stream().map(b -> item(db, b)).collect(Collectors.toList());
        });
        srv.on("/je/app/billTicket/saveTicket", r -> {
            JsonObject u = r.user();
            String type = r.need("YHFP_TTLX"), mail = r.need("YHFP_YX");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw no("邮箱格式不正确");
            if (!type.equals("1") && (r.opt("YHFP_GSMC").isEmpty() || r.opt("YHFP_GSSH").isEmpty())) throw no("请填写公司名称和税号");
            List<JsonObject> open = unbilled(db, s(u, "userId")), chosen = new ArrayList<>();
            JsonElement items;
            try {
                items = JsonParser.parseString(r.need("YHFP_FPMX"));
            } catch (RuntimeException e) {
                throw no("开票明细有误");
            }
            if (!items.isJsonArray() || items.getAsJsonArray().size() == 0) throw no("请选择需要开票的账单");
            for (JsonElement it : items.getAsJsonArray()) {
                String id = s(it.getAsJsonObject(), "YHFPXQ_YWZJID");
                chosen.add(open.stream().filter(b -> s(b, "orderId").equals(id)).findFirst().orElseThrow(() -> no("所选账单不可开票")));
            }
            double total = chosen.stream().mapToDouble(b -> d(b, "price")).sum();
            if (!r.opt("YHFP_ZJE").isEmpty() && Math.abs(Double.parseDouble(r.opt("YHFP_ZJE")) - total) > 0.005) throw no("开票金额与所选账单不符");
            String id = db.id("T");
            JsonObject values = obj("RY_ZKGL_FPGL_YHFP_ID", id, "SY_CREATETIME", Db.now(), "SY_CREATEUSERID", s(u, "userId"),
                    "SY_CREATEUSERNAME", s(u, "realName"), "SY_STATUS", "1", "SY_AUDFLAG", "NOSTATUS", "SY_ORDERINDEX", db.all("tickets").size() + 1,
                    "YHFP_ZJE", money(total), "YHFP_ZT", "开票中");
            for (String k : new String[]{"YHFP_TTLX", "YHFP_GSMC", "YHFP_GSSH", "YHFP_GSDZ", "YHFP_GSDH", "YHFP_GSKHX", "YHFP_KHXZH", "YHFP_BZ", "YHFP_YX"}) {
                values.addProperty(k, type.equals("1") && k.startsWith("YHFP_G") || type.equals("1") && k.equals("YHFP_KHXZH") ? "" : r.opt(k));
            }
            chosen.forEach(b -> b.addProperty("ticketId", id));
            db.add("tickets", obj("ticketId", id, "userId", s(u, "userId"), "orders", chosen.stream().map(b -> s(b, "orderId")).collect(Collectors.toList()),
                    "values", values));
            return obj("ticketId", id, "YHFP_ZJE", money(total));
        });
        srv.on("/je/app/billTicket/ticketHistoryList", r -> Db.newest(db.where("tickets", "userId", r.userId()), t -> s(t.getAsJsonObject("values"), "SY_CREATETIME"))
                .map(t -> obj("pkCode", "RY_ZKGL_FPGL_YHFP_ID", "pkValue", s(t, "ticketId"), "tableCode", "RY_ZKGL_FPGL_YHFP",
                        "values", with(t.getAsJsonObject("values").deepCopy(), "RY_ZKGL_FPGL_YHFP_ID", s(t, "ticketId")))).collect(Collectors.toList()));
        srv.on("/je/app/billTicket/ticketHistoryDetailList", r -> {
            String userId = r.userId();
            JsonObject t = db.where("tickets", x -> s(x, "ticketId").equals(r.opt("ticketId")) && s(x, "userId").equals(userId)).stream()
                    .findFirst().orElseThrow(() -> no("发票不存在"));
            return Db.strings(t, "orders").stream().map(id -> obj("pkCode", "RY_ZKGL_FPGL_YHFPXQ_ID", "pkValue", id, "tableCode", "RY_ZKGL_FPGL_YHFPXQ",
                    "values", with(item(db, db.get("bills", "orderId", id)), "YHFPXQ_JE", money(d(db.get("bills", "orderId", id), "price"))))).collect(Collectors.toList());
        });
    }

    private static List<JsonObject> unbilled(Db db, String userId) {
        return db.where("bills", b -> Tenancy.PAID.equals(s(b, "state")) && !b.has("ticketId") && !"押金".equals(s(b, "style"))
                && s(Tenancy.lease(db, s(b, "leaseId")), "userId").equals(userId));
    }

    /** A bill as an invoice line (TicketList): type 1 rent, 2 water, 3 power. */
    private static JsonObject item(Db db, JsonObject b) {
        JsonObject l = Tenancy.lease(db, s(b, "leaseId")), room = Tenancy.room(db, l);
        return obj("YHFPXQ_YWZJID", s(b, "orderId"), "YHFPXQ_FJID", s(room, "roomId"), "YHFPXQ_FJMC", s(room, "name"),
                "YHFPXQ_MDID", s(room, "storeId"), "YHFPXQ_MDMC", s(db.get("stores", "storeId", s(room, "storeId")), "name"),
                "YHFPXQ_JE", num(d(b, "price")), "YHFPXQ_KSRQ", s(b, "startDate"), "YHFPXQ_JSRQ", s(b, "endDate"),
                "YHFPXQ_LX", "租金".equals(s(b, "style")) ? "1" : "水费".equals(s(b, "style")) ? "2" : "3", "YHFPXQ_LXMC", s(b, "style"),
                "YHFPXQ_RQ", s(b, "payTime"), "YHFPXQ_ZYBH", s(l, "leaseCode"), "isSelect", false);
    }

    private static JsonObject see(Db db, JsonObject a) {
        JsonObject st = Catalog.store(db, s(a, "storeId")), dm = db.get("doorModels", "doorModelId", s(a, "doorModelId"));
        return with(pick(a, "seeId", "seeCode", "seeName", "seeTel", "seeTime", "storeId", "doorModelId"), "seeType", done(a) ? "2" : "1",
                "storeName", s(st, "name"), "storeAddress", s(st, "address"), "storeTel", s(st, "tel"), "doorModelName", s(dm, "name"),
                "doorModeUrl", s(dm, "ico"), "price", s(Catalog.door(db, dm), "minPrice"), "roomName", "", "roomId", "");
    }

    private static JsonObject reservation(Db db, JsonObject x) {
        JsonObject room = db.get("rooms", "roomId", s(x, "roomId")), st = Catalog.store(db, s(room, "storeId"));
        return with(pick(x, "reservationId", "reservationType", "reservationCode", "payType", "roomId", "leaseId"), "storeId", s(st, "storeId"),
                "name", s(st, "name"), "address", s(st, "address"), "icon", s(st, "icon"), "roomName", s(room, "name"), "minPrice", s(room, "price"));
    }

    private static JsonObject names(JsonObject o, JsonObject store, JsonObject room) {
        return with(o, "storeName", s(store, "name"), "roomName", s(room, "name"), "gjPhone", s(store, "tel"));
    }

    private static JsonObject complaint(Db db, StubServer.Req r, String type) {
        JsonObject c = db.need("complaints", "complaintId", r.need("complaintId"), "记录不存在");
        if (!type.equals(s(c, "type"))) throw no(type.equals("0") ? "该记录不是投诉" : "该记录不是建议");
        return c;
    }

    /** A viewing is done once its time slot has ended. */
    private static boolean done(JsonObject a) {
        LocalDateTime end = end(s(a, "seeTime"));
        return end != null && end.isBefore(LocalDateTime.now());
    }

    /** The end of a slot "yyyy-MM-dd HH:mm-HH:mm" (or of "yyyy-MM-dd HH:mm"). */
    private static LocalDateTime end(String time) {
        Matcher m = SEE_TIME.matcher(time);
        return m.lookingAt() ? LocalDateTime.parse(m.group(1) + "T" + (m.group(3) != null ? m.group(3) : m.group(2))) : null;
    }

    private static String text(StubServer.Req r, String empty) {
        String text = r.opt("remark");
        if (text.isEmpty()) throw no(empty);
        if (text.length() > 200) throw no("内容不能超过200字");
        return text;
    }

    /** Uploaded pictures: a JSON list of {"data":"data:image/...;base64,..."} (or "pic"), kept as files. */
    private static List<String> pictures(StubServer srv, String json, String owner) {
        List<String> paths = new ArrayList<>();
        if (json.isEmpty()) return paths;
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                String data = e.isJsonObject() ? (e.getAsJsonObject().has("data") ? s(e.getAsJsonObject(), "data") : s(e.getAsJsonObject(), "pic")) : e.getAsString();
                byte[] bytes = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
                if (bytes.length == 0) throw new IllegalArgumentException();
                String path = "files/upload/" + owner + "-" + paths.size() + ".jpg";
                srv.files.put(path, bytes);
                paths.add(path);
            }
        } catch (RuntimeException e) {
            throw no("图片数据有误");
        }
        if (paths.size() > 4) throw no("最多上传4张图片");
        return paths;
    }
}
