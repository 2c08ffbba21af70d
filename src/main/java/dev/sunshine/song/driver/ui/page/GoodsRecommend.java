/*
 * A form screen where the user enters a stop (address, house number, company, contact and
 * coordinates) and submits it to the server. onCreate inflates the layout, binds the views through
 * the generated injector, and sets this activity as click listener on the map icon and the submit
 * button. The map icon opens ActivityChooseLocation for a result, and onActivityResult copies the
 * returned Address into the address, latitude and longitude fields. Submit checks the required
 * fields, builds a string parameter map and posts it through ServiceUserImp.storeAddress, closing
 * the screen when the server answers with code 2000.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.model.Address;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GoodsRecommend extends AActivityBase implements View.OnClickListener {
    @InjectView(R.id.goods_address)
    EditText etAddress;
    @InjectView(R.id.goods_icon)
    ImageView ivIcon; //地图按钮
    @InjectView(R.id.goods_remark_address)
    EditText etRemarkAddress; //门牌号
    @InjectView(R.id.goods_company_name)
    EditText etCompanyName; //公司名称
    @InjectView(R.id.goods_contact_name)
    EditText etContactName; //联系人
    @InjectView(R.id.goods_contact_phone)
    EditText etContactPhone;
    @InjectView(R.id.goods_lng)
    EditText etLng;
    @InjectView(R.id.goods_lat)
    EditText etLat;
    @InjectView(R.id.goods_submit)
    Button btnSubmit;

    /**
     * onActivityResult checks only resultCode, without comparing against this value.
     */
    private static final int REQUEST_CODE_CHOOSE_LOCATION = 101;
    /**
     * Key under which the chooser's result Intent carries the selected Address as a Parcelable.
     */
    public static final String EXTRA_RESULT = "extra_result";
    public static final String EXTRA_ADDRESS = "extra_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_recommend);
        // Must come after setContentView so the ids exist in the inflated layout; initView relies
        // on the fields being non-null.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        ivIcon.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_icon:
                //带领用户去打开地图选择坐标点
                Intent intentCheckPoiList = new Intent(GoodsRecommend.this, ActivityChooseLocation.class);
                startActivityForResult(intentCheckPoiList, REQUEST_CODE_CHOOSE_LOCATION);
                break;

            case R.id.goods_submit:
                // Every input is trimmed, so a field holding only spaces counts as empty. House
                // number, contact name and contact phone are not required and may be sent as empty
                // strings.
                String address = etAddress.getText().toString().trim();
                String remarkAddress = etRemarkAddress.getText().toString().trim();
                String company = etCompanyName.getText().toString().trim();
                String contactName = etContactName.getText().toString().trim();
                String contactPhone = etContactPhone.getText().toString().trim();
                String lat = etLat.getText().toString().trim();
                String lng = etLng.getText().toString().trim();
                // Checks run in the order address, company, longitude, latitude. The first empty
                // field shows its toast, and break leaves the switch without sending anything.
                if (address.equals("")) {
                    shortToast("请输入地址");
                    break;
                }

                if (company.equals("")) {
                    shortToast("请输入公司名称");
                    break;
                }

                if (lng.equals("")) {
                    shortToast("请输入经度");
                    break;
                }

                if (lat.equals("")) {
                    shortToast("请输入纬度");
                    break;
                }


                HashMap<String, String> params = new HashMap<String, String>();
                // merid is the logged-in user's employee id converted to text; stoptype is always
                // "1" on this screen.
                params.put("merid", LoginManager.getInst().getUser().getEmployeeId() + "");
                params.put("stoptype", "1");
                params.put("stopname", company);
                params.put("stopaddress", address);
                params.put("stopremarks", remarkAddress);
                params.put("latitude", lat);
                params.put("longitude", lng);
                // conns is a JSON array holding one contact object. JSONObject.quote escapes the
                // value and wraps it in quotes, so name A and phone 123 give
                // [{"connname":"A","tel":"123"}].
                String conns = "[{\"connname\":" + JSONObject.quote(contactName) + ",\"tel\":" + JSONObject.quote(contactPhone) + "}]";
                params.put("conns", conns);
                // The callback runs asynchronously. Code 2000 counts as success and finishes the
                // activity; any other code shows the server's info text. A transport or conversion
                // failure shows the generic error string.
                ServiceUserImp.storeAddress(params, new Callback<ResponseBase>() {
                    @Override
                    public void success(ResponseBase responseBase, Response response) {
                        if (responseBase.getCode() == 2000) {
                            shortToast("提交成功");
                            finish();
                        } else {
                            shortToast(responseBase.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.i("=====>>>", error.toString());
                        shortToast(R.string.error_failed);
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only on RESULT_OK, and a null Address extra leaves the fields untouched.
        // The coordinates are turned into text by concatenation and are later submitted exactly as
        // the fields then read.
        if (resultCode == RESULT_OK) {
            final Address address = data.getParcelableExtra(EXTRA_RESULT);
            if (address != null) {
                etAddress.setText(address.getAddress());
                etLat.setText(address.getLatitude() + "");
                etLng.setText(address.getLongitude() + "");
            }
        }
    }
}
