package dev.sunshine.common.http.service;

import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.model.Bank;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Type;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * 网络访问功能实现类
 *   注意：所有 接口都是异步
 */
public class ServiceCommonImp {
  private static final ServiceCommonImp INST = new ServiceCommonImp();

  private final RestAdapter restAdapter;
  private final ServiceCommon service;

  private ServiceCommonImp() {
    restAdapter = MyRestAdapter.getRestAdapter();
    service = restAdapter.create(ServiceCommon.class);
  }

  /**
   * 获取验证码
   * @param phone
   * @param callback
   */
  public static void getCaptcha(final String phone, Callback<ResponseBase> callback) {
    INST.service.getCaptcha(phone, callback);
  }

  /**
   * 请求子账号验证码
   * merid	int	主账号id
   * subtel	String	子账号电话号码
   * @param merid
   * @param subtel
   * @param callback
   */
  public static void getChildCaptcha(final int merid,final String subtel, Callback<ResponseBase> callback){
      Map<String,String> params = new HashMap<String, String>();
    params.put("merid", (merid+""));
    params.put("subtel", subtel);
    INST.service.getChildAccountCaptcha(params, callback);
  }

  /**
   * 上传照片
   * @param image
   * @param type
   * @param empid
   * @param callback
   */
  public static void upload(File image, final String type, final int empid, Callback<ResponseT<UploadResult>>
      callback) {
    TypedFile file = new TypedFile("image/png", image);
    INST.service.upload(file, new TypedString(type), new TypedString(String.valueOf
            (empid)), callback);
  }

  /**
   * 更新位置
   * @param empid
   * @param latitude
   * @param longitude
   * @param callback
   */
  public static void updateGps(final int empid, String latitude, String longitude,
                               Callback<ResponseT<String>> callback) {
    INST.service.updateGps(empid, latitude, longitude, callback);
  }

  /**
   * 获取发单货物类型列表GoodsType
   * @param body
   * @param callback
   */
  public static void getOrderTypes(Map<String, String> body, Callback<ResponseT<List<Type>>> callback) {
    INST.service.getOrderTypes(body, callback);
  }

  /**
   * 获取所求车辆类型Car
   * @param body
   * @param callback
   */
  public static void getCarTypes(Map<String, String> body, Callback<ResponseT<List<Car>>> callback) {
    INST.service.getCarTypes(body, callback);
  }

  /**
   * 获取所求货物类型Goods
   * @param body
   * @param callback
   */
  public static void getGoodsTypes(Map<String, String> body, Callback<ResponseT<List<Goods>>> callback) {
    INST.service.getGoodsTypes(body, callback);
  }

  /**
   * 获取货物列表型物品Goods
   * @param body
   * @param callback
   */
  public static void getProductType(Map<String, String> body, Callback<ResponseT<List<Goods>>> callback) {
    INST.service.getProductType(body, callback);
  }

  /**
   * 反馈意见
   * @param body
   * @param callback
   */
  public static void feedback(Map<String, String> body, Callback<ResponseBase> callback) {
    INST.service.feedback(body, callback);
  }

  /**
   * 获取可绑定银行列表
   * @param callback
   */
  public static void banklist(Callback<ResponseT<List<Bank>>> callback) {
    INST.service.banklist(callback);
  }
}
