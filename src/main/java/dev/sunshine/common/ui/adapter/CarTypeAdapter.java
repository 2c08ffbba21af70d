/*
 * Adapter that turns a list of Car records into rows showing name, capacity, starting fare and
 * overprice, plus a picture chosen by the car's name. Cars are added through setData. For each
 * position, getView inflates a fresh item_car_type row, fills it through a ViewHolder and hides
 * the row of the car with id 19.
 */
package dev.sunshine.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dev.sunshine.common.R;
import dev.sunshine.common.model.Car;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆类型列表适配器
 */
public class CarTypeAdapter extends BaseAdapter {
    private static int[] CAR_IMAGES = {
            R.drawable.bread,
            R.drawable.goldencup,
            R.drawable.mini_truck,
            R.drawable.mini_box_truck,
            R.drawable.light_truck,
            R.drawable.medium_truck,
            R.drawable.truck,
            R.drawable.mini_box_truck,
            R.drawable.mini_truck_notin,
            R.drawable.mini_truck_in
    };
    private List<Car> mData = new ArrayList<Car>();
    private final Context mContext;
    /**
     * Keys are exact car names as returned by Car.getName(); a name missing here leaves the
     * layout's default image. The plain 微型货车 key and the (不进城) key map to the same picture.
     */
    Map<String, Integer> carpics = new HashMap<>();



    public CarTypeAdapter(Context context) {
        carpics.put("面包车", R.drawable.bread);
        carpics.put("金杯车", R.drawable.goldencup);
        carpics.put("微型厢货", R.drawable.mini_box_truck);
        carpics.put("轻型货车", R.drawable.light_truck);
        carpics.put("中型货车", R.drawable.medium_truck);
        carpics.put("中大型货车", R.drawable.truck);
        carpics.put("测试货车", R.drawable.testtruck);
        carpics.put("微型货车（不进城）", R.drawable.mini_truck_notin);
        carpics.put("微型货车（进城）", R.drawable.mini_truck_in);
        carpics.put("微型货车", R.drawable.mini_truck_notin);
        mContext = context;
    }

    /**
     * Appends to the rows already held rather than replacing them, so calling it twice with the
     * same list shows every car twice; null is ignored without a refresh.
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
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_car_type, parent, false);
        ViewHolder holder;
        if (item.getTag() == null || !(item.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder(item);
        } else {
            holder = (ViewHolder) item.getTag();
        }

        Car car = mData.get(position);
        // The car with id 19 still counts in getCount, but its row is set GONE and left unfilled.
        if (car.getId() == 19){
            item.setVisibility(View.GONE);
        }else {
        holder.mNameV.setText(car.getName());
        holder.mCapacityV.setText("最大货物体积："+car.getCapacityStr());
        // car_flag_fall is a format string that receives the start price and then the start
        // distance; car_price receives only the overprice.
        holder.mFlagFallV.setText(mContext.getString(R.string.car_flag_fall, car.getStartprice(),car.getStartkm()));
        holder.mPriceV.setText(mContext.getString(R.string.car_price, car.getOverprice()));

            // With no map entry for the name, the ImageView is left untouched.
            if(carpics.get(car.getName())!=null)
                holder.mCarPic.setImageResource(carpics.get(car.getName()));
        item.setTag(holder);
        }
        return item;
    }
   
   
    class ViewHolder{
        TextView mNameV;
        TextView mCapacityV;
        TextView mFlagFallV;
        TextView mPriceV;
        ImageView mCarPic;

        public ViewHolder(View item) {
            mNameV = (TextView) item.findViewById(R.id.car_name);
            mCapacityV = (TextView) item.findViewById(R.id.car_capacity);
            mFlagFallV = (TextView) item.findViewById(R.id.car_flag_fall);
            mPriceV = (TextView) item.findViewById(R.id.car_price);
            mCarPic = (ImageView)item.findViewById(R.id.car_pic);
            
        }
        
    }
}
