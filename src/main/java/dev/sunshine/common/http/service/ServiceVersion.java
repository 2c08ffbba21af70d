package dev.sunshine.common.http.service;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Minversion;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 网络访问接口定义
 *   注意：所有 接口的返回值都是异步调用方式
 *
 */
public interface ServiceVersion {

  /**
   * 检测老板版本更新
   *
   * @param body
   * @param callback
   */
  @POST("/merchant/appversion_android")
  void checkupdateshop(@Body Map<String, String> body, Callback<ResponseT<Minversion>>
      callback);

  /**
   * 检测员工版本更新
   * @param body
   * @param callback
   */
  @POST("/employee/appversion_android")
  void checkupdate(@Body Map<String, String> body, Callback<ResponseT<Minversion>>
      callback);
}
