/*
 * Shows vehicle types as list rows. Each row has the name, cargo capacity, starting fare,
 * overprice rate and a picture. getView fills a recycled or newly inflated row from the Car at
 * that position. It picks the picture by matching the car's exact name against a fixed set of
 * names.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.model.Car;
import dev.sunshine.song.driver.R;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAdapter extends BaseAdapter {

    /**
     * This list only grows: setData appends, and nothing here removes entries.
     */
    private List<Car> mData;
    private LayoutInflater inflater;
    private Context mContext;

    public CarTypeAdapter(Context context) {
        this.mData = new ArrayList<>();
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends instead of replacing, so a second call with the same list shows every car twice;
     * null is ignored and causes no redraw.
     */
    public void setData(List<Car> types) {
        if (types != null) {
            mData.addAll(types);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Any recycled view is assumed to carry the ViewHolder tag that is set just below.
        if (convertView == null) {
            // The row is inflated with no parent, so the root layout_ attributes from the item
            // layout are not applied to it.
            convertView = inflater.inflate(R.layout.item_car_type, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Car car = mData.get(position);
        viewHolder.mNameV.setText(car.getName());
        // The capacity is shown after a fixed label written into the code, not taken from a string
        // resource.
        viewHolder.mCapacityV.setText("最大货物体积：" + car.getCapacityStr());
        // The car_flag_fall resource takes two arguments, start price then start km, in that
        // order.
        viewHolder.mFlagFallV.setText(mContext.getString(R.string.car_flag_fall, car.getStartprice(),
                car.getStartkm()));
        // car_price takes only the overprice value.
        viewHolder.mPriceV.setText(mContext.getString(R.string.car_price, car.getOverprice()));

        //添加图片信息
        try {
            // Names must match exactly. An unknown or null name shows no picture; a reused row
            // drops the previous car's image first.
            viewHolder.mCarPic.setBackgroundResource(0);
            if(null != car.getName()){
                if(car.getName().equals("三轮车")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_tricycle);
                }else if(car.getName().equals("面包车")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_bread);
                }else if(car.getName().equals("金杯车")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_goldencup);
                }else if(car.getName().equals("微型货车")){
                    // Some names share one drawable: three of them map to car_mini_truck_notin and
                    // the last three map to car_mini_box_truck. Changing one of those drawables
                    // therefore changes the picture for every name mapped to it.
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_mini_truck_notin);
                }else if(car.getName().equals("微型货车（进城）")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_mini_truck_in);
                }else if(car.getName().equals("微型厢货")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_mini_truck_notin);
                }else if(car.getName().equals("轻型货车")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_light_truck);
                }else if(car.getName().equals("微型货车加长")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_mini_truck_notin);
                }else if(car.getName().equals("中型货车")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_medium_truck);
                }else if(car.getName().equals("中大型货车")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_mini_box_truck);
                }else if(car.getName().equals("测试货车")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_mini_box_truck);
                }else if(car.getName().equals("超级货车")){
                    viewHolder.mCarPic.setBackgroundResource(R.drawable.car_mini_box_truck);
                }
            }
        }catch (Exception e){
            // Any exception while setting the picture is only printed, so the row is still
            // returned with its text filled in.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * ButterKnife sets these package-private fields through the matching view injector, so they
     * must not be made private.
     */
    class ViewHolder {
        @InjectView(R.id.car_name)
        TextView mNameV;
        @InjectView(R.id.car_capacity)
        TextView mCapacityV;
        @InjectView(R.id.car_flag_fall)
        TextView mFlagFallV;
        @InjectView(R.id.car_price)
        TextView mPriceV;
        @InjectView(R.id.car_pic)
        ImageView mCarPic;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
