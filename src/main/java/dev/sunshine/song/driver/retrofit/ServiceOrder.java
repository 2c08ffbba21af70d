/*
 * Declares the Retrofit order endpoints that ServiceOrderImp calls through a proxy built from the
 * shared RestAdapter. Each method returns void and hands its result asynchronously to the
 * Callback, typed as ResponseT of the payload or as plain ResponseBase. Two request styles are
 * used. @Body methods send a map that the adapter's converter serializes, and @FormUrlEncoded
 * methods send orderid and empid as form fields.
 */
package dev.sunshine.song.driver.retrofit;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.OrderActionResult;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OrderList;
import dev.sunshine.common.model.OtherOrder;
import dev.sunshine.song.driver.data.model.CouponsInfo;
import dev.sunshine.song.driver.data.model.OrderTypeCountInfo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ServiceOrder {
    /**
     * The body carries the bounding-box corners, order_combine and type, plus empid and carType
     * when ServiceOrderImp.list adds them.
     */
    @POST("/order1/emp_list")
    void list(@Body Map params, Callback<ResponseT<List<Order>>> callback);

    @POST("/order1/myorderlist_emp")
    void myOrders(@Body Map params, Callback<ResponseT<OrderList>> callback);

    @POST("/order/emp/otherlist")
    void otherlist(
            @Body Map params,
            Callback<ResponseT<List<OtherOrder>>> callback);

    /**
     * Sends the form fields orderid and empid; peekGoods, send and install use the same two-field
     * shape.
     */
    @FormUrlEncoded
    @POST("/order1/orderdetail")
    void detail(
            @Field("orderid") String orderid,
            @Field("empid") String empid,
            Callback<ResponseT<Order>> callback);

    /**
     * Grabs an order; the body holds order and employee fields, plus car fields for employees
     * whose type is not 1.
     */
    @POST("/order1/grabOrder")
    void take(
            @Body Map params,
            Callback<ResponseT<OrderActionResult>> callback);

    @FormUrlEncoded
    @POST("/order/emp/getgoods")
    void peekGoods(
            @Field("orderid") String orderid,
            @Field("empid") String empid,
            Callback<ResponseT<OrderActionResult>> callback);

    /**
     * Shares its path with finishDeliver, which posts a caller-built body map instead of these two
     * form fields.
     */
    @FormUrlEncoded
    @POST("/order/emp/finishdeliver")
    void send(
            @Field("orderid") String orderid,
            @Field("empid") String empid,
            Callback<ResponseT<OrderActionResult>> callback);

    @POST("/order1/cancleOrder_emp")
    void cancelOrder(
            @Body Map<String, String> params,
            Callback<ResponseT<OrderActionResult>> callback);

    /**
     * Shares its path with finishInstall, which posts a body map instead of form fields.
     */
    @FormUrlEncoded
    @POST("/order/emp/finishinstall")
    void install(
            @Field("orderid") String orderid,
            @Field("empid") String empid,
            Callback<ResponseT<OrderActionResult>> callback);

    /**
     * The caller builds the whole body; the response carries no typed payload.
     */
    @POST("/order/emp/changewoodmoney")
    void changewoodmoney(
            @Body Map<String, String> body,
            Callback<ResponseBase> callback);

    @POST("/order/emp/finishdeliver")
    void finishDeliver(
            @Body Map<String, String> body,
            Callback<ResponseBase> callback);

    @POST("/order/emp/finishinstall")
    void finishInstall(
            @Body Map<String, String> body,
            Callback<ResponseBase> callback);

    @POST("/order/ratemer")
    void ratemer(
            @Body Map<String, String> body,
            Callback<ResponseBase> callback);

    /**
     * The body arrives already signed by EasyToolForMap.ConfigMap, so it holds sign and appkey but
     * no appsecret.
     */
    @POST("/voucher/share_getvoucher_emp")
    void shareGetVoucher(
            @Body Map<String, String> body,
            Callback<ResponseBase> callback);

    @POST("/employee/getVouchers")
    void getVouchers(
            @Body Map<String, String> body,
            Callback<ResponseT<List<CouponsInfo>>> callback);

    /**
     * Returns the pending-order counts for the employee given in the body.
     */
    @POST("/order1/pendingTreatmentCount_emp")
    void orderTypeCount(
            @Body Map<String, String> body,
            Callback<ResponseT<OrderTypeCountInfo>> callback);
}
