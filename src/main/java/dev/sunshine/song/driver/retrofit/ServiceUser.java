/*
 * Declares the Retrofit endpoints for the employee account. They cover login and registration,
 * password and phone changes, profile and avatar, bank card and withdrawals, points, vouchers,
 * account history, messages, invitations, market money, banners, version checks and red envelopes.
 * Every method returns void and hands its typed response asynchronously to its Callback.
 * Form-encoded methods take empid as an int and name every other field. @Body methods take a Map
 * whose keys are chosen where the call is made.
 */
package dev.sunshine.song.driver.retrofit;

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

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ServiceUser {
    /**
     * Sends phone and password as form fields; the response wraps the User.
     */
    @FormUrlEncoded
    @POST("/employee/login")
    void login(
            @Field("phone") String phone,
            @Field("password") String password,
            Callback<ResponseT<User>> callback);

    /**
     * Adds a code field to the phone and password fields that login sends.
     */
    @FormUrlEncoded
    @POST("/employee/register")
    void register(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("code") String code,
            Callback<ResponseT<User>> callback);

    /**
     * Posts to the findpassword path with phone, the new password and a code, and returns no
     * payload.
     */
    @FormUrlEncoded
    @POST("/employee/findpassword")
    void resetPassword(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("code") String code,
            Callback<ResponseBase> callback);

    /**
     * empid is an int field, written into the form body as decimal text.
     */
    @FormUrlEncoded
    @POST("/employee/changepwd")
    void changePassword(
            @Field("empid") int empid,
            @Field("oldpassword") String oldpassword,
            @Field("newpassword") String newpassword,
            Callback<ResponseBase> callback);

    /**
     * avatar is sent as a single string field.
     */
    @FormUrlEncoded
    @POST("/employee/updateavatar")
    void updateAvatar(
            @Field("empid") int empid,
            @Field("avatar") String avatar,
            Callback<ResponseBase> callback);

    /**
     * Returns the employee record as the same User type that login returns.
     */
    @FormUrlEncoded
    @POST("/employee/info")
    void info(
            @Field("empid") int empid,
            Callback<ResponseT<User>> callback);

    /**
     * The response payload is a plain String rather than a model object.
     */
    @FormUrlEncoded
    @POST("/employee/onlinelog")
    void onlinelog(
            @Field("empid") int empid,
            Callback<ResponseT<String>> callback);

    /**
     * The body map has no fixed shape here; callers choose its keys.
     */
    @POST("/token/bindtoken")
    void bindToken(
            @Body Map<String, String> body,
            Callback<ResponseBase> callback);

    @FormUrlEncoded
    @POST("/employee/withdrawalsinfo")
    void withdrawalsinfo(
            @Field("empid") int empid,
            Callback<ResponseT<Withdrawalsinfo>> callback);

    /**
     * Takes five form fields; the keys mix bank_branch_name with bankUserName, so they must match
     * the server exactly as written.
     */
    @FormUrlEncoded
    @POST("/employee/bindcard")
    void bindcard(
            @Field("empid") int empid,
            @Field("bankname") String bankname,
            @Field("bank_branch_name") String bank_branch_name,
            @Field("cardno") String cardno,
            @Field("bankUserName")String bankUserName,
            Callback<ResponseBase> callback);

    /**
     * The history comes wrapped in ListData.
     */
    @FormUrlEncoded
    @POST("/employee/withdrawalshistory")
    void withdrawalshistory(
            @Field("empid") int empid,
            Callback<ResponseT<ListData<WithdrawalshistoryItem>>> callback);

    /**
     * money is a float field sent as its decimal text, e.g. 12.5.
     */
    @FormUrlEncoded
    @POST("/employee/withdrawalssubmit")
    void withdrawalssubmit(
            @Field("empid") int empid,
            @Field("money") float money,
            Callback<ResponseBase> callback);

    @FormUrlEncoded
    @POST("/employee/share")
    void share(@Field("empid") int empid,
               Callback<ResponseBase> callback);

    /**
     * Paged by pageSize and pageNo, in that argument order.
     */
    @FormUrlEncoded
    @POST("/employee/pointsloglist")
    void pointlist(@Field("empid") int empid,
                   @Field("pageSize") int pageSize,
                   @Field("pageNo") int pageNo,
                   Callback<ResponseT<ListData<Pointitem>>> callback);

    /**
     * Same paging argument order as pointlist: pageSize first, then pageNo.
     */
    @FormUrlEncoded
    @POST("/employee/voucherloglist")
    void voucherlist(@Field("empid") int empid,
                     @Field("pageSize") int pageSize,
                     @Field("pageNo") int pageNo,
                     Callback<ResponseT<ListData<Vocheritem>>> callback);

    @FormUrlEncoded
    @POST("/employee/coupon")
    void usecoupon(@Field("empid") int empid,
                   @Field("coupon") String coupon,
                   Callback<ResponseBase> callback);

    /**
     * Sends the employee's phone and an inviter value along with empid.
     */
    @FormUrlEncoded
    @POST("/employee/inviter")
    void bindinviter(@Field("phone") String phone,
                     @Field("inviter") String inviter,
                     @Field("empid") int empid,
                     Callback<ResponseBase> callback);

    /**
     * The argument order here is pageNo before pageSize, the reverse of pointlist and voucherlist,
     * so positional calls must follow it.
     */
    @FormUrlEncoded
    @POST("/employee/accounthistory")
    void accountRecord(@Field("empid") int empid,
                       @Field("action") int action,
                       @Field("pageNo") int pageNo,
                       @Field("pageSize") int pageSize,
                       Callback<ResponseT<ListData<AccountRecord>>> callback);

    /**
     * Returns account details as Account, separate from the record history above.
     */
    @FormUrlEncoded
    @POST("/employee/accountinfo")
    void account(@Field("empid") int empid,
                       Callback<ResponseT<Account>> callback);

    @POST("/employee/changecity")
    void changeCity(
            @Body Map<String, String> body,
            Callback<ResponseBase> callback);

    @POST("/common/location_stop_add")
    void storeAddress(@Body Map<String, String> body,
                       Callback<ResponseBase> callback);

    /**
     * Both the old and the new phone carry their own code field.
     */
    @FormUrlEncoded
    @POST("/employee/changephone")
    void changePhone(@Field("empid")int empid,
                     @Field("oldphone")String oldphone,
                     @Field("oldcode")String oldcode,
                     @Field("newphone")String newphone,
                     @Field("newcode")String newcode,
                     Callback<ResponseBase> callback);

    @POST("/employee/deleteMsg")
    void deleteMsg(@Body Map<String, String> body,
                   Callback<ResponseBase> callback);

    @POST("/common/getInvitePeople_new")
    void getInvitePeople(@Body Map<String, String> body,
                   Callback<ResponseT<InvitedInfo>> callback);

    @POST("/common/getMarketMoney")
    void getMarketMoney(@Body Map<String, String> body,
                   Callback<ResponseT<MarketMoney>> callback);

    @POST("/common/getMarketMoneys_new")
    void getMarketMoneys(@Body Map<String, String> body,
                        Callback<ResponseT<Earnings>> callback);

    /**
     * Returns the message list wrapped in Message.
     */
    @POST("/employee/getMsgList")
    void getMsgList(@Body Map<String, String> body,
                    Callback<ResponseT<Message>> callback);

    @POST("/employee/setMsgRead")
    void setMsgRead(@Body Map<String, String> body,
                    Callback<ResponseBase> callback);

    @POST("/employee/setrecmsg")
    void setRecMsg(@Body Map<String, String> body,
                   Callback<ResponseBase> callback);

    @POST("/common/getpublicads")
    void getPublicads(@Body Map<String, String> body,
                      Callback<ResponseT<Banner>> callback);

    @POST("/common/inviteIn")
    void invite(@Body Map<String, String> body,
                Callback<ResponseBase> callback);

    @POST("/merchant_new/getComment")
    void getMerchantComment(@Body Map<String, String> body,
                Callback<ResponseT<CommentInfo>> callback);

    /**
     * Version check whose payload is a Minversion.
     */
    @POST("/employee/appversion_android")
    void checkupdate(@Body Map<String, String> body,
                            Callback<ResponseT<Minversion>> callback);

    /**
     * Returns red-envelope details as RedInfo.
     */
    @POST("/activity/getRedEnve")
    void redEnvelope(@Body Map<String, String> body,
                            Callback<ResponseT<RedInfo>> callback);

    @POST("/employee/complate")
    void complete(@Body Map<String, String> body,
                            Callback<ResponseBase> callback);

    /**
     * Posts a cash request for market money; the reply carries no payload.
     */
    @POST("/common/cashMarketMoney")
    void cashMarketMoney(@Body Map<String, String> body,
                     Callback<ResponseBase> callback);
}
