// Stand-in back-end of the app for runs and tests (the real server cannot be had): orders and their status changes,
// vouchers and merchant comments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import static backend.StubServer.*;

final class OrderApi {
    private static final String[] PROOFS = {"installpics", "logisticsvoucherpics", "woodmoneypics"};

    private static JsonArray orders() {
        return db.getAsJsonArray("orders");
    }

    private static JsonObject order(Req q) {
        JsonObject o = find(orders(), "orderid", q.s("orderid"));
        check(o != null, 4020, "订单不存在");
        return o;
    }

    private static int status(JsonObject o) {
        return (int) num(o, "status");
    }

    /** The order and the caller, refused unless the caller holds the order. */
    private static JsonObject mine(Req q) {
        JsonObject o = order(q);
        check(str(o, "empid").equals(str(acc(q), "employeeId")), 4022, "你没有该订单的操作权限");
        return o;
    }

    /** Order type 0 is delivery, 1 install, 2 both; employee type 0 is a driver, 1 an installer, 2 both. */
    private static boolean offered(JsonObject o, int type, int car) {
        int ot = (int) num(o, "ordertype");
        boolean typeOk = type < 0 || type == 2 || (type == 0 ? ot != 1 : ot != 0);
        return typeOk && (type == 1 || ot == 1 || num(o, "cartype") <= car);
    }

    private static boolean missing(JsonObject o, String flag, String pics) {
        return num(o, flag) == 1 && arr(o, pics).size() == 0;
    }

    private static JsonObject result(Req q, JsonObject o, int status, String info) {
        o.addProperty("status", status);
        q.info = info;
        return obj("status", status);
    }

    /** The work is done: the order waits for the merchant's confirmation and the driver is paid. */
    private static int done(JsonObject o, JsonObject a) {
        double money = num(o, "ddiscountmoney");
        add(a, "balance", money);
        add(a, "total", money);
        arr(a, "records").add(obj("action", 0, "type", "订单收入 " + str(o, "orderid"), "money", money, "time", now()));
        o.addProperty("finishtime", now("yyyy-MM-dd'T'HH:mm:ss.000'Z'"));
        return 5;
    }

    static void giveVoucher(JsonObject a, String kind, double money, String remark) {
        JsonObject v = copy(db.getAsJsonObject("vouchertypes").getAsJsonObject(kind));
        long now = System.currentTimeMillis();
        int id = (int) num(db, "nextvoucher");
        for (JsonElement e : db.getAsJsonArray("accounts"))
            id = Math.max(id, nextId(arr(e.getAsJsonObject(), "vouchers"), "emp_vouchersid"));
        db.addProperty("nextvoucher", id + 1);
        if (money > 0) v.addProperty("emp_v_money", money);
        v.addProperty("emp_vouchersid", id);
        v.add("empid", a.get("employeeId"));
        v.addProperty("emp_v_isused", 0);
        v.addProperty("emp_createtime", now);
        v.addProperty("emp_expiretime", now + (long) num(v, "days") * 86400000L);
        v.remove("days");
        arr(a, "vouchers").add(v);
        arr(a, "voucherlog").add(obj("time", now(), "remark", remark, "money", v.get("emp_v_money")));
    }

    private static JsonObject voucher(JsonObject a, String id) {
        JsonObject v = find(arr(a, "vouchers"), "emp_vouchersid", id);
        return v != null && num(v, "emp_v_isused") < num(v, "emp_v_num") && num(v, "emp_expiretime") > System.currentTimeMillis() ? v : null;
    }

    /** The app's signature: md5 of the lower-cased, sorted key=value pairs (empty values left out) with the secret. */
    private static boolean signed(Map<String, String> p) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> e : p.entrySet())
            if (!e.getKey().equals("sign") && !e.getKey().equals("appkey") && !e.getValue().isEmpty())
                sorted.put(e.getKey().toLowerCase(), e.getValue());
        sorted.put("appsecret", str(db, "appsecret"));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, md5)).equals(p.get("sign"));
    }

    static void register(Map<String, H> r) {
        r.put("/order1/emp_list", q -> {
            JsonArray out = new JsonArray();
            int car = q.p.containsKey("carType") ? q.i("carType") : Integer.MAX_VALUE;
            for (JsonElement e : orders()) {
                JsonObject o = e.getAsJsonObject();
                if (status(o) == 1 && offered(o, q.p.containsKey("type") ? q.i("type") : -1, car)
                        && (!q.s("order_combine").equals("1") || num(o, "order_combine") == 1)) out.add(o);
            }
            return out;
        });
        r.put("/order/emp/otherlist", q -> {
            JsonArray out = new JsonArray();
            int car = q.p.containsKey("carType") ? q.i("carType") : Integer.MAX_VALUE;
            for (JsonElement e : orders()) {
                JsonObject o = e.getAsJsonObject();
                boolean install = num(o, "ordertype") == 1;
                double lat = num(o, install ? "deslatitude" : "orilatitude"), lng = num(o, install ? "deslongitude" : "orilongitude");
                boolean inside = !q.p.containsKey("ltlatitude") || (lat <= q.d("ltlatitude") && lat >= q.d("rblatitude")
                        && lng >= q.d("ltlongitude") && lng <= q.d("rblongitude"));
                if (status(o) == 1 && inside && !offered(o, q.p.containsKey("type") ? q.i("type") : -1, car)) out.add(o);
            }
            return out;
        });
        r.put("/order1/orderdetail", q -> order(q));
        r.put("/order1/myorderlist_emp", q -> {
            JsonObject a = acc(q);
            JsonArray mine = new JsonArray();
            String from = q.s("startTime"), to = q.s("endTime"), key = q.s("keyword");
            for (JsonElement e : orders()) {
                JsonObject o = e.getAsJsonObject();
                String created = str(o, "createtime").replace('T', ' ');
                created = created.substring(0, Math.min(19, created.length()));
                if (str(o, "empid").equals(str(a, "employeeId")) && (!q.p.containsKey("status") || status(o) == q.i("status"))
                        && (from.isEmpty() || created.compareTo(from) >= 0) && (to.isEmpty() || created.compareTo(to) <= 0 || created.startsWith(to))
                        && (key.isEmpty() || (str(o, "orderid") + str(o, "oriaddress") + str(o, "desaddress") + str(o, "productnames")).contains(key)))
                    mine.add(o);
            }
            int size = q.p.containsKey("pageSize") ? q.i("pageSize") : 100;
            return obj("count", mine.size(), "list", slice(mine, Math.max(q.i("pageNo"), 0) * size, size, true));
        });
        r.put("/order1/pendingTreatmentCount_emp", q -> {
            JsonObject a = acc(q);
            int[] n = new int[7];
            for (JsonElement e : orders()) {
                int s = status(e.getAsJsonObject());
                if (str(e.getAsJsonObject(), "empid").equals(str(a, "employeeId")) && s >= 0 && s < n.length) n[s]++;
            }
            return obj("pickcount", n[2], "distributioncount", n[3], "toinstallcount", n[4], "surecount", n[5], "completecount", n[6]);
        });
        r.put("/order1/grabOrder", q -> {
            JsonObject a = acc(q), o = order(q);
            check(num(a, "status") == 3, 4010, "账号未通过审核，不能接单");
            check(status(o) == 1, 4021, "订单已被抢");
            check(offered(o, (int) num(a, "type"), (int) num(a, "cartype")), 4025, "该订单不符合您的身份或车型");
            String vid = q.s("voucherid");
            if (!vid.isEmpty() && !vid.equals("null")) {
                JsonObject v = voucher(a, vid);
                check(v != null, 4030, "代金券不可用");
                check(num(v, "emp_v_limit") <= num(o, "ddiscountmoney"), 4030, "订单金额未达到代金券使用条件");
                add(v, "emp_v_isused", 1);
                o.addProperty("voucherid", vid);
                o.add("movemoneyvoucher", v.get("emp_v_money"));
                o.add("dmovemoneyvoucher", v.get("emp_v_money"));
                add(o, "ddiscountmoney", num(v, "emp_v_money"));
            }
            o.addProperty("empid", str(a, "employeeId"));
            o.addProperty("empname", str(a, "name"));
            o.addProperty("empphone", str(a, "phone"));
            o.addProperty("starttime", now());
            return result(q, o, num(o, "ordertype") == 1 ? 4 : 2, "接单成功");
        });
        r.put("/order1/cancleOrder_emp", q -> {
            JsonObject a = acc(q), o = mine(q);
            check(status(o) == 2 || (num(o, "ordertype") == 1 && status(o) == 4), 4021, "当前状态不能取消订单");
            JsonObject v = find(arr(a, "vouchers"), "emp_vouchersid", str(o, "voucherid"));
            if (v != null) add(v, "emp_v_isused", -1);
            add(o, "ddiscountmoney", -num(o, "dmovemoneyvoucher"));
            for (String k : new String[]{"empname", "empphone", "starttime", "voucherid", "movemoneyvoucher", "dmovemoneyvoucher"}) o.remove(k);
            for (String k : PROOFS) o.remove(k);
            o.addProperty("empid", "");
            return result(q, o, 1, "订单已取消");
        });
        r.put("/order/emp/getgoods", q -> {
            JsonObject o = mine(q);
            check(status(o) == 2, 4021, "订单不在待取货状态");
            return result(q, o, 3, "已取货");
        });
        r.put("/order/emp/finishdeliver", q -> {
            JsonObject a = acc(q), o = mine(q);
            check(status(o) == 3, 4021, "订单不在配送中");
            check(!missing(o, "isneedbackbill", "logisticsvoucherpics") && !missing(o, "isneedwood_result_back", "woodmoneypics"),
                    4023, "请先上传凭证");
            return result(q, o, num(o, "ordertype") == 2 ? 4 : done(o, a), "配送完成");
        });
        r.put("/order/emp/finishinstall", q -> {
            JsonObject a = acc(q), o = mine(q);
            check(status(o) == 4, 4021, "订单不在待安装状态");
            check(!missing(o, "isneedinstall_result_back", "installpics"), 4023, "请先上传安装效果图");
            return result(q, o, done(o, a), "安装完成");
        });
        r.put("/order/emp/changewoodmoney", q -> {
            JsonObject o = mine(q);
            check(status(o) >= 2 && status(o) <= 5, 4021, "已完成订单不可以修改");
            for (String k : PROOFS) {
                JsonElement pics = q.s(k).isEmpty() ? null : new JsonParser().parse(q.s(k));
                if (pics != null && pics.isJsonArray() && pics.getAsJsonArray().size() > 0) o.add(k, pics);
            }
            if (q.d("woodmoney") >= 0) o.addProperty("dwoodmoney", q.d("woodmoney"));
            q.info = "凭证已上传";
            return null;
        });
        r.put("/order/ratemer", q -> {
            JsonObject a = acc(q), o = mine(q);
            check(status(o) == 6, 4021, "订单未完成，不能评价");
            check(num(o, "mer_overallrate") < 1, 4024, "该订单已评价");
            for (String k : new String[]{"mer_loadingrate", "mer_addressprecisionrate", "mer_payrate", "mer_overallrate"})
                o.addProperty(k, q.d(k));
            o.addProperty("mer_ratecontent", q.s("mer_ratecontent"));
            o.addProperty("ratetime", now("yyyy-MM-dd'T'HH:mm:ss.000'Z'"));
            JsonObject m = find(db.getAsJsonArray("merchants"), "merid", str(o, "mer_now_merid"));
            if (m != null) arr(m, "comments").add(obj("name", str(a, "name"), "finishtime", str(o, "finishtime"),
                    "ratetime", o.get("ratetime"), "mer_overallrate", q.s("mer_overallrate"), "mer_ratecontent", q.s("mer_ratecontent")));
            q.info = "评价成功";
            return null;
        });
        r.put("/voucher/share_getvoucher_emp", q -> {
            try {
                check(signed(q.p), 4034, "签名错误");
            } catch (Refusal f) {
                throw f;
            } catch (Exception e) {
                throw new Refusal(4034, "签名错误");
            }
            JsonObject a = acc(q), o = mine(q);
            JsonArray shared = arr(a, "sharedorders");
            check(!shared.toString().contains("\"" + str(o, "orderid") + "\""), 4033, "该订单已领取过代金券");
            shared.add(o.get("orderid"));
            giveVoucher(a, "share", -1, "分享订单 " + str(o, "orderid"));
            q.info = "分享成功，获得代金券";
            return null;
        });
        r.put("/employee/getVouchers", q -> {
            JsonObject a = acc(q);
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(a, "vouchers"))
                if (voucher(a, str(e.getAsJsonObject(), "emp_vouchersid")) != null) out.add(e);
            return out;
        });
        r.put("/merchant_new/getComment", q -> {
            JsonObject m = find(db.getAsJsonArray("merchants"), "merid", q.s("merid"));
            check(m != null, 4020, "商家不存在");
            JsonArray all = arr(m, "comments"), list = new JsonArray();
            int good = 0, bad = 0;
            double sum = 0;
            for (JsonElement e : all) {
                double rate = num(e.getAsJsonObject(), "mer_overallrate");
                sum += rate;
                good += rate >= 4 ? 1 : 0;
                bad += rate <= 2 ? 1 : 0;
                if (q.i("type") <= 0 || (q.i("type") == 1 ? rate >= 4 : rate <= 2)) list.add(e);
            }
            JsonObject detail = obj("avatar", str(m, "avatar"), "name", str(m, "name"), "count", all.size(),
                    "rate", all.size() == 0 ? "0" : String.format("%.1f", sum / all.size()));
            return obj("allcount", "" + all.size(), "goodcount", "" + good, "badcount", "" + bad, "merDetail", detail,
                    "list", slice(list, q.i("skip"), q.p.containsKey("limit") ? q.i("limit") : 20, true));
        });
    }
}
