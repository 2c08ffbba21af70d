/*
 * Backs a picture grid that works in one of two modes: a list of bitmaps, or a list of image paths
 * loaded one by one through the shared image loader. In both modes the grid usually ends with one
 * extra cell with a dashed border as an add slot, hidden when its position equals maxnum. In path
 * mode each load fills bitmaps and hasloaded by position. hasloadedall then copies the results
 * into a bitmap list and switches the adapter to bitmap mode through setmData.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import dev.sunshine.common.image.ImageUtil;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.song.driver.R;

import java.util.ArrayList;
import java.util.List;

public class GridPicAdapter extends BaseAdapter {
    private Context context;
    private List<Bitmap> mData = new ArrayList<>();
    private List<String> loaddata;
    /**
     * When true in bitmap mode, no trailing add slot is added.
     */
    private boolean showall=false;
    private int maxnum;
    private LayoutInflater inflater;
    /**
     * Per-path flags set by the load callbacks on success or failure. The array is sized together
     * with bitmaps in the path constructor.
     */
    private boolean[] hasloaded;
    private Bitmap[] bitmaps;
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            // 设置图片是否进行EXIF处理
            .considerExifParams(true).build();

    public GridPicAdapter(Context context, List<Bitmap> bms, int num) {
        this.maxnum=num;
        this.context=context;
        setmData(bms);
        inflater = LayoutInflater.from(context);
    }

    public GridPicAdapter(Context context, List<Bitmap> bms, int num, boolean showall) {
        this.maxnum=num;
        this.context=context;
        setmData(bms);
        inflater = LayoutInflater.from(context);
        this.showall=showall;
    }

    /**
     * Path mode; maxnum keeps its default of 0.
     */
    public GridPicAdapter(Context context, List<String> paths) {
        this.loaddata = paths;
        this.context = context;
        hasloaded = new boolean[paths.size()];
        bitmaps = new Bitmap[paths.size()];
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns false while any path is still unflagged. Once all are flagged, it gathers the
     * results in order, with failed loads as null. setmData then clears loaddata, so later calls
     * return true at once and cells show the stored bitmaps.
     */
    public boolean hasloadedall(){
        if(loaddata!=null) {
            for (boolean eachResult : hasloaded) {
                if (eachResult) {
                } else {
                    return false;
                }
            }
            List<Bitmap> datas = new ArrayList<>();
            for (int i = 0; i < bitmaps.length; i++) {
                datas.add(bitmaps[i]);
            }
            setmData(datas);
            return true;
        }else{
            return true;
        }
    }
    public List<Bitmap> getmData() {
        return mData;
    }

    /**
     * Setting bitmaps always leaves path mode; the list is kept by reference.
     */
    public void setmData(List<Bitmap> mData) {
        this.loaddata = null;
        this.mData = mData;

    }

    @Override
    public int getCount() {
        // For example, three paths give four cells. In bitmap mode three bitmaps also give four
        // cells, or three when showall is set.
        if (loaddata != null&&loaddata.size()>0) {
            return loaddata.size()+1;
        } else {
            if(this.showall){
                return mData.size();
            }else{
                return mData.size() + 1;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        if(loaddata!=null&&loaddata.size()>0){
            return loaddata.get(position);
        }else{
            return mData.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is not reused, so a path cell
        // restarts its load each time it is drawn.
        View view = inflater.inflate(R.layout.item_gridpic, null);
        final ImageView img=(ImageView)view.findViewById(R.id.image_item);
        if(loaddata!=null&&loaddata.size()>0){
            if(position==loaddata.size()){
                img.setBackground(context.getResources().getDrawable(R.drawable.shape_dash_rectangle_trans_gray));
                if (position == maxnum) {
                    img.setVisibility(View.GONE);
                }
            }else{
                if (loaddata.get(position) != null) {
                    MyImageLoader.gInst.mImageLoader.loadImage(loaddata.get(position), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // A failed load still counts as loaded, with a null bitmap, so
                            // hasloadedall can finish.
                            bitmaps[position] = null;
                            hasloaded[position] = true;
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            if (bitmap != null) {
                                // The bitmap shown and stored is the rounded crop, not the raw
                                // download.
                                Bitmap bm = ImageUtil.getCroppedRoundBitmap(bitmap);
                                img.setImageBitmap(bm);
                                bitmaps[position] = bm;
                            }
                            hasloaded[position] = true;
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
                }
            }
        }else{
            // With maxnum 3 and three bitmaps, the add slot sits at position 3 and is hidden; with
            // two bitmaps it sits at position 2 and is shown.
            if (position == mData.size()) {
                if(!this.showall) {
                    img.setBackground(context.getResources().getDrawable(R.drawable.shape_dash_rectangle_trans_gray));
                    if (position == maxnum) {
                        img.setVisibility(View.GONE);
                    }
                }
            } else {
                // Null entries from failed loads leave the cell without an image.
                if (mData.get(position) != null) {
                    img.setImageBitmap(mData.get(position));
                }
            }
        }

        return view;
    }
}
