/*
 * Gives the rest of the app one static entry point for the server's user and account endpoints. A
 * single instance, built when the class loads, gets a RestAdapter from MyRestAdapter and turns the
 * ServiceUser interface into a Retrofit proxy. Each static method passes its arguments and
 * callback on to the matching proxy method. The calls are asynchronous, so results arrive only
 * through the Callback. Many methods add the employee id of LoginManager's current user, so they
 * must run after a user is set there. The rest take the id, or a whole parameter map, from the
 * caller.
 */
package dev.sunshine.song.driver.retrofit;

import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.CommentInfo;
import dev.sunshine.song.driver.data.model.Account;
import dev.sunshine.song.driver.data.model.AccountRecord;
import dev.sunshine.song.driver.data.model.Banner;
import dev.sunshine.song.driver.data.model.Earnings;
import dev.sunshine.song.driver.data.model.InvitedInfo;
import dev.sunshine.song.driver.data.model.ListData;
import dev.sunshine.song.driver.data.model.MarketMoney;
import dev.sunshine.song.driver.data.model.Message;
import dev.sunshine.song.driver.data.model.Minversion;
import dev.sunshine.song.driver.data.model.Pointitem;
import dev.sunshine.song.driver.data.model.RedInfo;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.data.model.Vocheritem;
import dev.sunshine.song.driver.data.model.WithdrawalshistoryItem;
import dev.sunshine.song.driver.data.model.Withdrawalsinfo;
import dev.sunshine.song.driver.manager.LoginManager;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;

public class ServiceUserImp {

    /**
     * Built when the class loads, so the proxy exists before any static call can use it; the
     * private constructor keeps this the only instance.
     */
    public static final ServiceUserImp INST = new ServiceUserImp();

    private final RestAdapter restAdapter;
    private final ServiceUser service;

    /**
     * Order matters: the adapter must exist before create() can build the ServiceUser proxy from
     * it.
     */
    private ServiceUserImp() {
        restAdapter = MyRestAdapter.getRestAdapter();
        service = restAdapter.create(ServiceUser.class);
    }

    /**
     * Registration, password reset and login need no current user; they send only what the caller
     * passes.
     */
    public static void register(String phone, String password, String captcha, Callback<ResponseT<User>> callback) {
        INST.service.register(phone, password, captcha, callback);
    }

    public static void resetPassword(String phone, String password, String code, Callback<ResponseBase> callback) {
        INST.service.resetPassword(phone, password, code, callback);
    }

    /**
     * Only the passwords come from the caller; the account is chosen by the current user's
     * employee id.
     */
    public static void changePassword(String oldPass, String newPass, Callback<ResponseBase> callback) {
        int empId = LoginManager.getInst().getUser().getEmployeeId();
        INST.service.changePassword(empId, oldPass, newPass, callback);
    }

    public static void login(String phone, String password, Callback<ResponseT<User>> callback) {
        INST.service.login(phone, password, callback);
    }

    public static void bindinviter(String phone, String invitercode, Callback<ResponseBase> callback) {

        INST.service.bindinviter(phone, invitercode, LoginManager.getInst().getUser().getEmployeeId(), callback);
    }


    /**
     * Here the caller supplies the employee id, as in changePhone and usecoupon, instead of it
     * being read from LoginManager.
     */
    public static void updateAvatar(int employeeId, String imgUrl, Callback<ResponseBase> callback) {
        INST.service.updateAvatar(employeeId, imgUrl, callback);
    }

    /**
     * The map goes to the proxy unchanged, so its keys and values must already be in the form the
     * endpoint expects.
     */
    public static void complete(Map<String, String> body, Callback<ResponseBase> callback) {
        INST.service.complete(body, callback);
    }

    public static void changePhone(int empId, String oldPhone, String oldPhoneCode, String newPhone, String newPhoneCode, Callback<ResponseBase> callback) {
        INST.service.changePhone(empId, oldPhone, oldPhoneCode, newPhone, newPhoneCode, callback);
    }

    public static void account(Callback<ResponseT<Account>> callback) {
        INST.service.account(LoginManager.getInst().getUser().getEmployeeId(), callback);
    }

    public static void bindcard(String bank, String bankBranch, String bankAccount, String bankUserName, Callback<ResponseBase> callback) {
        INST.service.bindcard(LoginManager.getInst().getUser().getEmployeeId(), bank, bankBranch, bankAccount, bankUserName, callback);
    }


    /**
     * Asks for pages of 20 records and passes actionType through as given. Here 20 comes after
     * page, while pointlist and voucherlist put 20 before page. Each argument's position must
     * therefore match ServiceUser's declaration.
     */
    public static void accountRecord(int actionType, int page, Callback<ResponseT<ListData<AccountRecord>>> callback) {
        INST.service.accountRecord(LoginManager.getInst().getUser().getEmployeeId(), actionType, page, 20, callback);
    }

    /**
     * Uses the same page size of 20 as accountRecord, but with no action filter.
     */
    public static void pointlist(int page, Callback<ResponseT<ListData<Pointitem>>> callback) {
        INST.service.pointlist(LoginManager.getInst().getUser().getEmployeeId(), 20, page, callback);
    }

    public static void voucherlist(int page, Callback<ResponseT<ListData<Vocheritem>>> callback) {
        INST.service.voucherlist(LoginManager.getInst().getUser().getEmployeeId(), 20, page, callback);
    }

    /**
     * Fetches the current user's profile by employee id; the User arrives in the callback, as it
     * does for login.
     */
    public static void info(Callback<ResponseT<User>> callback) {
        INST.service.info(LoginManager.getInst().getUser().getEmployeeId(), callback);
    }

    public static void share(Callback<ResponseBase> callback) {
        INST.service.share(LoginManager.getInst().getUser().getEmployeeId(), callback);
    }


    /**
     * Wraps the one version string in a one-entry map under the key "version", the form the
     * checkupdate proxy method takes.
     */
    public static void checkupdate(String version, Callback<ResponseT<Minversion>> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("version", version);
        INST.service.checkupdate(map, callback);
    }

    public static void usecoupon(int empid, String coupon, Callback<ResponseBase> callback) {
        INST.service.usecoupon(empid, coupon, callback);
    }

    public static void onlinelog(Callback<ResponseT<String>> callback) {
        INST.service.onlinelog(LoginManager.getInst().getUser().getEmployeeId(), callback);
    }

    public static void withdrawalsinfo(Callback<ResponseT<Withdrawalsinfo>> callback) {
        int empId = LoginManager.getInst().getUser().getEmployeeId();
        INST.service.withdrawalsinfo(empId, callback);
    }

    public static void withdrawalssubmit(float value, Callback<ResponseBase> callback) {
        int empId = LoginManager.getInst().getUser().getEmployeeId();
        INST.service.withdrawalssubmit(empId, value, callback);
    }

    public static void withdrawalshistory(Callback<ResponseT<ListData<WithdrawalshistoryItem>>> callback) {
        int empId = LoginManager.getInst().getUser().getEmployeeId();
        INST.service.withdrawalshistory(empId, callback);
    }

    /**
     * The id becomes text through string concatenation, so employee id 42 is sent as "42" under
     * "empid", next to the token.
     */
    public static void bindToken(String token, Callback<ResponseBase> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        params.put("token", token);
        INST.service.bindToken(params, callback);
    }

    /**
     * Sends only the current employee id, as "empid"; the Banner comes back in the callback.
     */
    public static void getPublicads(Callback<ResponseT<Banner>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        INST.service.getPublicads(params, callback);
    }

    /**
     * Adds the current employee id to the given city name and id, each under its own key.
     */
    public static void changeCity(String cityName, String cityId, Callback<ResponseBase> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        params.put("cityname", cityName);
        params.put("cityid", cityId);
        INST.service.changeCity(params, callback);
    }

    /**
     * From here to the end, each method passes a map built by the caller straight through. No key
     * is added here, so the caller must supply every key its endpoint needs.
     */
    public static void storeAddress(Map<String, String> params, Callback<ResponseBase> callback) {
        INST.service.storeAddress(params, callback);
    }

    /**
     * This method is named inviteIn but calls the proxy's invite method.
     */
    public static void inviteIn(Map<String, String> params, Callback<ResponseBase> callback) {
        INST.service.invite(params, callback);
    }

    public static void setRecMsg(Map<String, String> params, Callback<ResponseBase> callback) {
        INST.service.setRecMsg(params, callback);
    }

    public static void getMarketMoney(Map<String, String> params, Callback<ResponseT<MarketMoney>> callback) {
        INST.service.getMarketMoney(params, callback);
    }

    public static void cashMarketMoney(Map<String, String> params, Callback<ResponseBase> callback) {
        INST.service.cashMarketMoney(params, callback);
    }

    public static void getMarketMoneys(Map<String, String> params, Callback<ResponseT<Earnings>> callback) {
        INST.service.getMarketMoneys(params, callback);
    }

    public static void redEnvelope(Map<String, String> params, Callback<ResponseT<RedInfo>> callback) {
        INST.service.redEnvelope(params, callback);
    }

    public static void getInvitePeople(Map<String, String> params, Callback<ResponseT<InvitedInfo>> callback) {
        INST.service.getInvitePeople(params, callback);
    }

    public static void getMerchantComment(Map<String, String> params, Callback<ResponseT<CommentInfo>> callback) {
        INST.service.getMerchantComment(params, callback);
    }

    public static void getMsgList(Map<String, String> params, Callback<ResponseT<Message>> callback) {
        INST.service.getMsgList(params, callback);
    }

    public static void setMsgRead(Map<String, String> params, Callback<ResponseBase> callback) {
        INST.service.setMsgRead(params, callback);
    }

    public static void deleteMsg(Map<String, String> params, Callback<ResponseBase> callback) {
        INST.service.deleteMsg(params, callback);
    }
}
