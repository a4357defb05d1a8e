// Stand-in backend's tenancy: rooms, leases, bills, signing, payments and their notify, water and power, door lock, messages.
package server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static server.Db.d;
import static server.Db.money;
import static server.Db.num;
import static server.Db.obj;
import static server.Db.pick;
import static server.Db.s;
import static server.Db.with;
import static server.StubServer.no;

final class Tenancy {
    /** Lease states in which the tenant lives in the room (ContactListActivity's labels). */
    static final Set<String> IN_FORCE = Set.of("SXZ", "RZZ", "DSX", "ZFCG");
    static final String PAID = "已支付", UNPAID = "未支付";

    private Tenancy() {
    }

    static void routes(StubServer srv) {
        Db db = srv.db;
        // The user's rooms, each with its latest lease (ReserveData).
        srv.on("/je/app/queryUserRooms", r -> {
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            db.where("leases", "userId", r.userId()).forEach(l -> latest.merge(s(l, "roomId"), l,
                    (a, b) -> s(a, "startDate").compareTo(s(b, "startDate")) >= 0 ? a : b));
            return latest.values().stream().map(l -> with(names(db, l, pick(l, "leaseId", "leaseType", "roomId", "state", "startDate", "endDate", "leaseDate")),
                    "status", s(l, "state"), "leaseStart", s(l, "startDate"), "leaseQyType", s(l, "leaseType"))).collect(Collectors.toList());
        });
        srv.on("/je/app/queryLeaseByUserIdAndRoomId", r -> {
            String roomId = r.need("roomId"), userId = r.userId();
            return Db.newest(db.where("leases", l -> s(l, "userId").equals(userId) && s(l, "roomId").equals(roomId)), l -> s(l, "startDate"))
                    .map(l -> names(db, l, pick(l, "leaseId", "leaseCode", "leaseType", "state", "startDate", "endDate", "rent", "pic", "pdfUrl", "leaseImageUrls")))
                    .collect(Collectors.toList());
        });
        srv.on("/je/app/queryContract", r -> signed(mine(db, r)) ? "1" : "0");
        srv.on("/je/app/appQuipmentInfo", r -> pick(db.need("rooms", "roomId", r.need("roomId"), "房间不存在"), "roomId", "lockId", "watersId", "electricId"));
        // The tips of the family tab (HouseCatTips): 1 where something waits for the tenant.
        srv.on("/je/cat/payInformation", r -> {
            JsonObject l = mine(db, r), lock = db.get("locks", "roomId", s(l, "roomId"));
            String leaseId = s(l, "leaseId");
            return obj("water", due(db, leaseId, "水费"), "electricity", due(db, leaseId, "电费"), "room", due(db, leaseId, "租金"),
                    "other", due(db, leaseId, "押金"), "contract", signed(l) ? 0 : 1,
                    "doorLock", lock != null && (!"通讯正常".equals(s(lock, "status")) || d(lock, "electric") <= 20) ? 1 : 0,
                    "complaint", db.where("complaints", c -> s(c, "userId").equals(s(l, "userId")) && "待处理".equals(s(c, "state"))).isEmpty() ? 0 : 1,
                    "evaluate", db.where("evaluations", e -> s(e, "leaseId").equals(leaseId) && "待评价".equals(s(e, "state"))).isEmpty() ? 0 : 1,
                    "report", db.where("repairs", x -> s(x, "leaseId").equals(leaseId) && !"已完成".equals(s(x, "state"))).isEmpty() ? 0 : 1);
        });
        // The refund of an ended lease (DrawbackDetail).
        srv.on("/je/tz/leaseoffinfo", r -> {
            JsonObject l = mine(db, r);
            if (!l.has("refund")) throw no("该租约暂无退租结算信息");
            JsonObject o = l.getAsJsonObject("refund").deepCopy();
            double total = 0;
            // Fees (styles with 费) are deducted from the deposit and rent returned.
            for (var e : o.getAsJsonArray("detailed")) total += (s(e.getAsJsonObject(), "style").contains("费") ? -1 : 1) * d(e.getAsJsonObject(), "price");
            return with(o, "refundPrice", money(total), "leaseId", s(l, "leaseId"));
        });
        srv.on("/je/app/appUserReserveData", r -> {
            JsonObject l = lease(db, r.need("leaseId"));
            return obj("leaseId", s(l, "leaseId"), "leaseType", s(l, "leaseType"), "price", s(l, "rent"), "startDate", s(l, "startDate"),
                    "endDate", s(l, "endDate"), "signStatus", signed(l) ? 1 : 0);
        });
        // The bills of a lease by period (RentConfirmBtmBean); type "1": unpaid ones only.
        srv.on("/je/app/appRenewQuery", r -> periods(db, List.of(lease(db, r.need("leaseId"))), "1".equals(r.opt("type"))));
        srv.on("/je/app/appNewRenewQuery", r -> {
            String roomId = r.need("roomId"), userId = r.userId();
            return periods(db, db.where("leases", l -> s(l, "userId").equals(userId) && s(l, "roomId").equals(roomId)
                    && IN_FORCE.contains(s(l, "state"))), !"0".equals(r.opt("type")));
        });
        // The paid rent and deposit of a lease (RenewComplete).
        srv.on("/je/app/appMyPaidPact", r -> bills(db, s(lease(db, r.need("leaseId")), "leaseId")).stream()
                .filter(b -> PAID.equals(s(b, "state")) && b.has("group")).sorted(Comparator.comparing((JsonObject b) -> s(b, "payTime")).reversed())
                .map(b -> with(pick(b, "orderId", "style", "startDate", "endDate", "payTime"), "price", money(d(b, "price")), "endData", s(b, "endDate"),
                        "payDate", s(b, "payTime"))).collect(Collectors.toList()));
        // The first bill of a lease being signed (SignPayBean): the deposit, then the rent.
        srv.on("/je/app/firstBill", r -> {
            List<JsonObject> first = bills(db, s(lease(db, r.need("leaseId")), "leaseId")).stream().filter(b -> "1".equals(s(b, "group")))
                    .sorted(Comparator.comparing(b -> "押金".equals(s(b, "style")) ? 0 : 1)).map(Tenancy::line).collect(Collectors.toList());
            if (first.size() < 2) throw no("该租约没有首期账单");
            return first;
        });
        // The water (style 1) or power meter of a room since its last reading.
        srv.on("/je/hydropower/getUnsettledData", r -> {
            String style = "1".equals(r.opt("style")) ? "1" : "2";
            JsonObject m = r.opt("code").isEmpty() ? null : db.get("meters", "meterId", r.opt("code"));
            if (m == null) m = db.where("meters", x -> s(x, "roomId").equals(r.opt("roomId")) && s(x, "style").equals(style)).stream().findFirst()
                    .orElseThrow(() -> no("该房间没有水电表"));
            double total = d(m, "usage") * d(m, "unitPrice");
            return obj("meterId", s(m, "meterId"), "totalPrice", money(total), "price", money(total), "usage", s(m, "usage"), "dosage", s(m, "usage"),
                    "startDate", s(m, "lastDate"), "lastDate", s(m, "lastDate"));
        });
        // The water or power bills of the lease with this leaseCode (HydropowerList); none without one.
        srv.on("/je/app/appHydropHistBill", r -> {
            if (r.opt("leaseCode").isEmpty()) return List.of();
            JsonObject l = db.need("leases", "leaseCode", r.need("leaseCode"), "租约不存在");
            String style = "1".equals(r.opt("style")) ? "水费" : "电费";
            return bills(db, s(l, "leaseId")).stream().filter(b -> style.equals(s(b, "style")))
                    .sorted(Comparator.comparing((JsonObject b) -> s(b, "startDate")).reversed()).map(b -> with(pick(b, "orderId", "startDate", "endDate", "dosage"),
                            "orderType", style, "price", money(d(b, "price")), "style", s(b, "state"))).collect(Collectors.toList());
        });
        srv.on("/je/doorLock/getLockInfo", r -> pick(lock(db, r), "lockId", "roomId", "electric", "status", "tempPwdFlag"));
        srv.on("/je/doorLock/appUpdatePwd", r -> {
            JsonObject lock = lock(db, r);
            String tel = r.need("tel");
            srv.checkCode(tel, r.need("code"));
            if (!"通讯正常".equals(s(lock, "status"))) throw no("门锁离线，请获取离线密码");
            String pwd = srv.random6();
            lock.addProperty("password", pwd);
            srv.sms(tel, "您的门锁新密码为" + pwd);
            return obj("lockId", s(lock, "lockId"));
        });
        srv.on("/je/doorLock/appOfflinePwd", r -> {
            JsonObject u = r.user(), lock = lock(db, r);
            if (db.where("leases", l -> s(l, "userId").equals(s(u, "userId")) && s(l, "roomId").equals(s(lock, "roomId"))
                    && IN_FORCE.contains(s(l, "state"))).isEmpty()) throw no("您没有该门锁的使用权限");
            String pwd = srv.random6();
            lock.addProperty("offlinePassword", pwd);
            srv.sms(s(u, "tel"), "您的门锁离线密码为" + pwd + "，24小时内有效");
            return obj("lockId", s(lock, "lockId"));
        });
        srv.on("/je/msg/list", r -> Db.newest(db.where("messages", "userId", r.userId()), m -> s(m, "msgData"))
                .map(m -> names(db, m, pick(m, "msgId", "msgType", "text", "msgData", "msgRead", "leaseId", "roomId"))).collect(Collectors.toList()));
        srv.on("/je/msg/read", r -> {
            String userId = r.userId();
            JsonObject m = db.where("messages", x -> s(x, "userId").equals(userId) && s(x, "msgId").equals(r.opt("msgId"))).stream().findFirst()
                    .orElseThrow(() -> no("消息不存在"));
            m.addProperty("msgRead", "已读");
            return obj("msgId", s(m, "msgId"));
        });
        srv.on("/je/msg/unread", r -> obj("msgNum", db.where("messages", m -> s(m, "userId").equals(r.userId())
                && "未读".equals(s(m, "msgRead"))).size()));
        signing(srv, db);
        payments(srv, db);
    }

    private static void signing(StubServer srv, Db db) {
        srv.on("/je/app/v2/signLease", r -> {
            JsonObject l = lease(db, r.need("leaseId")), st = Catalog.store(db, s(room(db, l), "storeId")), u = db.get("users", "userId", s(l, "userId"));
            return obj("seal", obj("sealImage", Base64.getEncoder().encodeToString(Downloads.seal())), "storesName", s(st, "name"),
                    "roomName", s(room(db, l), "name"), "rent", s(l, "rent"), "startData", s(l, "startDate"), "endData", s(l, "endDate"),
                    "lease", s(l, "leaseCode"), "userName", s(u, "realName"), "userCode", s(u, "realCode"));
        });
        srv.on("/je/signature/v2/generatorContractPdf", r -> {
            JsonObject l = mine(db, r);
            l.addProperty("contractPath", "files/contract/" + s(l, "leaseId") + ".pdf");
            return s(l, "contractPath");
        });
        srv.on("/je/signature/handSeals", r -> {
            JsonObject l = mine(db, r);
            String img = r.need("imgBase64");
            try {
                byte[] png = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
                if (png.length == 0) throw new IllegalArgumentException();
                srv.files.put("files/upload/sign-" + s(l, "leaseId") + ".png", png);
            } catch (IllegalArgumentException e) {
                throw no("签名图片有误");
            }
            l.addProperty("signImage", "files/upload/sign-" + s(l, "leaseId") + ".png");
            return obj("signImage", s(l, "signImage"));
        });
        srv.on("/je/signature/v2/signatureContract", r -> {
            JsonObject l = mine(db, r);
            if (!l.has("signImage")) throw no("请先完成签名");
            sign(l);
            activate(db, l);
            return obj("pdfUrl", s(l, "pdfUrl"));
        });
        srv.on("/je/signature/checkIndivIdentity", r -> {
            JsonObject l = mine(db, r);
            return obj("signUrl", srv.url() + "/files/sign/" + s(l, "userId"), "leaseId", s(l, "leaseId"));
        });
        srv.on("/je/signature/checkSignMessageCode", r -> {
            JsonObject u = r.user();
            srv.checkCode(s(u, "tel"), r.need("code"));
            return obj("userId", s(u, "userId"));
        });
    }

    /**
     * Payment paths answer the order to hand to the SDK and record it as waiting. Only the gateway's
     * notify (/notify/pay, which only a test calls here) settles it.
     */
    private static void payments(StubServer srv, Db db) {
        for (String channel : new String[]{"aliPay", "weiXinPay"}) {
            srv.on("/" + channel + "/payDeposit", r -> {
                JsonObject u = r.user(), res;
                if (!r.opt("reservationId").isEmpty()) {
                    res = db.need("reservations", "reservationId", r.opt("reservationId"), "预定不存在");
                    if (!"1".equals(s(res, "payType"))) throw no("该预定已支付");
                } else {
                    JsonObject room = db.need("rooms", "roomId", r.need("roomID"), "房间不存在");
                    if (!"KZ".equals(s(room, "code"))) throw no("该房间已被预定");
                    res = db.add("reservations", obj("reservationId", db.id("RS"), "userId", s(u, "userId"), "roomId", s(room, "roomId"), "leaseId", "",
                            "payType", "1", "reservationCode", "YD", "reservationType", "1", "reservationName", r.need("reservationName"),
                            "reservationTel", r.opt("tel").isEmpty() ? s(u, "tel") : r.opt("tel"), "stayName", r.need("stayName"),
                            "stayDate", r.need("stayDate"), "effectiveTime", r.opt("validDate"), "reservationDate", Db.now(),
                            "reservationPrice", d(room, "deposit")));
                }
                return order(srv, channel, u, d(res, "reservationPrice"), "房间预定金", obj("kind", "deposit", "reservationId", s(res, "reservationId")));
            });
            for (String path : new String[]{"payBill", "payOtherBill"}) {
                srv.on("/" + channel + "/" + path, r -> {
                    JsonObject u = r.user(), l = mine(db, r);
                    if (path.equals("payBill") && !l.has("signImage") && !signed(l)) throw no("请先签署合同");
                    double total = 0;
                    List<String> ids = new ArrayList<>();
                    for (String id : r.need("orderId").split(",")) {
                        JsonObject b = db.need("bills", "orderId", id.trim(), "账单不存在");
                        if (!s(b, "leaseId").equals(s(l, "leaseId"))) throw no("账单不属于该租约");
                        if (PAID.equals(s(b, "state"))) throw no("账单已支付，请勿重复支付");
                        total += d(b, "price") - d(b, "breaksPrice");
                        ids.add(id.trim());
                    }
                    return order(srv, channel, u, total, s(room(db, l), "name") + "账单", obj("kind", "bill", "leaseId", s(l, "leaseId"), "orderIds", ids));
                });
            }
        }
        // Alipay posts its notify as a form and expects the plain body success in reply; this stub
        // answers with the usual JSON envelope instead.
        srv.on("/notify/pay", r -> {
            String orderNo = r.opt("orderNo").isEmpty() ? r.need("out_trade_no") : r.opt("orderNo");
            JsonObject pay = db.need("payments", "orderNo", orderNo, "支付订单不存在");
            if (!"WAIT".equals(s(pay, "status"))) throw no("该订单已处理");
            String status = r.opt("trade_status");
            if (!status.isEmpty() && !status.equals("SUCCESS") && !status.equals("TRADE_SUCCESS")) {
                pay.addProperty("status", "CLOSED");
                return pick(pay, "orderNo", "status");
            }
            with(pay, "status", "PAID", "payTime", Db.now());
            if ("deposit".equals(s(pay, "kind"))) {
                JsonObject res = db.get("reservations", "reservationId", s(pay, "reservationId"));
                res.addProperty("payType", "2");
                db.get("rooms", "roomId", s(res, "roomId")).addProperty("code", "YYD");
            } else {
                for (String id : Db.strings(pay, "orderIds")) with(db.get("bills", "orderId", id), "state", PAID, "payTime", Db.now());
                JsonObject l = lease(db, s(pay, "leaseId"));
                activate(db, l);
                db.add("messages", obj("msgId", db.id("M"), "userId", s(pay, "userId"), "leaseId", s(l, "leaseId"), "roomId", s(l, "roomId"),
                        "msgType", "3", "msgRead", "未读", "msgData", Db.today(), "text", "您已成功支付账单" + s(pay, "amount") + "元"));
            }
            return pick(pay, "orderNo", "status", "payTime");
        });
    }

    private static Object order(StubServer srv, String channel, JsonObject u, double amount, String subject, JsonObject refs) {
        Db db = srv.db;
        if (amount <= 0) throw no("支付金额有误");
        String orderNo = db.id("P" + Db.today().replace("-", ""));
        db.add("payments", with(refs, "orderNo", orderNo, "channel", channel, "userId", s(u, "userId"), "amount", money(amount), "status", "WAIT",
                "createTime", Db.now()));
        if (channel.equals("aliPay")) {
            String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"" + subject + "\"}";
            Map<String, String> p = new TreeMap<>(Map.of("app_id", s(db.settings, "aliAppId"), "biz_content", biz, "charset", "utf-8",
                    "method", "alipay.trade.app.pay", "notify_url", srv.url() + "/notify/pay", "sign_type", "RSA2", "timestamp", Db.now(), "version", "1.0"));
            // Alipay's RSA2 sign is a Base64 SHA256withRSA signature over the sorted key=value
            // pairs joined by &; this stub instead puts an uppercase hex MD5 of the TreeMap's
            // toString text, braces and commas included, so the order string carries no signature
            // Alipay would accept.
            p.put("sign", md5(p.toString()));
            return obj("orderNo", orderNo, "signature", p.entrySet().stream().map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                    .collect(Collectors.joining("&")));
        }
        // In WeChat Pay the prepayid is issued by WeChat's unified order call; this stub makes no
        // such call and puts its own order number there.
        JsonObject wx = obj("appid", s(db.settings, "wxAppId"), "partnerid", s(db.settings, "partnerId"), "prepayid", orderNo, "wx_package", "Sign=WXPay",
                "noncestr", srv.random6() + srv.random6(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay's MD5 sign is an uppercase hex MD5 over the sorted key=value pairs joined by
        // & with the merchant key appended; this stub hashes the object's JSON text, with no key.
        return with(wx, "sign", md5(wx.toString()), "orderNo", orderNo);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A lease being signed turns into force once signed and its first bill paid. */
    private static void activate(Db db, JsonObject l) {
        boolean firstPaid = bills(db, s(l, "leaseId")).stream().filter(b -> "1".equals(s(b, "group"))).allMatch(b -> PAID.equals(s(b, "state")));
        if (!"DQY".equals(s(l, "state")) || !firstPaid || !l.has("signImage")) return;
        sign(l);
        l.addProperty("state", s(l, "startDate").compareTo(Db.today()) > 0 ? "DSX" : "SXZ");
        db.where("reservations", "leaseId", s(l, "leaseId")).forEach(res -> with(res, "payType", "4", "reservationCode", "QYWC"));
    }

    private static void sign(JsonObject l) {
        with(l, "signStatus", 1, "pdfUrl", "files/contract/" + s(l, "leaseId") + ".pdf", "leaseDate", Db.today());
    }

    private static boolean signed(JsonObject l) {
        return "1".equals(s(l, "signStatus"));
    }

    /** 1 when the lease has an unpaid bill of this kind. */
    private static int due(Db db, String leaseId, String style) {
        return bills(db, leaseId).stream().anyMatch(b -> style.equals(s(b, "style")) && UNPAID.equals(s(b, "state"))) ? 1 : 0;
    }

    private static List<JsonObject> bills(Db db, String leaseId) {
        return db.where("bills", "leaseId", leaseId);
    }

    /** The rent and deposit bills of leases, one entry per billing period. */
    private static List<JsonObject> periods(Db db, List<JsonObject> leases, boolean unpaidOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : leases) {
            Map<String, List<JsonObject>> groups = new TreeMap<>(Comparator.comparingInt(Integer::parseInt));
            bills(db, s(l, "leaseId")).stream().filter(b -> b.has("group") && (!unpaidOnly || UNPAID.equals(s(b, "state"))))
                    .forEach(b -> groups.computeIfAbsent(s(b, "group"), g -> new ArrayList<>()).add(b));
            groups.forEach((g, lines) -> {
                double total = lines.stream().mapToDouble(b -> d(b, "price") - d(b, "breaksPrice")).sum();
                boolean paid = lines.stream().allMatch(b -> PAID.equals(s(b, "state")));
                out.add(obj("text", "第" + g + "期账单" + (paid ? "（已支付）" : ""), "AllPrice", num(total), "date", s(lines.get(0), "date"), "open", false,
                        "data", lines.stream().map(Tenancy::line).collect(Collectors.toList())));
            });
        }
        return out;
    }

    /** One bill line (RentConfirmBtmBean's and SignPayBean's DataBean). */
    private static JsonObject line(JsonObject b) {
        return with(pick(b, "orderId", "style", "startDate", "endDate", "state"), "type", s(b, "group"), "price", s(b, "price"),
                "managementPrice", s(b, "managementPrice"), "breaksPrice", String.valueOf(num(d(b, "breaksPrice"))), "endData", s(b, "endDate"));
    }

    /** Adds the store and room names of a row's roomId. */
    private static JsonObject names(Db db, JsonObject row, JsonObject out) {
        JsonObject room = db.get("rooms", "roomId", s(row, "roomId"));
        return with(out, "roomName", s(room, "name"), "storeId", s(room, "storeId"), "storeName", s(db.get("stores", "storeId", s(room, "storeId")), "name"));
    }

    static JsonObject lease(Db db, String leaseId) {
        return db.need("leases", "leaseId", leaseId, "租约不存在");
    }

    static JsonObject room(Db db, JsonObject lease) {
        return db.get("rooms", "roomId", s(lease, "roomId"));
    }

    /** The request's lease, which must be the request's user's. */
    static JsonObject mine(Db db, StubServer.Req r) {
        JsonObject l = lease(db, r.need("leaseId"));
        if (!s(l, "userId").equals(r.userId())) throw no("无权查看该租约");
        return l;
    }

    private static JsonObject lock(Db db, StubServer.Req r) {
        return r.opt("lockId").isEmpty() ? db.need("locks", "roomId", r.need("roomId"), "该房间无智能门锁")
                : db.need("locks", "lockId", r.opt("lockId"), "门锁不存在");
    }
}
