// Stand-in back-end of the app for runs and tests (the real server cannot be had): balances, bank cards,
// withdrawals, account logs, invite earnings ("market money") and the red-envelope activity.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static backend.StubServer.*;

/**
 * Adds the money routes to the map r, each a lambda over the request q. Most handlers find the
 * account with acc, test input with check, and edit the shared db JSON in place, then return a
 * JsonObject or set q.info and return null. Invite earnings are market entries whose happentime
 * starts with yyyyMMdd, so marketSum can total a day, a month or everything by prefix, while
 * marketcashed holds how much of that total was withdrawn. Both kinds of withdrawal go through
 * withdraw, which needs a bound card.
 */
final class MoneyApi {
    static void addMarket(JsonObject a, String type, double money) {
        arr(a, "market").add(obj("happentime", now("yyyyMMdd HH:mm:ss"), "type", type, "invitemoney", money));
    }

    /**
     * Sums invitemoney over entries whose happentime starts with prefix (an empty prefix matches
     * all), rounded to cents: 0.1 + 0.2 = 0.30000000000000004 gives round(30.000000000000004) /
     * 100.0 = 0.3.
     */
    private static double marketSum(JsonObject a, String prefix) {
        double sum = 0;
        for (JsonElement e : arr(a, "market"))
            if (str(e.getAsJsonObject(), "happentime").startsWith(prefix)) sum += num(e.getAsJsonObject(), "invitemoney");
        return Math.round(sum * 100) / 100.0;
    }

    /** Sends money to the bound card: a withdrawal waiting for payment. */
    private static void withdraw(JsonObject a, double money) {
        // Both callers run this before they lower balance or raise marketcashed, so a failed card
        // check comes before either change.
        check(!str(a, "cardno").isEmpty(), 4041, "请先绑定银行卡");
        arr(a, "withdrawals").add(obj("time", now(), "money", money, "state", 0));
    }

    /**
     * pageSize defaults to 20 and pageNo counts from 0, with a negative pageNo read as 0, so page
     * 2 of size 20 starts at index 40; total counts the whole list.
     */
    private static JsonObject page(JsonArray list, Req q) {
        int size = q.p.containsKey("pageSize") ? q.i("pageSize") : 20;
        return obj("total", list.size(), "list", slice(list, Math.max(q.i("pageNo"), 0) * size, size, true));
    }

    static void register(Map<String, H> r) {
        r.put("/employee/accountinfo", q -> {
            JsonObject o = pick(acc(q), "total", "balance", "bankname", "cardno", "bank_branch_name",
                    "bankUserName", "name", "rate", "avatar", "status", "type", "cityname", "cityid");
            // The screens show this avatar as it comes: a whole address.
            if (!str(o, "avatar").isEmpty()) o.addProperty("avatar", base + str(o, "avatar"));
            return o;
        });
        r.put("/employee/withdrawalsinfo", q -> {
            JsonObject a = acc(q);
            return obj("money", a.get("balance"), "bankname", str(a, "bankname"), "phone", str(a, "phone"),
                    "bankno", str(a, "cardno"), "name", str(a, "bankUserName"));
        });
        r.put("/employee/withdrawalssubmit", q -> {
            JsonObject a = acc(q);
            double money = q.d("money");
            check(money > 0, 4040, "提现金额须大于0");
            // The 1e-9 slack lets a request for the whole balance pass when float sums leave the
            // stored balance a hair below it.
            check(money <= num(a, "balance") + 1e-9, 4040, "提现金额不能大于余额");
            withdraw(a, money);
            add(a, "balance", -money);
            arr(a, "records").add(obj("action", 1, "type", "提现", "money", money, "time", now()));
            q.info = "提现申请已提交";
            return null;
        });
        r.put("/employee/withdrawalshistory", q -> {
            JsonArray list = arr(acc(q), "withdrawals");
            return obj("total", list.size(), "list", slice(list, 0, list.size(), true));
        });
        r.put("/employee/accounthistory", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(acc(q), "records")) if (num(e.getAsJsonObject(), "action") == q.i("action")) list.add(e);
            return page(list, q);
        });
        r.put("/employee/pointsloglist", q -> page(arr(acc(q), "pointlog"), q));
        r.put("/employee/voucherloglist", q -> page(arr(acc(q), "voucherlog"), q));
        r.put("/employee/bindcard", q -> {
            JsonObject a = acc(q);
            check(find(db.getAsJsonArray("banks"), "bankname", q.s("bankname")) != null, 4041, "不支持该银行");
            // Spaces are removed before the test, so "6222 0000 0000 0000 123" counts as 19
            // digits; only 16 or 19 digits pass.
            String card = q.s("cardno").replace(" ", "");
            check(card.matches("\\d{16}|\\d{19}"), 4041, "银行卡号格式不正确");
            check(!q.s("bankUserName").isEmpty(), 4041, "请填写持卡人姓名");
            a.addProperty("bankname", q.s("bankname"));
            a.addProperty("bank_branch_name", q.s("bank_branch_name"));
            a.addProperty("cardno", card);
            a.addProperty("bankUserName", q.s("bankUserName"));
            q.info = "绑定成功";
            return null;
        });
        r.put("/common/getMarketMoney", q -> {
            JsonObject a = acc(q);
            // left is market money not yet withdrawn, rounded to cents: total 12.5 and
            // marketcashed 10 give 2.5, sent as both totalleft and cashtotal.
            double total = marketSum(a, ""), left = Math.round((total - num(a, "marketcashed")) * 100) / 100.0;
            JsonArray days = new JsonArray();
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            // Seven days, oldest first: i = 6 is six times 86400000 ms before now, i = 0 is today;
            // days without entries give 0.
            for (int i = 6; i >= 0; i--) {
                String day = f.format(new Date(System.currentTimeMillis() - i * 86400000L));
                days.add(obj("day", day, "invitemoney", marketSum(a, day)));
            }
            JsonArray account = new JsonArray();
            account.add(obj("daymoney", marketSum(a, now("yyyyMMdd")), "monthmoney", marketSum(a, now("yyyyMM")),
                    "total", total, "totalleft", left, "cashtotal", left));
            return obj("account", account, "datas", days);
        });
        r.put("/common/getMarketMoneys_new", q -> {
            JsonArray list = arr(acc(q), "market");
            return obj("list", slice(list, q.i("skip"), q.p.containsKey("limit") ? q.i("limit") : list.size(), true));
        });
        r.put("/common/getInvitePeople_new", q -> {
            JsonObject a = acc(q);
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("invites")) {
                JsonObject inv = e.getAsJsonObject();
                // Lists only invites made by this employeeId; the name is empty while no account
                // has the invited phone.
                if (str(inv, "empid").equals(str(a, "employeeId"))) {
                    JsonObject who = byPhone(str(inv, "phone"));
                    list.add(obj("name", who == null ? "" : str(who, "name"), "phone", str(inv, "phone"),
                            "createtime", str(inv, "createtime"), "invitemoney", num(inv, "invitemoney")));
                }
            }
            return obj("list", list);
        });
        r.put("/common/inviteIn", q -> {
            JsonObject a = acc(q);
            UserApi.phoneOk(q.s("phone"));
            check(byPhone(q.s("phone")) == null, 4060, "该手机号已注册");
            check(find(db.getAsJsonArray("invites"), "phone", q.s("phone")) == null, 4060, "该手机号已被邀请");
            db.getAsJsonArray("invites").add(obj("empid", a.get("employeeId"), "phone", q.s("phone"), "isemp", q.i("isemp"),
                    "createtime", now(), "invitemoney", 0));
            q.info = "邀请成功";
            return null;
        });
        r.put("/common/cashMarketMoney", q -> {
            JsonObject a = acc(q);
            double money = q.d("money");
            check(money > 0, 4040, "提现金额须大于0");
            // The available amount is recomputed from the market entries on each call; the
            // withdrawal is kept in marketcashed, and balance is not touched.
            check(money <= marketSum(a, "") - num(a, "marketcashed") + 1e-9, 4040, "提现金额不能大于可提现金额");
            withdraw(a, money);
            add(a, "marketcashed", money);
            q.info = "提现申请已提交";
            return null;
        });
        r.put("/activity/getRedEnve", q -> {
            JsonObject a = acc(q), red = db.getAsJsonObject("red");
            // redday holds the date of this account's last claim, so got is true once it has
            // claimed today.
            int left = (int) num(red, "currentnum"), total = (int) num(red, "totalnum");
            boolean got = now("yyyyMMdd").equals(str(a, "redday"));
            if (q.i("type") == 3) {
                check(left > 0, 4050, str(red, "overinfo"));
                check(!got, 4050, "今天已经领过红包了");
                JsonArray prizes = red.getAsJsonArray("prizes");
                // Prizes go out in turn by how many envelopes are gone: with 3 prizes and totalnum
                // 10, left 10 gives prize 0, left 9 prize 1, left 7 prize 0 again.
                JsonObject prize = prizes.get((total - left) % prizes.size()).getAsJsonObject();
                red.addProperty("currentnum", --left);
                a.addProperty("redday", now("yyyyMMdd"));
                if (str(prize, "redtype").equals("1")) OrderApi.giveVoucher(a, "red", num(prize, "money"), "红包代金券");
                else addMarket(a, "红包", num(prize, "money"));
                return obj("type", 2000, "noteinfo", str(red, "gotinfo"), "currentnum", left, "totalnum", total,
                        "redtype", prize.get("redtype"), "money", prize.get("money"), "info", "领取成功");
            }
            // type 3 claims; any other type only reports: 2013 when none are left, otherwise 2011
            // with the got or note text.
            if (left <= 0) return obj("type", 2013, "noteinfo", str(red, "overinfo"), "currentnum", 0, "totalnum", total);
            return obj("type", 2011, "noteinfo", str(red, got ? "gotinfo" : "noteinfo"), "currentnum", left, "totalnum", total,
                    "info", got ? "今天已经领过红包了" : "");
        });
    }
}
