/*
 * Lets a driver enter a wood fee and attach photos for one order, then submits them and closes the
 * order's delivery or installation step. On opening it loads the order by id, and updateview reads
 * the order's flags to decide which of three photo grids to build: install, woodmoney and
 * logistics voucher. A grid tap records the target in picposition plus a slot index and opens a
 * camera or gallery chooser. onActivityResult or setBitmap then scales, compresses, shows and
 * saves the picture, and uploadImage stores the returned URL in that target's list. changedit
 * checks that the required lists are filled, sends the fee and the URL lists as JSON, and then
 * calls finishDeliver or finishInstall, which refresh the order list and close the screen.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.ui.widget.NoScrollGridView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.eventbus.event.EventRefreshMyOrder;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;
import dev.sunshine.song.driver.ui.adapter.GridPicAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityeditWoodmoney extends AActivityBase implements View.OnClickListener {

    /**
     * Intent extra key for the order id; launch writes it and initview reads it.
     */
    public static final String ORDERID = "orderid";
    public static final int EDIT_WOODMONEY =2;
    /**
     * Result extra key under which changedit returns the submitted fee, as a float, to the calling
     * screen.
     */
    public static final String WOODMONEY = "woodmoney";
    @InjectView(R.id.edit_woodmoney_fee)
    EditText ed_woodfee;
    @InjectView(R.id.paper_pic1)
    ImageView paperpic1;
    @InjectView(R.id.paper_pic2)
    ImageView paperpic2;
    @InjectView(R.id.btn_edit_woodmoney_submit)
    Button btn_submit;
    @InjectView(R.id.title_bar)
    TitleBar titleBar;
    @InjectView(R.id.grid_instalpics)
    NoScrollGridView instalpics;  //gridview显示需要上传的图片
    @InjectView(R.id.grid_woodmoneypics)
    NoScrollGridView grid_woodmoneypics;  //gridview显示需要上传的图片
    @InjectView(R.id.grid_logisticsvoucherpics)
    NoScrollGridView grid_logisticsvoucherpics;  //gridview显示需要上传的图片
    @InjectView(R.id.edit_scrollview)
    ScrollView mScrollview;
    @InjectView(R.id.tv_instalpics)
    TextView tv_instalpics;
    /**
     * Fee sent on submit. updateview seeds it from the order, and changedit overwrites it only
     * when the text field parses as a float, so unparseable input keeps the previous value (0 when
     * the order has no wood fee).
     */
    private float ed_mwoodfee = 0;

    private String paperpic1_url;
    private String paperpic2_url;
    private Order mOrder;
    private String orderid = "";
    @InjectView(R.id.editwoodmoney_layout)
    View editwoodmoney_lv;
    @InjectView(R.id.woodmoney_pic_layout)
    View woodpic_lv;
    @InjectView(R.id.tv_woodmoneypics)
    TextView tv_woodmoney;
    @InjectView(R.id.tv_logisticsvoucherpics)
    TextView tv_logistics;
    /**
     * Limit handed to the install grid's adapter and the size of installpics_pos, which holds one
     * uploaded URL per install slot.
     */
    public static final int MAX_PIC_NUM=20;

    /**
     * Starts this screen for one order; the id travels in the ORDERID extra.
     */
    public static void launch(Context context,String orderid){
        Intent intent=new Intent(context,ActivityeditWoodmoney.class);
        intent.putExtra(ORDERID,orderid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editwoodmoney);
        initview();
    }

    /**
     * Views must be injected first, because the listeners below are set on injected fields. The
     * order request is asynchronous, so the grids only get their adapters later, in updateview.
     */
    protected void initview() {
        ButterKnife.inject(this);
        Intent intent=getIntent();
        if(intent!=null){
            orderid=intent.getStringExtra(ORDERID);
            requestOrder(orderid);
        }
        btn_submit.setOnClickListener(this);
        paperpic1.setOnClickListener(this);
        paperpic2.setOnClickListener(this);

        instalpics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-negative picposition marks an install slot; updategridview and uploadImage
                // use it as the index into data and installpics_pos.
                picposition = position;
                if(adapter.getmData()==null){
                    adapter.setmData(data);
                }
                // A tap on the position just past the last entry appends a null entry, which adds
                // one more empty cell, then scrolls to the bottom through the handler. For
                // example, with 2 entries, tapping position 2 grows data to 3. Any other tap opens
                // the chooser for that slot.
                if (position == adapter.getmData().size()) {
                    data.add(null);
                    adapter.setmData(data);
                    adapter.notifyDataSetChanged();
                    handler.post(new Runnable() {
                        public void run() {
                            mScrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    showPhotoSelectDialog();
                }
            }
        });

        grid_woodmoneypics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // -1 routes the next picture to the woodmoney grid and list; the tapped slot is
                // kept in woodmoneypic_pos.
                picposition=-1;
                woodmoneypic_pos=position;
                showPhotoSelectDialog();
            }
        });

        grid_logisticsvoucherpics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // -2 does the same for the logistics voucher grid and list, with the slot kept in
                // logisticsvoucherpic_pos.
                picposition=-2;
                logisticsvoucherpic_pos=position;
                showPhotoSelectDialog();
            }
        });
    }

    /**
     * Runs only after the order has loaded, so mOrder is non-null here.
     */
    private void updateview() {

        // The fee row appears only when the order flags a wood fee. Its stored fee then both fills
        // the field and becomes the default sent on submit.
        if(mOrder.getHaswoodmoney()==1){
            editwoodmoney_lv.setVisibility(View.VISIBLE);
            ed_mwoodfee = mOrder.getWoodmoney();
            ed_woodfee.setText(ed_mwoodfee + "");
        }
        else{
            editwoodmoney_lv.setVisibility(View.GONE);
        }
        // The woodmoney and logistics grids get one slot per point of the order, and their URL
        // lists one empty entry per slot. They are built only when the order needs those pictures
        // and has none stored yet.
        if(mOrder.getIsneedwood_result_back()==1&&(mOrder.getWoodmoneypics()==null||mOrder.getWoodmoneypics().size()<=0)) {
            // With 3 points, woodmoneypic_data and woodmoneypics each start as three nulls, and
            // changedit refuses to submit until all three URLs are set.
            for (int i = 0; i < mOrder.getPoints().size(); i++) {
                woodmoneypic_data.add(null);
                woodmoneypics.add(null);
            }
            adapter_woodmoney = new GridPicAdapter(this, woodmoneypic_data,mOrder.getPoints().size(), true);
            grid_woodmoneypics.setAdapter(adapter_woodmoney);
            tv_woodmoney.setVisibility(View.VISIBLE);
        }else {
            woodpic_lv.setVisibility(View.GONE);
            tv_woodmoney.setVisibility(View.GONE);

        }
        if(mOrder.getIsneedbackbill()==1&&(mOrder.getLogisticsvoucherpics()==null||mOrder.getLogisticsvoucherpics().size()<=0)){
            for (int i = 0; i < mOrder.getPoints().size(); i++) {
               logisticsvoucherpic_data.add(null);
               logisticsvoucherpics.add(null);
            }
            adapter_logisticsvoucherpic = new GridPicAdapter(this, logisticsvoucherpic_data,mOrder.getPoints().size(), true);
            grid_logisticsvoucherpics.setAdapter(adapter_logisticsvoucherpic);
            tv_logistics.setVisibility(View.VISIBLE);
        }else{
            tv_logistics.setVisibility(View.GONE);
        }
        if(mOrder.getIsneedinstall_result_back()==1&&(mOrder.getInstallpics()==null||mOrder.getInstallpics().size()<=0)){
        // Install pictures start with a single empty cell, and the adapter gets MAX_PIC_NUM as its
        // limit. installpics starts empty and is rebuilt from installpics_pos on submit.
        installpics=new ArrayList<String>();
        data.add(null);
        adapter = new GridPicAdapter(this, data, MAX_PIC_NUM);
        instalpics.setAdapter(adapter);}
        else {
            tv_instalpics.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Submit starts the validation and upload chain in changedit.
        switch (v.getId()) {
            case R.id.btn_edit_woodmoney_submit:
                changedit();
                break;

            default:
                break;
        }
    }

    /**
     * Shows a loading dialog until the order detail returns. A reply without data shows the
     * server's info text and leaves mOrder null, which makes changedit refuse to submit.
     */
    private void requestOrder(String orderId) {
        showProgressDialog(R.string.loading,true);
        ServiceOrderImp.detail(orderId,new Callback<ResponseT<Order>>() {
            @Override
            public void success(ResponseT<Order> orderResponseT, Response response) {
                dismissProgressDialog();
                mOrder = orderResponseT.getData();
                if (mOrder != null) {
                    updateview();
                } else {
                    shortToast(orderResponseT.getInfo());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.load_failed);
            }
        });
    }

    /**
     * Both choices return through onActivityResult, with a request code that tells it how to read
     * the picture, and the dialog is cancelled once one is picked. External storage must be
     * mounted, because the camera option writes its picture there.
     */
    public void showPhotoSelectDialog() {
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            shortToast("请确保您的手机拥有SDCard");
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.vw_dialog_choose_picture, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.img_sample).setVisibility(View.GONE);
        view.findViewById(R.id.choose_pic_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera app is asked to save its full-size shot to photo.jpg at the storage
                // root, and onActivityResult reads this same path back. Each capture overwrites
                // the previous one.
                mFilePath = Environment.getExternalStorageDirectory().getPath();
                mFilePath = mFilePath + "/photo.jpg";
                Intent itNo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri mUri = Uri.fromFile(new File(mFilePath));
                itNo.putExtra(MediaStore.EXTRA_OUTPUT,mUri);
                startActivityForResult(itNo, REQUEST_CODE_CAMERA);
                dialog.cancel();
            }
        });
        view.findViewById(R.id.choose_pic_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                // GET_CONTENT is used below KitKat and OPEN_DOCUMENT from KitKat on; either way
                // the chosen item comes back as a Uri in the result data.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                } else {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                }
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private String mFilePath;
    private static final int REQUEST_CODE_IMAGE = 1001;
    private static final int REQUEST_CODE_CAMERA = 1002;

    /**
     * Sends one compressed file under the employee id and makes submit unclickable until a reply
     * arrives. The returned URL is filed by picposition as it stands when the response comes in.
     */
    public void uploadImage(File path) {
        showProgressDialog("图片正在上传...", false);
        btn_submit.setClickable(false);
        ServiceCommonImp.upload(path, "image", LoginManager.getInst().getUser().getEmployeeId(), new Callback<ResponseT<UploadResult>>() {
            @Override
            public void success(ResponseT<UploadResult> uploadResultResponseT, Response response) {
                // A reply that arrives but is not marked succeeded only shows its info text. No
                // list changes, so that slot keeps its null and still blocks submit.
                if (uploadResultResponseT.isSucceed()) {
                    String uri = uploadResultResponseT.getData().getUrl();
                    Log.i("msg", "uri====================>>>>>>>>" +uploadResultResponseT.getData().getDomain()+ uri);


                    switch (picposition){
                        case -2:
                            paperpic2_url = uri;
                            // The list holds one entry per slot from updateview on, so an upload
                            // replaces the entry at the tapped slot.
                            if (logisticsvoucherpics.size() == adapter_logisticsvoucherpic.getmData().size()) {
                                logisticsvoucherpics.set(logisticsvoucherpic_pos, uri);
                            } else {
                                logisticsvoucherpics.add(uri);
                            }
                            break;
                        case -1:
                            paperpic1_url = uri;
                            if (woodmoneypics.size()== adapter_woodmoney.getmData().size()) {
                                woodmoneypics.set(woodmoneypic_pos,uri);
                            } else {
                                woodmoneypics.add(uri);
                            }
                            break;
                        default:
                            break;
                    }
                    // Install URLs go into installpics_pos by slot, so picking the same slot again
                    // replaces its URL instead of adding another.
                    if (picposition>=0) {
                        installpics_pos[picposition]=uri;

                    }
                } else {
                    shortToast(uploadResultResponseT.getInfo());
                }
                // Both outcomes make submit clickable again and close the dialog opened at the
                // start.
                btn_submit.setClickable(true);
                dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("msg", "error==================》》》》》》》》》" + error.toString());
                shortToast("上传失败" + error.toString());
                btn_submit.setClickable(true);
                dismissProgressDialog();
            }
        });

    }

    /**
     * Returns a file in imagecache2 named after picposition: for example cache-1 for woodmoney,
     * cache-2 for logistics and cache4 for install slot 4, so every woodmoney or logistics pick
     * reuses one file. If a plain file sits at that path, it is deleted and replaced by a
     * directory. Null is returned when the directory cannot be made.
     */
    private File createImageFile()  {
        File mFile=null;
        String path = Environment.getExternalStorageDirectory().toString() + "/imagecache2";
        Log.i("msg","path====================>>>>>>>>>>"+path);
        File parentPath = new File(path);
        if (parentPath.exists()||parentPath.mkdir()) {
            if (!parentPath.isDirectory()) {
                parentPath.delete();
                if(!parentPath.mkdir())
                return mFile;
            }
            mFile = new File(path, "cache"+picposition);
        }
         return mFile;
    }

    /**
     * Refuses to submit until the order has loaded. Logistics is checked first, then woodmoney,
     * then install, and only the first failing check is reported.
     */
    private void changedit() {
        if (mOrder == null) {
            shortToast(R.string.load_failed);
            return;
        }
        try {
            // A blank or non-numeric field throws here and the exception is swallowed, so the
            // previous ed_mwoodfee is sent. For example, an order fee of 50.0 with the field
            // cleared still submits 50.0.
            ed_mwoodfee = Float.parseFloat(ed_woodfee.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<String, String>();

        params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");


        params.put("woodmoney", ed_mwoodfee + "");
        params.put("orderid",orderid);
        //将数组转换为list
        installpics.clear();
        // Empty install slots are skipped, so the list keeps slot order without gaps; URLs in
        // slots 0 and 2, for example, give a two-item list.
        for (int i=0;i<installpics_pos.length;i++){
            if(installpics_pos[i]!=null){
                installpics.add(installpics_pos[i]);
            }
        }
        // Each check applies only when the order requires those pictures and has none stored yet.
        // Woodmoney and logistics need a picture in every slot, one per point, and install needs
        // at least one.
        if(mOrder.getIsneedbackbill() == 1&&(mOrder.getLogisticsvoucherpics()==null||mOrder.getLogisticsvoucherpics().size()<=0)&&(logisticsvoucherpics.contains(null))){
            shortToast("请上传足够的物流凭证图片！");
        }else
        if(mOrder.getIsneedwood_result_back()==1&&(mOrder.getWoodmoneypics()==null||mOrder.getWoodmoneypics().size()<=0)&&(woodmoneypics.contains(null))){
            shortToast("请上传足够的草垫/木检凭证图片！");
        }else if(mOrder.getIsneedinstall_result_back()==1&&(mOrder.getInstallpics()==null||mOrder.getInstallpics().size()<=0)&&(installpics.size()<1)){
            shortToast("请上安装效果图！");
        }else {
            //添加集合
            params.put("installpics", new Gson().toJson(installpics));
            // Each list is sent as a JSON array string. The woodmoney and logistics lists hold one
            // entry per point in point order, or stay empty when those grids were not built.
            params.put("logisticsvoucherpics", new Gson().toJson(logisticsvoucherpics));
            params.put("woodmoneypics", new Gson().toJson(woodmoneypics));
            Log.i("msg", "edidparams======================>>>>>>>>>>>" + params);
            // This dialog stays open through the follow-up finish call and is closed in that
            // call's callback or when a step fails.
            showProgressDialog("正在上传凭证...", false);

            ServiceOrderImp.changewoodmoney(params, new Callback<ResponseBase>() {
                @Override
                public void success(ResponseBase responseBase, Response response) {
                    Log.i("msg", "responseBase====================>>>>>>>>>" + new Gson().toJson(responseBase));
                    if (responseBase.isSucceed()) {
                        // The fee is handed back to the caller as soon as the change is accepted,
                        // before the finish call answers.
                        setResult(RESULT_OK, new Intent().putExtra(WOODMONEY, ed_mwoodfee));
                        //订单类型为1或2时，状态为3则完成配送，否则完成安装；其他类型直接完成配送
                        if(mOrder.getOrdertype()==1||mOrder.getOrdertype()==2){
                            if(mOrder.getStatus()==3){
                                finishDeliver();
                            }else{
                                finishInstall();
                            }
                        }else{
                            finishDeliver();
                        }

                    } else {
                        shortToast(responseBase.getInfo());
                        dismissProgressDialog();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    shortToast(error.toString());
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Marks the delivery done. On success it posts EventRefreshMyOrder so order lists reload and
     * then closes this screen; the server's info text is shown either way.
     */
    private void finishDeliver() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");
        params.put("orderid", orderid);
        params.put("os", "android");
        params.put("terminal ", "user");
        ServiceOrderImp.finishDeliver(params, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                if (responseBase.isSucceed()) {
                    EventBusManager.post(new EventRefreshMyOrder());
                    finish();
                }
                shortToast(responseBase.getInfo());
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(error.toString());
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same flow as finishDeliver for the installation step, but without the os and terminal
     * parameters.
     */
    private void finishInstall(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");
        params.put("orderid", orderid);
        ServiceOrderImp.finishInstall(params, new Callback<ResponseBase>() {
            @Override
            public void success(ResponseBase responseBase, Response response) {
                dismissProgressDialog();
                if (responseBase.isSucceed()) {
                    EventBusManager.post(new EventRefreshMyOrder());
                    finish();
                }
                shortToast(responseBase.getInfo());
            }
            @Override
            public void failure(RetrofitError error) {
                shortToast(error.toString());
                dismissProgressDialog();
            }
        });
    }

    /**
     * Only successful results are handled, so a cancelled chooser leaves picposition and every
     * list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    Uri uri = data.getData();
                    setBitmap(null,uri);
                    break;
                case REQUEST_CODE_CAMERA:
                    try {
                        // Reads back the file the camera app wrote to mFilePath; the finally block
                        // closes the stream whether or not decoding works.
                        filIs = new FileInputStream(mFilePath);
                        Bitmap bitmap = BitmapFactory.decodeStream(filIs);
                        // Scaling first means compression works on at most 1024 px per side.
                        bitmap=cutbitmap(bitmap);
                        File file=createImageFile();
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            int options = 100;
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                            // Quality is chosen from the first pass's size only, since baosLength
                            // is not recomputed. It drops by 10 while (KB × quality) exceeds
                            // 20000; once it reaches 10 it drops by 1 more and the loop ends. For
                            // example, a 500 KB first pass gives 500×100=50000, then 45000 … 25000
                            // at quality 50, and 500×40=20000 stops at quality 40.
                            int baosLength = baos.toByteArray().length;
                            //按首次压缩后的大小逐步降低压缩质量
                            while (baosLength / 1024*options > 20000) {
                                baos.reset();//重置baos即清空baos
                                if (options > 10) {
                                    options -= 10;
                                } else if (options > 1) {
                                    options -= 1;
                                    break;
                                }
                            }
                            // At quality 100 the first pass is kept as is in baos. Otherwise the
                            // buffer, already reset, is refilled at the lower quality.
                            if (options < 100) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                            }
                            // The grid shows the scaled bitmap, not the compressed bytes, and it
                            // is updated before the file is written.
                            updategridview(picposition, bitmap);
                            FileOutputStream out = new FileOutputStream(file);
                            out.write(baos.toByteArray());
                            out.flush();
                            out.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The upload runs after the local save, and its result fills the URL list
                        // chosen by picposition.
                        uploadImage(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (filIs != null) {
                                filIs.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Held as a field so the finally block in onActivityResult can close it.
     */
    private FileInputStream filIs;

    /**
     * Created with the activity, so runnables posted to it run on the UI thread; it is used to
     * scroll after the install grid grows.
     */
    Handler handler = new Handler();

    //如果点击了第一张添加照片，那么创建gridview
    private GridPicAdapter adapter;
    private GridPicAdapter adapter_woodmoney;
    private GridPicAdapter adapter_logisticsvoucherpic;
    /**
     * Bitmaps behind the install grid, where a null entry is an empty cell; indexes match the
     * install slots and installpics_pos.
     */
    private List<Bitmap> data = new ArrayList<>();
    private List<Bitmap> woodmoneypic_data = new ArrayList<>();  //存储草垫照片
    private List<Bitmap> logisticsvoucherpic_data = new ArrayList<>();  //存储物流凭证照片

    /**
     * Which grid the current pick belongs to: -1 woodmoney, -2 logistics, 0 or more an install
     * slot, and -3 before any tap. It also names the cache file in createImageFile.
     */
    private int picposition=-3;
    private int woodmoneypic_pos=0;
    private int logisticsvoucherpic_pos=0;
    private List<String> woodmoneypics=new ArrayList<>();
    private List<String> installpics=new ArrayList<>();
    private List<String> logisticsvoucherpics=new ArrayList<>();
    /**
     * One URL per install slot, null until that slot's upload succeeds.
     */
    private String[] installpics_pos=new String[MAX_PIC_NUM];
    /**
     * Scales down to fit within 1024×1024, keeping the aspect ratio, and recycles the original;
     * smaller bitmaps are returned as they are. For example, 3000×2000 becomes 1024×682, because
     * 2000×1024/3000 gives 682 with integer division.
     */
    private Bitmap cutbitmap(Bitmap bitmap){
        if( bitmap.getWidth()> 1024||bitmap.getHeight() > 1024){
        int h = 1024;
        int w = 1024;
        if (bitmap.getWidth() > bitmap.getHeight())
            h = bitmap.getHeight() * w / bitmap.getWidth();
        else
            w = bitmap.getWidth() * h / bitmap.getHeight();
        Bitmap temp = Bitmap.createScaledBitmap(bitmap, w, h, false);
        bitmap.recycle();
            bitmap=temp;
        }
        return bitmap;
    }
    /**
     * Puts the new bitmap into the grid chosen by picstates, at the slot recorded for that grid.
     * -3 means no grid has been tapped, so nothing is shown.
     */
    private void updategridview(int picstates,Bitmap bitmap){
        switch (picstates){
            case -1:
                adapter_woodmoney.getmData().set(woodmoneypic_pos, bitmap);
                adapter_woodmoney.notifyDataSetChanged();
                break;
            case -2:
                adapter_logisticsvoucherpic.getmData().set(logisticsvoucherpic_pos,bitmap);
                adapter_logisticsvoucherpic.notifyDataSetChanged();
            case -3:
                break;
            default:
                data.set(picstates, bitmap);
                adapter.setmData(data);
                adapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * Gallery path. It decodes the picked content Uri and scales it, then compresses, shows, saves
     * and uploads it the same way the camera path in onActivityResult does. An unreadable or
     * non-image Uri leaves orbitmap null, which shows load_failed and returns before anything is
     * saved.
     */
    public void setBitmap(ImageView imageView, Uri uri) {
        InputStream inputStream;
        Bitmap orbitmap = null;
        try {
            inputStream = getContentResolver().openInputStream(uri);
            orbitmap = BitmapFactory.decodeStream(inputStream);
            if (orbitmap != null) orbitmap=cutbitmap(orbitmap);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (orbitmap == null) {
            shortToast(R.string.load_failed);
            return;
        }
        File file=createImageFile();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            int options = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            orbitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int baosLength = baos.toByteArray().length;
            //按首次压缩后的大小逐步降低压缩质量
            while (baosLength / 1024*options > 20000) {
                baos.reset();//重置baos即清空baos
                if (options > 10) {
                    options -= 10;
                } else if (options > 1) {
                    options -= 1;
                    break;
                }
            }
            if (options < 100) {
                orbitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            updategridview(picposition, orbitmap);
            FileOutputStream out = new FileOutputStream(file);
            out.write(baos.toByteArray());
            // 压缩保存到本地
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        uploadImage(file);
    }

}
