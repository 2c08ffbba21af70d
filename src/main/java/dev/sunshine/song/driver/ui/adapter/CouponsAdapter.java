/*
 * Shows a list of coupons, one row per CouponsInfo, with name, face value, expiry, usage rule and
 * remaining count. The list given to the constructor or to setData is held by reference and read
 * on every getCount and getView call. setData does not refresh the view, so the caller must call
 * notifyDataSetChanged. setSceenWh sets the width used to size each row's card; rows drawn earlier
 * keep their old size until they are drawn again.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.util.DateUtil;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.CouponsInfo;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends BaseAdapter {

    private Context mContext = null;
    private List<CouponsInfo> mList = new ArrayList<CouponsInfo>();
    private LayoutInflater inflater;
    /**
     * Screen width in pixels used to size rows; it stays 720 until setSceenWh is called.
     */
    private int sceenWd=720;
    public CouponsAdapter(Context context, List<CouponsInfo> list) {
        this.mContext = context;
        this.mList = list;
        inflater = LayoutInflater.from(context);
    }
    public void setSceenWh(int wd){
        this.sceenWd=wd;
    }
    public void setData(List<CouponsInfo> data) {
        this.mList = data;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled. A new row gets a holder stored as its tag, and a reused row gets its
        // holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coupons, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The card spans the screen width less 20 on each side and keeps a fixed aspect ratio.
        // With the default 720 the width is 680 and the height is 720*100/270 = 266 after integer
        // division.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.parLL.getLayoutParams();
        ll.width=sceenWd-40;
        ll.height=sceenWd*100/270;
        ll.setMargins(20,20,20,20);
        holder.parLL.setLayoutParams(ll);
        CouponsInfo info = mList.get(position);
        double v_value = info.getEmp_v_money();
        String time = DateUtil.longToYmdhms(info.getEmp_expiretime());
        holder.timeTv.setText("有效期:" + time);
        holder.valueTv.setText("￥" + v_value);
        holder.nameTv.setText(info.getEmp_v_name());
        // Type 1 gets the distance-style background; every other type gets the money-style one.
        if (info.getEmp_v_type() == 1) {
            holder.parLL.setBackgroundResource(R.drawable.coupon_bg_distance);
        } else {
            holder.parLL.setBackgroundResource(R.drawable.coupon_bg_money);
        }

        String contentStr = "满"+info.getEmp_v_limit() + "可用";
        if (info != null) {
            try {
                if (info.getEmp_fee_type() == 1) {
                    contentStr += "（可抵扣运输费）";
                } else if (info.getEmp_fee_type() == 2) {
                    contentStr += "（可抵扣安装费）";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.contentTv.setText(contentStr);
        // The remaining count is total minus used, so 3 issued and 1 used shows "X 2".
        holder.countTv.setText("X "+(info.getEmp_v_num()-info.getEmp_v_isused()));
        return convertView;
    }

    public class ViewHolder {
        @InjectView(R.id.item_coupon_tv_name)
        TextView nameTv;
        @InjectView(R.id.item_coupon_tv_value)
        TextView valueTv;
        @InjectView(R.id.item_coupon_tv_content)
        TextView contentTv;
        @InjectView(R.id.item_coupon_tv_time)
        TextView timeTv;
        @InjectView(R.id.item_coupon_tv_count)
        TextView countTv;
        @InjectView(R.id.item_coupon_ll)
        LinearLayout parLL;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
