package dev.sunshine.common.http.service;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.model.Bank;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Type;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public interface ServiceCommon {

  /**
   * 获取银行列表
   * @param callback
   */
  @GET("/common/banklist")
  void banklist(Callback<ResponseT<List<Bank>>> callback);

  /**
   * 获取验证码
   * @param phone
   * @param callback
   */
  @FormUrlEncoded
  @POST("/common/code")
  void getCaptcha(@Field("phone") String phone, Callback<ResponseBase> callback);

  /**
   * 获取子账号验证码
   * @param body
   * @param callback
   */
  @POST("/subaccount/sendcode")
  void getChildAccountCaptcha(@Body Map<String, String> body, Callback<ResponseBase> callback);

  /**
   * 上传照片
   * @param image
   * @param type
   * @param empid
   * @param callback
   */
  @Multipart
  @POST("/common/uploadimage")
  void upload(@Part("image") TypedFile image, @Part("name") TypedString type, @Part
      ("empid") TypedString empid, Callback<ResponseT<UploadResult>>
      callback);

  /**
   * 更新实时位置信息
   * @param empid
   * @param latitude
   * @param longitude
   * @param callback
   */
  @FormUrlEncoded
  @POST("/employee/updategps")
  void updateGps(@Field("empid") int empid, @Field("latitude") String latitude, @Field
          ("longitude") String longitude,
                 Callback<ResponseT<String>> callback);

  /**
   * 获取发单货物类型列表GoodsType
   * @param body
   * @param callback
   */
  @POST("/common/gettypes")
  void getOrderTypes(@Body Map<String, String> body, Callback<ResponseT<List<Type>>> callback);

  /**
   * 获取所求车辆类型Car
   * @param body
   * @param callback
   */
  @POST("/common/cartypelist")
  void getCarTypes(@Body Map<String, String> body, Callback<ResponseT<List<Car>>> callback);

  /**
   * 获取所求货物类型Goods
   * @param body
   * @param callback
   */
  @POST("/common/producttypelist")
  void getGoodsTypes(@Body Map<String, String> body, Callback<ResponseT<List<Goods>>>
      callback);

  /**
   * 获取货物类型
   * @param body
   * @param callback
   */
  @POST("/common/producttype")
  void getProductType(@Body Map<String, String> body, Callback<ResponseT<List<Goods>>>
      callback);

  /**
   * 用户反馈信息
   * @param body
   * @param callback
   */
  @POST("/common/feedback")
  void feedback(@Body Map<String, String> body, Callback<ResponseBase>
      callback);

}
