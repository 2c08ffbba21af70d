// Stand-in back-end of the app for runs and tests (the real server cannot be had): accounts, SMS codes, verification,
// messages, uploads and the small common endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.StubServer.*;

final class UserApi {
    private static final String[] USER_KEYS = {"employeeId", "phone", "name", "type", "status", "cartype", "carname",
            "carno", "avatar", "invitationcode", "idcardno", "idcard1", "idcard2", "idcardinhandpic", "licensepic",
            "vehiclepic", "insurance", "opercert", "hasentrypermitpic", "entrypermitpic"};
    private static final String[] VERIFY_KEYS = {"name", "carno", "idcardno", "idcard1", "idcard2", "idcardinhandpic",
            "licensepic", "vehiclepic", "insurance", "opercert", "entrypermitpic"};
    private static final String PASSWORD = "[0-9a-zA-Z]{6,20}";
    private static final Random RANDOM = new Random();

    static JsonObject user(JsonObject a) {
        JsonObject u = pick(a, USER_KEYS);
        u.addProperty("domain", base);
        return u;
    }

    static void phoneOk(String phone) {
        check(phone.matches("1[3-8]\\d{9}"), 4005, "手机号格式不正确");
    }

    static void addPoints(JsonObject a, int points, String remark) {
        arr(a, "pointlog").add(obj("time", now(), "remark", remark, "points", points));
    }

    static void register(Map<String, H> r) {
        r.put("/common/code", q -> {
            phoneOk(q.s("phone"));
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(q.s("phone"), new String[]{code, "" + System.currentTimeMillis(), null});
            System.out.println("SMS code for " + q.s("phone") + ": " + code);
            q.info = "验证码已发送";
            return null;
        });
        r.put("/employee/register", q -> {
            String phone = q.s("phone");
            phoneOk(phone);
            check(byPhone(phone) == null, 4003, "该手机号已注册");
            check(q.s("password").matches(PASSWORD), 4005, "密码须为6-20位字母或数字");
            useCodes(phone, q.s("code"));
            JsonArray accounts = db.getAsJsonArray("accounts");
            int id = nextId(accounts, "employeeId");
            JsonObject a = obj("employeeId", id, "phone", phone, "password", q.s("password"), "name", "", "type", -1,
                    "status", 0, "cartype", -1, "avatar", "", "invitationcode", String.format("EMP%04d", id),
                    "hasentrypermitpic", 0, "total", 0, "balance", 0, "rate", "5.0", "ison", 1, "marketcashed", 0);
            accounts.add(a);
            addPoints(a, 0, "账号已创建");
            JsonArray msgs = db.getAsJsonArray("messages");
            msgs.add(obj("id", nextId(msgs, "id"), "empid", id, "type", 2, "msg_title", "欢迎加入",
                    "content", "注册成功，完成身份认证即可接单。", "status", 0, "createtime", now(), "msg_type", 0, "url", ""));
            for (JsonElement e : db.getAsJsonArray("invites")) {
                JsonObject inv = e.getAsJsonObject();
                JsonObject inviter = find(accounts, "employeeId", str(inv, "empid"));
                if (str(inv, "phone").equals(phone) && inviter != null) {
                    inv.addProperty("invitemoney", 10);
                    MoneyApi.addMarket(inviter, "邀请奖励", 10);
                }
            }
            q.info = "注册成功";
            return user(a);
        });
        r.put("/employee/login", q -> {
            JsonObject a = byPhone(q.s("phone"));
            check(a != null, 4002, "该手机号未注册");
            check(str(a, "password").equals(q.s("password")), 4001, "密码错误");
            q.info = "登录成功";
            return user(a);
        });
        r.put("/employee/findpassword", q -> {
            JsonObject a = byPhone(q.s("phone"));
            check(a != null, 4002, "该手机号未注册");
            check(q.s("password").matches(PASSWORD), 4005, "密码须为6-20位字母或数字");
            useCodes(q.s("phone"), q.s("code"));
            a.addProperty("password", q.s("password"));
            q.info = "密码已重置";
            return null;
        });
        r.put("/employee/changepwd", q -> {
            JsonObject a = acc(q);
            check(str(a, "password").equals(q.s("oldpassword")), 4001, "原密码错误");
            check(q.s("newpassword").matches(PASSWORD), 4005, "密码须为6-20位字母或数字");
            a.addProperty("password", q.s("newpassword"));
            q.info = "密码修改成功";
            return null;
        });
        r.put("/employee/changephone", q -> {
            JsonObject a = acc(q);
            check(str(a, "phone").equals(q.s("oldphone")), 4002, "原手机号不正确");
            phoneOk(q.s("newphone"));
            check(byPhone(q.s("newphone")) == null, 4003, "该手机号已注册");
            useCodes(q.s("oldphone"), q.s("oldcode"), q.s("newphone"), q.s("newcode"));
            a.addProperty("phone", q.s("newphone"));
            q.info = "手机号修改成功";
            return null;
        });
        r.put("/employee/info", q -> user(acc(q)));
        r.put("/employee/updateavatar", q -> {
            acc(q).addProperty("avatar", q.s("avatar"));
            q.info = "头像已更新";
            return null;
        });
        r.put("/employee/changecity", q -> {
            JsonObject a = acc(q);
            a.addProperty("cityname", q.s("cityname"));
            a.addProperty("cityid", q.s("cityid"));
            return null;
        });
        r.put("/employee/setrecmsg", q -> {
            acc(q).addProperty("ison", q.i("ison") == 1 ? 1 : 0);
            return null;
        });
        r.put("/employee/complate", q -> {
            JsonObject a = acc(q);
            int status = (int) num(a, "status");
            check(status == 0 || status == 2, 4010, "资料审核中或已通过，不能修改");
            int type = q.i("type");
            check(type >= 0 && type <= 2, 4005, "请选择身份");
            if (type != 1) {
                JsonObject car = find(db.getAsJsonArray("cartypes"), "id", "" + q.i("cartype"));
                check(car != null, 4005, "请选择车型");
                a.addProperty("cartype", q.i("cartype"));
                a.addProperty("carname", str(car, "name"));
            }
            for (String k : VERIFY_KEYS) if (q.p.containsKey(k)) a.addProperty(k, q.s(k));
            a.addProperty("hasentrypermitpic", q.i("hasentrypermitpic") == 1 ? 1 : 0);
            a.addProperty("type", type);
            a.addProperty("status", 1);
            q.info = "资料已提交，请等待审核";
            return null;
        });
        r.put("/employee/inviter", q -> {
            JsonObject a = acc(q);
            check(!a.has("inviter"), 4032, "已绑定过邀请人");
            JsonObject inviter = find(db.getAsJsonArray("accounts"), "invitationcode", q.s("inviter").toUpperCase());
            check(inviter != null && inviter != a, 4032, "邀请码无效");
            a.addProperty("inviter", str(inviter, "invitationcode"));
            q.info = "绑定成功";
            return null;
        });
        r.put("/employee/coupon", q -> {
            JsonObject a = acc(q);
            String code = q.s("coupon").toUpperCase();
            JsonObject coupons = db.getAsJsonObject("coupons");
            check(coupons.has(code), 4031, "优惠码无效");
            check(!arr(a, "usedcoupons").contains(new JsonPrimitive(code)), 4031, "该优惠码已使用");
            arr(a, "usedcoupons").add(new JsonPrimitive(code));
            OrderApi.giveVoucher(a, coupons.get(code).getAsString(), -1, "兑换优惠码");
            q.info = "兑换成功";
            return null;
        });
        r.put("/employee/share", q -> {
            JsonObject a = acc(q);
            check(!now("yyyyMMdd").equals(str(a, "sharedday")), 4033, "今天已分享过");
            a.addProperty("sharedday", now("yyyyMMdd"));
            addPoints(a, 5, "每日分享奖励");
            q.info = "分享成功";
            return null;
        });
        r.put("/employee/getMsgList", q -> {
            JsonObject a = acc(q);
            JsonArray mine = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (num(m, "empid") == num(a, "employeeId") && (q.s("type").isEmpty() || q.s("type").equals(str(m, "type"))))
                    mine.add(m);
            }
            return obj("count", mine.size(), "list", slice(mine, q.i("skip"), q.p.containsKey("limit") ? q.i("limit") : 20, true));
        });
        r.put("/employee/setMsgRead", q -> {
            for (JsonObject m : messages(q)) m.addProperty("status", 1);
            return null;
        });
        r.put("/employee/deleteMsg", q -> {
            List<JsonObject> gone = messages(q);
            for (Iterator<JsonElement> it = db.getAsJsonArray("messages").iterator(); it.hasNext(); )
                if (gone.contains(it.next().getAsJsonObject())) it.remove();
            q.info = "删除成功";
            return null;
        });
        r.put("/common/feedback", q -> {
            check(!q.s("content").isEmpty(), 4070, "请输入反馈内容");
            db.getAsJsonArray("feedback").add(obj("type", q.s("type"), "content", q.s("content"), "phone", q.s("phone"), "time", now()));
            q.info = "感谢您的反馈";
            return null;
        });
        r.put("/common/location_stop_add", q -> {
            check(!q.s("stopname").isEmpty() && !q.s("stopaddress").isEmpty() && q.d("latitude") > 0
                    && q.d("longitude") > 0, 4070, "请填写完整的地址信息");
            db.getAsJsonArray("stops").add(GSON.toJsonTree(q.p));
            q.info = "推荐成功";
            return null;
        });
        r.put("/common/cartypelist", q -> db.get("cartypes"));
        r.put("/common/banklist", q -> db.get("banks"));
        r.put("/common/getpublicads", q -> obj("ads", db.get("ads")));
        r.put("/employee/onlinelog", q -> {
            JsonObject a = find(db.getAsJsonArray("accounts"), "employeeId", "" + q.i("empid"));
            if (a != null) a.addProperty("onlinetime", now());
            return new JsonPrimitive("ok");
        });
        r.put("/employee/updategps", q -> {
            JsonObject a = acc(q);
            a.addProperty("latitude", q.d("latitude"));
            a.addProperty("longitude", q.d("longitude"));
            return new JsonPrimitive("ok");
        });
        r.put("/token/bindtoken", q -> {
            check(!q.s("token").isEmpty(), 4005, "token为空");
            acc(q).addProperty("token", q.s("token"));
            return null;
        });
        r.put("/employee/appversion_android", q -> {
            JsonObject v = copy(db.getAsJsonObject("version"));
            v.addProperty("appADownLoadUrl", base + str(v, "appADownLoadUrl"));
            v.addProperty("host", base);
            return v;
        });
        r.put("/common/uploadimage", q -> {
            check(q.file != null && q.file.length > 0, 4005, "没有收到图片");
            q.info = "上传成功";
            return obj("url", saveUpload(q.file), "domain", base);
        });
    }

    /** The caller's messages named by the comma-separated ids. */
    private static List<JsonObject> messages(Req q) {
        JsonObject a = acc(q);
        List<String> ids = Arrays.asList(q.s("ids").split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "empid") == num(a, "employeeId") && ids.contains(str(m, "id"))) out.add(m);
        }
        check(!out.isEmpty(), 4006, "消息不存在");
        return out;
    }
}
