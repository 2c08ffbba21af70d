/*
 * Driver profile screen that shows phone, avatar and city and routes taps to other screens, to
 * logout, to a city change or to an avatar replacement. onCreate fills phone and avatar from the
 * cached LoginManager user, then asks the server for account details to set the city and maybe
 * refresh the avatar. Changing the avatar chains four steps: chooser dialog, camera or gallery
 * result, crop into an external-storage file, then upload and a server avatar update before the
 * cached user is redrawn. mCameraImageUri links the camera launch to its result, and
 * cityName/cityId are shared by the account load, the area dialog and changeCity.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soundcloud.android.crop.Crop;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.image.ImageShape;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Account;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import dev.sunshine.song.driver.ui.view.city.DialogArea;

import java.io.File;
import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityProfile extends AActivityBase implements View.OnClickListener {

    /**
     * Passed as both maximum width and height to the crop, so the uploaded square is at most 200
     * by 200 pixels.
     */
    private final static  int IMAGE_SIZE = 200; // 上传图片的尺寸
    /**
     * These request codes tell results apart in onActivityResult and have to stay distinct from
     * Crop.REQUEST_CROP, which is handled in the same switch.
     */
    private final static int CODE_GALLERY = 1000; // 相册返回码
    private final static int CODE_CAMERA = 1001;// 相机返回码 [默认方式]
    /**
     * Sent as the "type" extra so that one ActivityBindInviter screen serves both the invite code
     * and the coupon exchange.
     */
    public static final String TYPE_INVITE = "type_invite"; //邀请码
    public static final String TYPE_EXCHANGE = "TYPE_EXCHANGE";//优惠券
    @InjectView(R.id.user_avatar) View mAvatarV;
    @InjectView(R.id.user_avatar_iv) ImageView mAvatarIv;
    @InjectView(R.id.user_phone_layout) View mPhoneLayout;
    @InjectView(R.id.user_phone_tv) TextView mPhoneTv;
    @InjectView(R.id.user_password) View mPasswordV;
    @InjectView(R.id.user_logout_btn) View mLogoutV; // 退出按钮
    @InjectView(R.id.user_bindinviter) View bindinviter; //邀请码
    @InjectView(R.id.user_exchange_preferential) View exchange; //兑换优惠券
    @InjectView(R.id.user_city_layout) LinearLayout llCity;
    @InjectView(R.id.user_city_tv) TextView tvCity;

    /**
     * Both start empty and are filled together, from the account response or the area picker, and
     * changeCity reads them as a pair.
     */
    private String cityName = "";
    private String cityId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because ButterKnife.inject looks the views up in the inflated
        // layout.
        setContentView(R.layout.activity_setting);
        initView();
        // The cached user is shown at once, and getAccount later overwrites city and avatar when
        // the server answers.
        getAccount();
    }

    private void initView(){
        ButterKnife.inject(this);
        // All seven rows share this activity as their listener, and onClick dispatches on the view
        // id.
        mAvatarV.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mPasswordV.setOnClickListener(this);
        mLogoutV.setOnClickListener(this);
        bindinviter.setOnClickListener(this);
        exchange.setOnClickListener(this);
        llCity.setOnClickListener(this);
        initToolbar();
        setUserInfo();
    }

    private void initToolbar(){
        TitleBar mToolbar = (TitleBar) findViewById(R.id.title_bar);
        mToolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityProfile.this.finish();
            }
        });
    }

    /** 获取账户详情 */
    private void getAccount(){
        ServiceUserImp.account(new Callback<ResponseT<Account>>() {
            @Override
            public void success(ResponseT<Account> accountResponseT, Response response) {
                // The city is set only on a successful response; the failure callback below does
                // nothing, so the city text stays unchanged.
                if(accountResponseT.isSucceed()){
                    Account info = accountResponseT.getData();
                    cityName = info.getCityname();
                    cityId = info.getCityid();
                    tvCity.setText(cityName);
                    // The avatar is replaced only when the URL is longer than five characters;
                    // otherwise the image from setUserInfo stays.
                    if(!TextUtils.isEmpty(info.getAvatar())&& info.getAvatar().length()>5){
                        MyImageLoader.display(info.getAvatar(),mAvatarIv, ImageShape.CIRCLE);
                    }
                }else{
                    shortToast(accountResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void setUserInfo(){
        User user = LoginManager.getInst().getUser();
        // The domain and the stored avatar path are concatenated with no separator inserted, so
        // any slash has to be part of one of them.
        String avatarUrl = user.getDomain() + user.getAvatar();
        Log.i("msg","avatarUrl=======================>>>>>>>>>"+avatarUrl);
        MyImageLoader.display(avatarUrl,mAvatarIv, ImageShape.CIRCLE);
        mPhoneTv.setText(user.getPhone());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.user_avatar:
                showChoosePictureDialog();
                break;
            case R.id.user_phone_layout:
                startActivity(new Intent(this, ActivityChangePhone.class));
                break;
            case R.id.user_city_layout:
                dailogAlea();
                break;
            case R.id.user_password:
                startActivity(new Intent(this, ActivityChangePassword.class));
                break;
            case R.id.user_bindinviter://绑定邀请码
                Intent bindIntent = new Intent(this,ActivityBindInviter.class);
                bindIntent.putExtra("type",TYPE_INVITE);
                startActivity(bindIntent);
                break;
            case R.id.user_exchange_preferential:
                Intent exchangeIntent = new Intent(this,ActivityBindInviter.class);
                exchangeIntent.putExtra("type",TYPE_EXCHANGE);
                startActivity(exchangeIntent);
                break;
            // Login state is cleared before the login screen opens, and finish removes the profile
            // screen from the back stack.
            case R.id.user_logout_btn:
                LoginManager.getInst().logout();
                startActivity(new Intent(this, ActivityLogin.class));
                finish();
                break;
            default:
                break;
        }
    }

    private void dailogAlea(){
        // The listener is attached after show; a pick arrives in showArea, which updates the label
        // and fields and then sends the change.
        final Dialog dialog = new DialogArea(ActivityProfile.this, R.style.MyDialog,"选择地址");
        dialog.show();
        DialogArea.ListenerAreaDialog listenArea = new DialogArea.ListenerAreaDialog() {
            @Override
            public void showArea(String areaName, String areaId) {
                //获取地址后的操作
                tvCity.setText(areaName);
                // Both fields are stored before changeCity runs, because that call reads them
                // instead of taking arguments.
                cityName = areaName;
                cityId = areaId;
                dialog.dismiss();
                changeCity();
            }
        };
        ((DialogArea) dialog).SetListener(listenArea);

    }

    /** 切换城市 */
    private void changeCity(){
        ServiceUserImp.changeCity(cityName, cityId, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                // Success here is judged by response code 2000 rather than by isSucceed; any other
                // code shows the server's message.
                if(responseBase.getCode()==2000){
                    Log.i("======》》》》","上传城市成功");
                }else {
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(R.string.error_failed);
            }
        });
    }
    /**
     * Set when the camera is launched; a CODE_CAMERA result goes on to cropping only if this is
     * non-null.
     */
    private Uri mCameraImageUri;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case CODE_GALLERY:
                if(resultCode == RESULT_OK){
                    // The gallery picker returns the chosen image's URI in the result intent.
                    Uri uri = data.getData();
                    startCropIntent(uri);
                }
                break;
            case CODE_CAMERA:
                if(resultCode == RESULT_OK && mCameraImageUri != null){
                    startCropIntent(mCameraImageUri);
                }
                break;
            case Crop.REQUEST_CROP: // 裁剪后的情况
                if (resultCode == RESULT_OK && data != null) {
                    // The crop output is the file URI given in startCropIntent, and its path is
                    // what gets uploaded.
                    Uri uri = Crop.getOutput(data);
                    String path = uri.getPath();
                    Log.i("msg","path===================>>>>>>>>"+path);
                    uploadImage(path);
                }
                break;
        }
    }

    private void uploadImage(String path){
        // The file is uploaded with type "image" under the employee id; only a successful response
        // with a non-empty URL moves on to the avatar update.
        ServiceCommonImp.upload(new File(path),"image", LoginManager.getInst().getUser().getEmployeeId(), new Callback<ResponseT<UploadResult>>() {
            @Override
            public void success(ResponseT<UploadResult> uploadResponse, Response response) {
                if(uploadResponse.isSucceed()){
                    UploadResult data = uploadResponse.getData();
                    if(data!=null){
                        String url = data.getUrl();
                        if(!TextUtils.isEmpty(url)){
                            requestUpdateUserAvatar(data);
                            // Returning here skips the toast, which otherwise shows the server's
                            // info on any unsuccessful outcome.
                            return;
                        }
                    }
                }
                shortToast(uploadResponse.getInfo());
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtil.e(error.toString());
                shortToast("上传失败");
            }
        });
    }

    private void requestUpdateUserAvatar(final UploadResult uploadResult){
        // The uploaded URL is recorded on the server first; the cached user is changed only after
        // the server accepts it, and setUserInfo then redraws from that cache.
        ServiceUserImp.updateAvatar(LoginManager.getInst().getUser().getEmployeeId(), uploadResult.getUrl(), new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase myResponse, Response response) {
                if(myResponse.isSucceed()) {
                    LoginManager.getInst().updateAvatar(uploadResult);
                    setUserInfo();
                }else {
                    shortToast(myResponse.getInfo());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                shortToast(R.string.error_failed);
            }
        });
    }

    private void startCropIntent(Uri uri){
        // The crop destination is avatar.jpg in the app folder; if the folder cannot be made, a
        // toast is shown and no crop starts.
        File file = createImageFile();
        if(file == null){
            shortToast("外部存储错误");
            return;
        }
        // asSquare fixes a 1:1 ratio, and start launches the crop screen, whose result returns as
        // Crop.REQUEST_CROP.
        Crop.of(uri, Uri.fromFile(file)).asSquare().withMaxSize(IMAGE_SIZE, IMAGE_SIZE).start(this);
    }

    private void showChoosePictureDialog(){
        View view =  LayoutInflater.from(this).inflate(R.layout.vw_dialog_choose_picture, null);
        final AlertDialog dialog = new AlertDialog.Builder(ActivityProfile.this).setView(view).create();
        // The sample image in the shared chooser layout is hidden for this dialog.
        view.findViewById(R.id.img_sample).setVisibility(View.GONE);

        // The target file is created up front so the camera has somewhere to write; an IOException
        // is only logged.
        final File file = createImageFile();
        if(file != null && !file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 相机拍照
        view.findViewById(R.id.choose_pic_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file was resolved when the dialog opened, and null means external storage
                // could not be prepared.
                if(file == null){
                    shortToast("外部存储错误");
                    return;
                }
                mCameraImageUri = Uri.fromFile(file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes into the file, so the result path uses
                // mCameraImageUri rather than the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraImageUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                startActivityForResult(intent, CODE_CAMERA);
                // The chooser closes once the other app has been launched.
                dialog.cancel();
            }
        });
        // 相册选取
        view.findViewById(R.id.choose_pic_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, CODE_GALLERY);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Ensures a "song1" directory exists in the external storage root and returns a handle to
     * avatar.jpg inside it without creating that file; it returns null if the directory cannot be
     * made.
     */
    private File createImageFile(){
        String path = Environment.getExternalStorageDirectory().toString();
        path = path + "/song1";
        Log.i("msg","path====================>>>>>>>>>>"+path);
        File file = new File(path);
        if(!file.exists()){
            boolean result = file.mkdir();
            if(!result)
                return null;
        }
        // If a plain file occupies the directory name, it is deleted and replaced by a directory.
        if(!file.isDirectory()) {
            file.delete();
            boolean result = file.mkdir();
            if(!result)
                return null;
        }
        file = new File(path,"avatar.jpg");
        return file;
    }
}
