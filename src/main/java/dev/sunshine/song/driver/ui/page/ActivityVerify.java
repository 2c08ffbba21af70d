/*
 * Runs the screen where a user enters name, identity number, plate number and role (driver,
 * installer or both), attaches document photos and submits them for verification. onCreate loads
 * the logged-in User. It wires the submit action and photo taps only when the user's status is
 * changeable, locks the form otherwise, and fills the views from the User. Tapping a photo slot
 * records its view id in mClickViewId and offers camera or gallery. The result is scaled, saved to
 * a per-slot cache file and uploaded, and UploadCallback writes the returned URL into the matching
 * User field. onClickSubmit checks those fields, and requestVerify posts them and marks the user
 * as verifying on success.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.ui.widget.CommonDialog;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.data.model.UserStatus;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityVerify extends AActivityBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request codes that onActivityResult uses to tell apart a gallery pick, a car type chosen in
     * ActivityCarType and a camera capture; each must stay distinct.
     */
    private static final int REQUEST_CODE_IMAGE = 1;
    private static final int REQUEST_CODE_CAR = 2;
    private static final int CODE_CAMERA = 3;
    /**
     * The fields below are filled by ActivityVerify$$ViewInjector by name and type, so renaming or
     * retyping one needs the same change there. They are null until ButterKnife.inject runs in
     * initView.
     */
    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;
    @InjectView(R.id.verify_name_edt)
    EditText mNameEdt;
    @InjectView(R.id.verify_identity_edt)
    EditText mIdentityEdt;
    @InjectView(R.id.verify_plate_no_edt)
    EditText mPlateNo;
    @InjectView(R.id.verify_type_driver)
    CheckBox mDriverCb;
    @InjectView(R.id.verify_type_installer)
    CheckBox mInstallCb;
    @InjectView(R.id.check_intown)
    CheckBox mCheck_intown;
    @InjectView(R.id.text_hinttext)
    TextView hinttext;
    @InjectView(R.id.verify_car_layout)
    LinearLayout mCarLayout;
    @InjectView(R.id.verify_car_name)
    TextView mCarTv;
    @InjectView(R.id.verify_identity_face_iv)
    ImageView mIdentityFaceIv;
    @InjectView(R.id.verify_identity_face_iv_hint)
    TextView mIdentityFaceIvhint;
    @InjectView(R.id.verify_identity_back_iv)
    ImageView mIdentityBackIv;
    @InjectView(R.id.verify_identity_back_iv_hint)
    TextView mIdentityBackIvhint;
    /**
     * Container of the driver-only photo slots; onCheckedChanged shows it only while the driver
     * box is checked.
     */
    @InjectView(R.id.verify_driver_info_layout)
    View mDriverLayout;
    @InjectView(R.id.verify_driver_license_iv)
    ImageView mDriverIv;
    @InjectView(R.id.verify_driver_license_iv_hint)
    TextView mDriverIvhint;
    @InjectView(R.id.verify_driving_license_iv)
    ImageView mDrivingIv;
    @InjectView(R.id.verify_driving_license_iv_hint)
    TextView mDrivingIvhint;
    @InjectView(R.id.verify_policy_iv)
    ImageView mPolicyIv;
    @InjectView(R.id.verify_policy_iv_hint)
    TextView mPolicyIvhint;
    @InjectView(R.id.verify_opercert_iv)
    ImageView mOpercertIv;
    @InjectView(R.id.verify_opercert_iv_hint)
    TextView mOpercertIvhint;

    @InjectView(R.id.verify_person_iv)
    ImageView mPerson_card;
    @InjectView(R.id.verify_person_iv_hint)
    TextView mPerson_cardhint;
    /**
     * Container of the mPerson_card slot, which holds either the entry permit or the in-hand
     * identity photo. Its visibility follows the driver and in-town boxes in onCheckedChanged and
     * setViewData.
     */
    @InjectView(R.id.verify_person_layout)
    View handinpic;

    /**
     * Logged-in user from LoginManager. It also collects the URLs returned by uploads, and
     * onClickSubmit checks those URLs rather than the pictures on screen.
     */
    private User mUser;
    /**
     * Set only when the user's status is changeable and null otherwise, which is why onDestroy
     * checks it.
     */
    private UploadImageThread mUploadImageThread;

    /**
     * Id of the last tapped view. showChoosePictureDialog picks its sample picture from it, and
     * onActivityResult and dealimage use it to find the ImageView to fill and the cache file to
     * write. It must not change between the tap and the picker result.
     */
    private int mClickViewId;

    private Uri mCameraImageUri;

    /**
     * Read by backevent: when true, back leaves the screen without asking.
     */
    private boolean isdatasubmit = false;

    /**
     * Background worker that takes queued image URIs keyed by view id and decodes each one. It
     * scales each image to at most 512 pixels on its longer side and hands it to saveBitmap as
     * <viewId>.jpg in the app's external image directory.
     */
    class UploadImageThread extends Thread {
        boolean exit = false;
        /**
         * Pending images by view id. A second URI for the same id replaces the first if the worker
         * has not taken it yet. The map also serves as the lock for wait and notify.
         */
        Map<Integer, Uri> images = new HashMap<Integer, Uri>();

        public UploadImageThread() {
            super();
        }

        /**
         * Queues the URI, then notifies while holding the images lock, which notify requires. A
         * worker waiting in run then wakes up and drains the map.
         */
        public void addImage(int viewId, Uri url) {
            images.put(viewId, url);
            synchronized (images) {
                images.notify();
            }
        }

        /**
         * The loop reads this flag only between items or after a wake-up, so the thread is
         * interrupted too: a waiting thread wakes up, reads the flag and ends.
         */
        public void exit() {
            exit = true;
            interrupt();
        }

        @Override
        public void run() {
            // Each pass takes one entry; when the map is empty the thread waits until addImage or
            // exit wakes it.
            while (!exit) {
                if (images.size() > 0) {
                    // Takes the first key in HashMap iteration order, which need not be the order
                    // the images were added.
                    Integer viedId = (Integer) images.keySet().toArray()[0];
                    Uri path = images.remove(viedId);
                    Bitmap bitmap = null;
                    InputStream is = null;
                    try {
                        is = getContentResolver().openInputStream(path);
                        bitmap = BitmapFactory.decodeStream(is);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Shrinks the image and keeps its aspect ratio. 2048x1024 becomes 512x256
                    // (512*1024/2048). 1000x1500 becomes 341x512, because 512*1000/1500 truncates
                    // 341.33 to 341. Multiplying before dividing keeps that precision in integer
                    // math.
                    if (bitmap.getWidth() > 512 || bitmap.getHeight() > 512) {
                        int width = 512;
                        int height = 512;
                        if (bitmap.getWidth() > bitmap.getHeight())
                            height = 512 * bitmap.getHeight() / bitmap.getWidth();
                        else
                            width = 512 * bitmap.getWidth() / bitmap.getHeight();

                        Bitmap des = Bitmap.createScaledBitmap(bitmap, width, height, false);
                        // The original is freed at once; only the scaled copy is used after this.
                        bitmap.recycle();
                        bitmap = des;
                    }
                    // The file is named by view id, so a newer image for the same slot replaces
                    // the older file.
                    String tmpPath = getExternalFilesDir("image").getPath()
                            + "/" + viedId + ".jpg";
                    saveBitmap(tmpPath, bitmap);
                    // Goes straight back to the map check without waiting, so every queued image
                    // is handled before the thread sleeps.
                    continue;
                }
                // When exit interrupts a waiting thread, wait ends with InterruptedException. The
                // catch returns to the loop test, and the loop ends on the flag.
                try {
                    synchronized (images) {
                        images.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * initView must follow the user lookup, because it reads the user's status. It must also
     * precede setViewData, because the injection it runs binds every field that setViewData
     * writes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify);
        super.onCreate(savedInstanceState);

        mUser = LoginManager.getInst().getUser();
        initView();
        setViewData();
    }

    @Override
    protected void onDestroy() {
        // The upload worker started in initView ends with the screen.
        if (mUploadImageThread != null) {
            mUploadImageThread.exit();
        }
        super.onDestroy();
    }


    /**
     * Binding comes first because all later lines use injected fields. A user whose status is
     * changeable gets the submit action, tap handlers on each photo slot and the car row, and a
     * running upload worker. Any other user sees a read-only form with the submit text cleared.
     */
    private void initView() {
        ButterKnife.inject(this);
        if (UserStatus.changeable(mUser.getStatus())) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubmit();
                }
            });
            mIdentityFaceIv.setOnClickListener(this);
            mIdentityBackIv.setOnClickListener(this);
            mDriverIv.setOnClickListener(this);
            mDrivingIv.setOnClickListener(this);
            mPolicyIv.setOnClickListener(this);
            mOpercertIv.setOnClickListener(this);
            mCarLayout.setOnClickListener(this);
            mPerson_card.setOnClickListener(this);
            mUploadImageThread = new UploadImageThread();
            mUploadImageThread.start();
        } else {
            mTitleBar.setRightText("");
            mNameEdt.setEnabled(false);
            mIdentityEdt.setEnabled(false);
            mNameEdt.setFocusable(false);
            mIdentityEdt.setFocusable(false);
            mPlateNo.setFocusable(false);
            mPlateNo.setEnabled(false);
            mDriverCb.setEnabled(false);
            mCheck_intown.setEnabled(false);
            mInstallCb.setEnabled(false);
        }
        // These listeners are attached before setViewData runs. Its setChecked calls that change a
        // box therefore go through onCheckedChanged and set the initial visibility of the driver
        // layouts. Unlike the click handlers, they are attached for read-only users too.
        mDriverCb.setOnCheckedChangeListener(this);
        mCheck_intown.setOnCheckedChangeListener(this);
        // The in-town box starts hidden; checking the driver box shows it again in
        // onCheckedChanged.
        mCheck_intown.setVisibility(View.GONE);
        // The title bar's back arrow leads to the same check as the hardware back key in
        // onKeyDown.
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backevent();
            }
        });
    }

    /**
     * Fills the form from mUser. Each picture URL is the user's domain followed by the stored
     * path. The hint over a slot is hidden only when that path is not null.
     */
    private void setViewData() {
        mNameEdt.setText(mUser.getName());
        mIdentityEdt.setText(mUser.getIdcardno());
        mPlateNo.setText(mUser.getCarno());
        MyImageLoader.display(mUser.getDomain() + mUser.getIdcard1(), mIdentityFaceIv);
        if (mUser.getIdcard1() != null) {
            mIdentityFaceIvhint.setVisibility(View.GONE);
        }
        MyImageLoader.display(mUser.getDomain() + mUser.getIdcard2(), mIdentityBackIv);
        if (mUser.getIdcard2() != null) {
            mIdentityBackIvhint.setVisibility(View.GONE);
        }


        // Type 1 means installer only, type 2 means driver and installer, and any other value
        // means driver only; requestVerify writes the same codes.
        if (1 == mUser.getType()) {
            mInstallCb.setChecked(true);
            MyImageLoader.display(mUser.getDomain() + mUser.getIdcardinhandpic(), mPerson_card);
            if (mUser.getIdcardinhandpic() != null) {
                mPerson_cardhint.setVisibility(View.GONE);
            }

        } else {
            mDriverCb.setChecked(true);
            mCarTv.setText(mUser.getCarname());
            mPlateNo.setText(mUser.getCarno());
            MyImageLoader.display(mUser.getDomain() + mUser.getLicensepic(), mDriverIv);
            if (mUser.getLicensepic() != null) {
                mDriverIvhint.setVisibility(View.GONE);
            }
            MyImageLoader.display(mUser.getDomain() + mUser.getVehiclepic(), mDrivingIv);
            if (mUser.getVehiclepic() != null) {
                mDrivingIvhint.setVisibility(View.GONE);
            }

            MyImageLoader.display(mUser.getDomain() + mUser.getInsurance(), mPolicyIv);
            if (mUser.getInsurance() != null) {
                mPolicyIvhint.setVisibility(View.GONE);
            }
            // For drivers the in-hand identity photo is shown in the mOpercertIv slot, not in
            // mPerson_card.
            MyImageLoader.display(mUser.getDomain() + mUser.getIdcardinhandpic(), mOpercertIv);
            if (mUser.getIdcardinhandpic() != null) {
                mOpercertIvhint.setVisibility(View.GONE);
            }
            // A value of 1 puts the entry permit in mPerson_card; otherwise the container is
            // hidden and the in-town box unchecked.
            if (mUser.getHasentrypermitpic() == 1) {
                MyImageLoader.display(mUser.getDomain() + mUser.getEntrypermitpic(), mPerson_card);
            } else {
                handinpic.setVisibility(View.GONE);
                mCheck_intown.setChecked(false);
            }
            if (2 == mUser.getType()) {
                mInstallCb.setChecked(true);
            }

        }
    }


    /**
     * Checks the form in a fixed order and stops at the first gap with a toast. The order is name,
     * identity number, at least one role, and the plate number for drivers. Then come the three
     * identity photos and, for drivers, the driver documents, a car type and, when the in-town box
     * is checked, the entry permit. Only when all pass does it call requestVerify.
     */
    private void onClickSubmit() {
        final String name = mNameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            shortToast(R.string.input_name);
            return;
        }

        final String idcardno = mIdentityEdt.getText().toString().trim();
        if (TextUtils.isEmpty(idcardno)) {
            shortToast(R.string.input_identity);
            return;
        }

        if (!mDriverCb.isChecked() && !mInstallCb.isChecked()) {
            shortToast(R.string.choose_type);
            return;
        }

        String carno = mPlateNo.getText().toString().trim().toUpperCase();
        String Regex = "^[\u4e00-\u9fa5|WJ]{1}[A-Z0-9]{6}$";
        Pattern p = Pattern.compile(Regex);
        p.matcher(carno);

        // Installer-only submissions send an empty plate number whatever the field holds.
        if (!mDriverCb.isChecked()) {
            carno = "";
        } else if (TextUtils.isEmpty(carno)) {
            shortToast("请输入车牌号");
            return;
        }

        // These fields start with the saved user's paths and are replaced by UploadCallback after
        // each successful upload, so a slot with no stored URL stops the submission.
        if (TextUtils.isEmpty(mUser.getIdcard1())) {
            shortToast(R.string.update_id_face);
            return;
        }

        if (TextUtils.isEmpty(mUser.getIdcard2())) {
            shortToast(R.string.update_id_back);
            return;
        }
        if (TextUtils.isEmpty(mUser.getIdcardinhandpic())) {
            shortToast(R.string.update_person_card);
            return;
        }

        if (mDriverCb.isChecked()) {
            if (TextUtils.isEmpty(mUser.getLicensepic())) {
                shortToast(R.string.update_driver);
                return;
            }
            if (TextUtils.isEmpty(mUser.getVehiclepic())) {
                shortToast(R.string.update_driving);
                return;
            }
            if (TextUtils.isEmpty(mUser.getInsurance())) {
                shortToast(R.string.update_policy);
                return;
            }
            // A car type of -1 means none has been picked in ActivityCarType.
            if (mUser.getCartype() == -1) {
                shortToast(R.string.choose_car);
                return;
            }
            if (TextUtils.isEmpty(mUser.getIdcardinhandpic())) {
                shortToast(R.string.update_person_card);
                return;
            }
            if (mCheck_intown.isChecked()) {
                if (TextUtils.isEmpty(mUser.getEntrypermitpic())) {
                    shortToast("请上传入城证");
                    return;
                }
            }

        }

        requestVerify(name, idcardno, carno);
    }

    /**
     * Builds the form for ServiceUserImp.complete. The role code is 2 for both boxes, 0 for driver
     * only and 1 for installer only, and installer-only forms leave out every driver field. The
     * in-town box decides whether the entry permit URL or an empty value is sent, with
     * hasentrypermitpic as 1 or 0.
     */
    private void requestVerify(final String name, final String idcardno, final String carno) {
        // The number is stored on mUser before the request is sent, so the local copy keeps it
        // even if the request fails.
        mUser.setIdcardno(idcardno);
        int type;
        Map<String, String> params = new HashMap<>();
        params.put("empid", "" + LoginManager.getInst().getUser().getEmployeeId());
        params.put("name", name);
        params.put("carno", carno);
        params.put("idcardno", idcardno);
        params.put("idcard1", mUser.getIdcard1());
        params.put("idcard2", mUser.getIdcard2());
        // String concatenation turns the value into text; onClickSubmit has already made sure the
        // in-hand photo URL is not empty.
        params.put("idcardinhandpic", "" + mUser.getIdcardinhandpic());
        if (mDriverCb.isChecked() && mInstallCb.isChecked()) {
            type = 2;
            params.put("licensepic", mUser.getLicensepic());
            params.put("vehiclepic", mUser.getVehiclepic());
            params.put("insurance", mUser.getInsurance());
            params.put("cartype", "" + mUser.getCartype());
            params.put("opercert", "" + mUser.getOpercert());
            if (mCheck_intown.isChecked()) {//是否入城
                params.put("hasentrypermitpic", "1");
                params.put("entrypermitpic", mUser.getEntrypermitpic());
            } else {
                params.put("hasentrypermitpic", "0");
                params.put("entrypermitpic", "");
            }

        } else if (mDriverCb.isChecked()) {
            type = 0;
            params.put("licensepic", mUser.getLicensepic());
            params.put("vehiclepic", mUser.getVehiclepic());
            params.put("insurance", mUser.getInsurance());
            params.put("cartype", "" + mUser.getCartype());
            params.put("opercert", "" + mUser.getOpercert());
            if (mCheck_intown.isChecked()) {
                params.put("hasentrypermitpic", "1");
                params.put("entrypermitpic", mUser.getEntrypermitpic());
            } else {
                params.put("hasentrypermitpic", "0");
                params.put("entrypermitpic", "");
            }
        } else {
            type = 1;
        }
        params.put("type", "" + type);

        // A copy of the role code for the callback, which writes it to mUser only after the server
        // accepts the form.
        final int finalType = type;
        showProgressDialog(R.string.loading, true);
        ServiceUserImp.complete(params, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                // Only an accepted submission changes mUser: the role, name and identity number
                // are stored, the status becomes verifying and LoginManager saves the user. In
                // both outcomes the server's message is shown.
                if (responseBase.isSucceed()) {
                    mTitleBar.setRightText(null);
                    mUser.setType(finalType);
                    mUser.setName(name);
                    mUser.setIdcardno(idcardno);
                    mUser.setStatus(UserStatus.STATUS_VERIFYING);
                    LoginManager.getInst().updateUser(mUser);
                    shortToast(responseBase.getInfo());
                } else {
                    shortToast(responseBase.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed call shows the error text and closes the progress dialog opened above.
                shortToast(error.toString());
                dismissProgressDialog();
            }
        });
    }

    /**
     * Records the tapped id before branching, since the picker flow reads it later. The car row
     * opens ActivityCarType; each other registered view is a photo slot and opens the
     * camera-or-gallery chooser.
     */
    @Override
    public void onClick(View v) {

        mClickViewId = v.getId();
        if (mClickViewId == R.id.verify_car_layout) {
            Intent intentCarType = new Intent(ActivityVerify.this, ActivityCarType.class);
            startActivityForResult(intentCarType, REQUEST_CODE_CAR);
        } else {
            showChoosePictureDialog();
        }
    }

    /**
     * Keeps the layout in step with the two boxes. handinpic is visible unless the driver box is
     * checked and the in-town box is not. Driver off shows it, driver on with in-town on shows it,
     * and driver on with in-town off hides it. The hint text switches between the in-town and
     * in-hand identity wording.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.verify_type_driver:
                if (isChecked) {
                    mCarLayout.setVisibility(View.VISIBLE);
                    mDriverLayout.setVisibility(View.VISIBLE);
                    mCheck_intown.setVisibility(View.VISIBLE);
                    if (mCheck_intown.isChecked()) {
                        handinpic.setVisibility(View.VISIBLE);
                    } else {
                        handinpic.setVisibility(View.GONE);
                    }
                    hinttext.setText(getString(R.string.intown_license));
                } else {
                    mCarLayout.setVisibility(View.GONE);
                    mDriverLayout.setVisibility(View.GONE);
                    mCheck_intown.setVisibility(View.GONE);
                    handinpic.setVisibility(View.VISIBLE);
                    hinttext.setText(getString(R.string.person_card));
                }
                break;
            case R.id.check_intown:
                if (isChecked) {
                    handinpic.setVisibility(View.VISIBLE);
                } else {
                    if (!mDriverCb.isChecked()) {
                        handinpic.setVisibility(View.VISIBLE);
                    } else {
                        handinpic.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes each result by request code. dealimage decodes a gallery pick. A car result is read
     * from the result extra. A camera result without a URI comes back as a bitmap, which is
     * scaled, shown, saved at JPEG quality 100 in the slot's cache file and uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMAGE:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    Log.i("msg", "uri1==============>>>>>>>>>" + uri.toString());
                    dealimage(uri);
                }
                break;
            case REQUEST_CODE_CAR:
                // Any result that carries no car leaves the current choice unchanged.
                Car car = null;
                if (data != null) {
                    car = data.getParcelableExtra("result");
                }
                if (car != null) {
                    mUser.setCartype(car.getId());
                    mCarTv.setText(car.getName());
                }
                break;
            case CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // The camera intent is started without an output location, so the picture
                    // arrives as a bitmap in the extras under data instead of as a URI.
                    if (uri == null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Bitmap photo = (Bitmap) bundle.get("data"); //get bitmap
                            photo = cutbitmap(photo);
                            ImageView imageView = (ImageView) findViewById(mClickViewId);
                            imageView.setImageBitmap(photo);

                            File file = createImageFile(mClickViewId);
                            if (!file.exists()) {
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                FileOutputStream out = new FileOutputStream(file);
                                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                                out.close();

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Uploads under the id captured at this point, so the URL lands in the
                            // slot that was tapped.
                            uploadImage(mClickViewId, file);
                        } else {
                            shortToast("获取照片失败");
                            return;
                        }

                    } else {
                        dealimage(uri);
                    }
                }

                break;
        }
    }

    // 返回监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backevent();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    //图片缩放
    private Bitmap cutbitmap(Bitmap bitmap) {
        if (bitmap.getWidth() > 512 || bitmap.getHeight() > 512) {
            int width = 512;
            int height = 512;
            if (bitmap.getWidth() > bitmap.getHeight())
                height = 512 * bitmap.getHeight() / bitmap.getWidth();
            else
                width = 512 * bitmap.getWidth() / bitmap.getHeight();

            Bitmap des = Bitmap.createScaledBitmap(bitmap, width, height, false);
            bitmap.recycle();
            bitmap = des;
        }
        return bitmap;
    }

    /**
     * Decodes the picked image and shows it in the tapped slot. It then saves it as JPEG quality
     * 80 in that slot's cache file and uploads it. An image that cannot be opened or decoded is
     * refused with a toast.
     */
    private void dealimage(Uri uri) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                bitmap = cutbitmap(bitmap);
                ImageView imageView = (ImageView) findViewById(mClickViewId);
                imageView.setImageBitmap(bitmap);
            }
            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            shortToast("获取照片失败");
            return;
        }

        // Null means createImageFile could not make the slot's directory.
        File file = createImageFile(mClickViewId);
        if (file == null) {
            shortToast("外部存储错误");
            return;
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadImage(mClickViewId, file);
    }

    /**
     * Leaves at once when the data was submitted or the status is verifying, verified or
     * forbidden. Otherwise a confirmation dialog asks first. Confirming dismisses it and closes
     * the screen, while the cancel handler does nothing.
     */
    private void backevent() {
        int status = LoginManager.getInst().getUser().getStatus();
        if (isdatasubmit || status == UserStatus.STATUS_VERIFYING || status == UserStatus.STATUS_VERIFIED || status == UserStatus.STATUS_FORBIDDEN) {
            ActivityVerify.this.finish();
        } else {
            Dialog myDialog = new CommonDialog(this, R.style.MyDialog, "温馨提示", "审核资料未全部提交，是否离开？");
            myDialog.show();
            ((CommonDialog) myDialog).setOnCommonDialog(new CommonDialog.IOnCommonDialog() {
                @Override
                public void onOkListen() {
                    myDialog.dismiss();
                    ActivityVerify.this.finish();
                }

                @Override
                public void onCancelListen() {

                }
            });
        }
    }

    /**
     * Opens a gallery picker for any image type. It uses ACTION_GET_CONTENT below API 19 and
     * ACTION_OPEN_DOCUMENT from 19, where that action exists. Either way the chosen image comes
     * back as a URI under REQUEST_CODE_IMAGE.
     */
    private void showPhotoSelectDialog() {
        Intent intent = new Intent();
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        startActivityForResult(intent, REQUEST_CODE_IMAGE);
    }

    /**
     * Shows a progress dialog and uploads the file for the current employee. The view id travels
     * inside UploadCallback, so a later tap that changes mClickViewId cannot redirect this result.
     */
    private void uploadImage(int viedId, File path) {
        showProgressDialog("正在上传图片...", false);
        ServiceCommonImp.upload(path, "image", LoginManager.getInst().getUser().getEmployeeId(), new UploadCallback(viedId));
    }

    /**
     * Writes a returned URL into the User field that belongs to the slot and hides that slot's
     * hint. When both the driver and in-town boxes are checked, the person slot stores the entry
     * permit and sets hasentrypermitpic to 1. Otherwise it stores the in-hand identity photo and
     * sets the flag to 0. Ids not listed are ignored, and an empty URL changes nothing.
     */
    public class UploadCallback implements Callback<ResponseT<UploadResult>> {

        private int mViewId;

        public UploadCallback(int viewId) {
            this.mViewId = viewId;
        }

        @Override
        public void success(ResponseT<UploadResult> up, Response response) {
            if (up.isSucceed()) {
                final UploadResult data = up.getData();
                if (data != null) {
                    final String url = data.getUrl();
                    Log.i("msg", "data.getUrl()===========================>>>>>>>>>>>" + url);
                    if (!TextUtils.isEmpty(url)) {
                        switch (mViewId) {
                            case R.id.verify_identity_face_iv:
                                mUser.setIdcard1(url);
                                mIdentityFaceIvhint.setVisibility(View.GONE);
                                break;
                            case R.id.verify_identity_back_iv:
                                mUser.setIdcard2(url);
                                mIdentityBackIvhint.setVisibility(View.GONE);
                                break;
                            // This slot writes the in-hand identity photo field, the same one the
                            // person slot writes for installers.
                            case R.id.verify_opercert_iv:
                                mUser.setIdcardinhandpic(url);
                                mOpercertIvhint.setVisibility(View.GONE);
                                break;
                            case R.id.verify_driving_license_iv:
                                mUser.setVehiclepic(url);
                                mDrivingIvhint.setVisibility(View.GONE);
                                break;
                            case R.id.verify_policy_iv:
                                mUser.setInsurance(url);
                                mPolicyIvhint.setVisibility(View.GONE);
                                break;
                            case R.id.verify_driver_license_iv:
                                mUser.setLicensepic(url);
                                mDriverIvhint.setVisibility(View.GONE);
                                break;
                            case R.id.verify_person_iv:
                                if (mDriverCb.isChecked() && mCheck_intown.isChecked()) {
                                    mUser.setEntrypermitpic(url);
                                    mUser.setHasentrypermitpic(1);
                                } else {
                                    mUser.setHasentrypermitpic(0);
                                    mUser.setIdcardinhandpic(url);
                                }
                                mPerson_cardhint.setVisibility(View.GONE);
                                break;

                        }
                    }
                }
            } else {
                shortToast(up.getInfo());
            }
            // Reached on both success branches, so the dialog from uploadImage closes whether or
            // not the server accepted the file.
            dismissProgressDialog();
        }

        @Override
        public void failure(RetrofitError error) {
            LogUtil.e(error.toString());
            shortToast("上传失败");
            dismissProgressDialog();
        }
    }

    /**
     * Deletes any old file, then compresses to JPEG at quality 90. While the result exceeds 20 KB
     * (integer kilobytes above 20, that is 21504 bytes or more), it lowers the quality by 10 down
     * to 10, then by 1. The final bytes are written to the path; I/O errors are caught and
     * ignored.
     */
    public void saveBitmap(String path, Bitmap bm) {

        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        try {
            int options = 90;
            FileOutputStream out = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            while (baos.toByteArray().length / 1024 > 20) {
                baos.reset();
                if (options > 10) {
                    options -= 10;
                } else if (options > 1) {
                    options -= 1;
                } else if (options > 0.1) {
                    options -= 0.1;
                }
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            shortToast(options + "");

            out = new FileOutputStream(f);
            out.write(baos.toByteArray());
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Looks up the file path stored in MediaStore's DATA column for a content URI. It returns the
     * first row's value, or null when the query finds no row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        Log.i("msg", "=============>>>>>>>>" + contentUri);
        Log.i("msg", "cursor=============>>>>>>>>" + cursor.toString());

        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            Log.i("msg", "column_index=============>>>>>>>>" + column_index);
            res = cursor.getString(column_index);
            Log.i("msg", "res=============>>>>>>>>" + res);
        }
        cursor.close();
        return res;
    }

    /**
     * Shows a chooser whose sample picture matches the tapped slot, so the user sees what to
     * photograph. The person slot shows the entry permit sample only when the driver and in-town
     * boxes are both checked. The window is drawn at 90% opacity.
     */
    private void showChoosePictureDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.vw_dialog_choose_picture, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Window dialogwindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        lp.alpha = 0.9f;
        dialogwindow.setAttributes(lp);

        ImageView imageView = (ImageView) view.findViewById(R.id.img_sample);
        switch (mClickViewId) {
            case R.id.verify_identity_face_iv:
                imageView.setImageResource(R.drawable.idcard_face);
                break;
            case R.id.verify_identity_back_iv:
                imageView.setImageResource(R.drawable.idcard_back);
                break;
            case R.id.verify_opercert_iv:
                imageView.setImageResource(R.drawable.idcard_inhand);
                break;
            case R.id.verify_driving_license_iv:
                imageView.setImageResource(R.drawable.vehicle_license);
                break;
            case R.id.verify_policy_iv:
                imageView.setImageResource(R.drawable.insurance);
                break;
            case R.id.verify_driver_license_iv:
                imageView.setImageResource(R.drawable.drivers_license);
                break;
            case R.id.verify_person_iv:
                if (mDriverCb.isChecked() && mCheck_intown.isChecked()) {
                    imageView.setImageResource(R.drawable.intown);
                } else {
                    imageView.setImageResource(R.drawable.idcard_inhand);
                }
                break;

        }
        // Id 0 names a separate directory. The file only checks that external storage can be
        // written before the camera starts.
        final File file = createImageFile(0);

        view.findViewById(R.id.choose_pic_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (file == null) {
                    shortToast("外部存储错误");
                } else {
                    // No output location is passed, so the bitmap branch in onActivityResult
                    // handles the camera result.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, CODE_CAMERA);
                    dialog.cancel();
                }
            }
        });
        view.findViewById(R.id.choose_pic_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoSelectDialog();
                dialog.cancel();
            }
        });
        dialog.setTitle("请按照示例图片样式上传");
        dialog.show();
    }

    /**
     * Makes sure the directory image/<viedId> exists under the app's external files, replacing a
     * plain file of that name. It returns cache.jpg inside it, for example image/0/cache.jpg for
     * id 0. It returns null when the directory cannot be made; callers create the file itself.
     */
    private File createImageFile(int viedId) {
        File file = null;
        String path = getExternalFilesDir("image").getPath() + "/" + viedId;
        Log.i("msg", "path====================>>>>>>>>>>" + path);
        File dir = new File(path);
        if (!dir.exists()) {
            if (dir.mkdir()) {
                if (!dir.isDirectory()) {
                    dir.delete();
                    if (!dir.mkdir()) {
                        return file;
                    }
                }
            } else {
                return file;
            }
        } else if (!dir.isDirectory()) {
            dir.delete();
            if (!dir.mkdir()) {
                return file;
            }
        }
        file = new File(path, "cache.jpg");
        return file;
    }
}
