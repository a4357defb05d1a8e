// Stand-in backend's accounts: verification codes, registration, login, password, phone, devices, cancellation.
package server;

import com.google.gson.JsonObject;

import static server.Db.obj;
import static server.Db.s;
import static server.StubServer.no;

final class Account {
    private Account() {
    }

    static void routes(StubServer srv) {
        Db db = srv.db;
        // style: 1 login, 2 register, 3 lost password, 5 e-signing, 6 the old phone of a phone change.
        srv.on("/je/app/appVertifyCode", r -> sendCode(srv, r.need("ipone"), "2".equals(r.need("style"))));
        // The door lock's code (ChangePwdActivity): {phone, type}.
        srv.on("/je/app/v2/appVertifyCode", r -> sendCode(srv, r.need("phone"), false));
        srv.on("/je/app/appRegistUser", r -> {
            String tel = phone(r.need("ipone"));
            String password = r.need("password");
            if (db.get("users", "tel", tel) != null) throw no("该手机号已注册");
            srv.checkCode(tel, r.need("code"));
            return user(db.add("users", obj("userId", db.id("U"), "tel", tel, "password", password, "realName", "", "realCode", "",
                    "authStatus", "0", "signAccount", "")));
        });
        // style 1: by password; style 2: by SMS code (the screen sends its one field as both).
        srv.on("/je/app/appSignUpUser", r -> {
            JsonObject u = db.need("users", "tel", r.need("ipone"), "该用户不存在，请先注册");
            if ("2".equals(r.opt("style"))) srv.checkCode(s(u, "tel"), r.need("code"));
            else if (!r.need("password").equals(s(u, "password"))) throw no("密码错误");
            return user(u);
        });
        srv.on("/je/app/appFindPass", r -> {
            JsonObject u = db.need("users", "tel", r.need("ipone"), "该用户不存在");
            String password = r.need("password");
            srv.checkCode(s(u, "tel"), r.need("code"));
            u.addProperty("password", password);
            return user(u);
        });
        srv.on("/je/app/appGetUser", r -> user(r.user()));
        srv.on("/je/app/v1/updatephone", r -> {
            JsonObject u = r.user();
            String old = r.need("oldphone");
            if (!old.equals(s(u, "tel"))) throw no("原手机号不正确");
            String tel = phone(r.need("phone"));
            if (db.get("users", "tel", tel) != null) throw no("该手机号已被绑定");
            srv.checkCode(old, r.need("code"));
            u.addProperty("tel", tel);
            return user(u);
        });
        srv.on("/je/app/distroyUser", r -> {
            JsonObject u = r.user();
            db.all("users").remove(u);
            db.all("devices").removeIf(d -> s(d, "userId").equals(s(u, "userId")));
            return obj("userId", s(u, "userId"));
        });
        srv.on("/je/app/v1/saveDeviceId", r -> {
            JsonObject u = r.user();
            db.all("devices").removeIf(d -> s(d, "userId").equals(s(u, "userId")));
            return db.add("devices", obj("userId", s(u, "userId"), "deviceId", r.opt("deviceId"), "platform", r.opt("platform"),
                    "dockingStyle", r.opt("dockingStyle")));
        });
        srv.on("/je/app/v1/delDeviceId", r -> {
            String userId = r.userId();
            db.all("devices").removeIf(d -> s(d, "userId").equals(userId));
            return obj("userId", userId);
        });
        // The counters of the me tab (MineNumTip): footprints and collections have no feature here.
        srv.on("/je/app/appMyHome", r -> {
            String userId = r.userId();
            return obj("footprintNum", "0", "collectionNum", "0",
                    "reservationNum", String.valueOf(db.where("reservations", "userId", userId).size()),
                    "seeNum", String.valueOf(db.where("appointments", "userId", userId).size()));
        });
    }

    private static Object sendCode(StubServer srv, String tel, boolean register) {
        boolean known = srv.db.get("users", "tel", phone(tel)) != null;
        if (register && known) throw no("该手机号已注册");
        if (!register && !known) throw no("该手机号未注册");
        srv.sendCode(tel);
        return obj("phone", tel);
    }

    private static String phone(String tel) {
        if (!tel.matches("1\\d{10}")) throw no("手机号格式不正确");
        return tel;
    }

    /** The signed-in user as model.User's data holds it (no password). */
    static JsonObject user(JsonObject u) {
        JsonObject o = Db.pick(u, "userId", "tel", "realName", "realCode", "authStatus", "signAccount");
        o.addProperty("mobile", s(u, "tel"));
        return o;
    }
}
