/*
 * Wraps ServiceOrder in static methods that fill request maps or form fields from the logged-in
 * user held by LoginManager, then post through one shared proxy. INST is created when the class
 * loads and builds that proxy from MyRestAdapter's adapter, so the first call to any method sets
 * up the service. Most methods add empid from LoginManager.getInst().getUser(), which is read
 * fresh on each call. changewoodmoney, finishDeliver, finishInstall and ratemer pass the caller's
 * map through unchanged. shareGetVoucher is the one request signed with EasyToolForMap.
 */
package dev.sunshine.song.driver.retrofit;

import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.OrderActionResult;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OrderList;
import dev.sunshine.common.model.OtherOrder;
import dev.sunshine.song.driver.data.model.CouponsInfo;
import dev.sunshine.song.driver.data.model.OrderTypeCountInfo;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.manager.LoginManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;

public class ServiceOrderImp {
    /**
     * The only instance, reached by the static methods through INST.service.
     */
    public static final ServiceOrderImp INST = new ServiceOrderImp();
    /**
     * Must stay above service, because field initializers run in order and service is created from
     * this adapter.
     */
    private final RestAdapter restAdapter = MyRestAdapter.getRestAdapter();
    private final ServiceOrder service = restAdapter.create(ServiceOrder.class);

    /**
     * Private, so INST is the only instance.
     */
    private ServiceOrderImp() {
    }

    /**
     * 查询附近的订单
     *
     * @param ltlongitude    左上角经度
     * @param ltlatitude     左上角纬度
     * @param rblongitude    右下角经度
     * @param rblatitude     右下角纬度
     * @param order_combine  1有订单筛选条件
     * @param callback
     */
    public static void list(double ltlongitude, double ltlatitude,
                          double rblongitude, double rblatitude,
                          String order_combine,
                          Callback<ResponseT<List<Order>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rblongitude", "170.213805");
        params.put("rblatitude", "1.278077");
        params.put("ltlongitude", "1.466193");
        params.put("ltlatitude", "80.828265");
        params.put("order_combine", order_combine);
        // With type -1 nothing is posted and the callback is never called; otherwise type is sent
        // and the request goes out.
        int type = LoginManager.getInst().getUser().getType();
        if(type!=-1){
            params.put("type", ""+type);
            // empid is added only while a user is logged in.
            if(LoginManager.getInst().isLogin())
                params.put("empid", ""+ LoginManager.getInst().getUser().getEmployeeId());
            // carType is left out for type 1 and sent for every other type.
            if(type!=1)
                params.put("carType",""+ LoginManager.getInst().getUser().getCartype());
            INST.service.list(params, callback);
        }
    }

    public static void myOrders(int status,int page,String starttime,String endtime,String keyword,Callback<ResponseT<OrderList>> callback){
        Map<String, String> params = new HashMap<>();
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        // A negative status leaves the status filter out; each page holds up to 100 orders.
        if(status>=0)
            params.put("status",""+status);
        params.put("pageNo", "" + page);
        params.put("pageSize", "100");
        // startTime, endTime and keyword are put as given, even when null.
        params.put("startTime", starttime);
        params.put("endTime", endtime);
        params.put("keyword", keyword);
        INST.service.myOrders(params, callback);
    }
    public static void detail(String orderid, Callback<ResponseT<Order>> callback) {
        INST.service.detail(
                orderid,
                "" + LoginManager.getInst().getUser().getEmployeeId(),
                callback);
    }

    /**
     * Builds the grab request from the order and the current user; a null voucherid turns into the
     * text "null" through string concatenation.
     */
    public static void take(Order order,String voucherid,Callback<ResponseT<OrderActionResult>> callback) {
        Map<String, String> params = new HashMap<>();
        User user = LoginManager.getInst().getUser();
        params.put("orderid", order.getOrderid());
        params.put("ordertype", "" + order.getOrdertype());
        params.put("empid", "" + user.getEmployeeId());
        params.put("empname", user.getName());
        params.put("empphone",user.getPhone());
        params.put("emptype", user.getType()+"" );
        params.put("voucherid", voucherid+"");
        // Employee and order car types are sent only for employees whose type is not 1.
        if(1!=user.getType()){
            params.put("empcar", user.getCartype()+"");
            params.put("ordercar",order.getCartype()+"");
        }

        INST.service.take(params, callback);
    }

    public static void peekGoods(String orderid, Callback<ResponseT<OrderActionResult>> callback) {
        INST.service.peekGoods(
                orderid,
                "" + LoginManager.getInst().getUser().getEmployeeId(),
                callback);
    }

    public static void send(String orderid, Callback<ResponseT<OrderActionResult>> callback) {
        INST.service.send(
                orderid,
                "" + LoginManager.getInst().getUser().getEmployeeId(),
                callback);
    }

    /**
     * Cancel uses a body map, not form fields, but still carries only empid and orderid.
     */
    public static void cancelOrder(String orderid, Callback<ResponseT<OrderActionResult>> callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        params.put("orderid", orderid);

        INST.service.cancelOrder(
                params,
                callback);
    }

    public static void install(String orderid, Callback<ResponseT<OrderActionResult>> callback) {
        INST.service.install(
                orderid,
                "" + LoginManager.getInst().getUser().getEmployeeId(),
                callback);
    }

    /**
     * Pass-through: the caller supplies every key of the body.
     */
    public static void changewoodmoney(Map<String, String> params, Callback<ResponseBase> callback) {
        INST.service.changewoodmoney(params,callback);
    }

    public static void finishDeliver(Map<String, String> params, Callback<ResponseBase> callback) {
        INST.service.finishDeliver(params,callback);
    }
    public static void finishInstall(Map<String, String> params, Callback<ResponseBase> callback) {
        INST.service.finishInstall(params,callback);
    }

    /**商家点评*/
    public static void ratemer(Map<String, String> body, Callback<ResponseBase> callback) {

       INST.service.ratemer(body,callback);
    }


    /**
     * 查询附近的订单
     *
     * @param ltlongitude    左上角经度
     * @param ltlatitude     左上角纬度
     * @param rblongitude    右下角经度
     * @param rblatitude     右下角纬度
     * @param callback
     */
    public static void otherlist(double ltlongitude, double ltlatitude,
                            double rblongitude, double rblatitude,
                            Callback<ResponseT<List<OtherOrder>>> callback) {
        // Unlike list, these coordinates come from the arguments, each turned into decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("ltlongitude", ltlongitude+"");
        params.put("ltlatitude", ltlatitude+"");
        params.put("rblongitude", rblongitude+"");
        params.put("rblatitude",rblatitude+"");
        int type = LoginManager.getInst().getUser().getType();
        if(type!=-1){
            params.put("type", ""+type);
            if(LoginManager.getInst().isLogin())
                params.put("empid", ""+ LoginManager.getInst().getUser().getEmployeeId());
            if(type!=1)
                params.put("carType",""+ LoginManager.getInst().getUser().getCartype());
        }
        // Posted even when type is -1, just without the type, empid and carType keys.
        INST.service.otherlist(params, callback);
    }

    public static void shareGetVoucher(String orderid, Callback<ResponseBase> callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        params.put("orderid",orderid);
        // Current milliseconds, included in the signature.
        params.put("timestamp",System.currentTimeMillis()+"");
        try {
            // Replaces params with the signed copy, which has sign and appkey added and appsecret
            // removed; if signing throws, the unsigned map is posted instead.
            params=EasyToolForMap.ConfigMap(params,true);
        }catch (Exception e){
            e.printStackTrace();
        }

        INST.service.shareGetVoucher(params, callback);
    }

    public static void getVouchers(Callback<ResponseT<List<CouponsInfo>>> callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        // Only empid is sent.
        INST.service.getVouchers(params, callback);
    }

    public static void orderTypeCount(Callback<ResponseT<OrderTypeCountInfo>> callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        // Only empid is sent; the counts come back as OrderTypeCountInfo.
        INST.service.orderTypeCount(params, callback);
    }
}
