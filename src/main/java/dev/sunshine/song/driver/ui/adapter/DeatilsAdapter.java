/*
 * Lists earnings records as rows showing the type, a shortened time and an amount in yuan. setData
 * replaces the list and refreshes the view. addData appends to the current list in place, so
 * setData must first have been given a non-null list, and the caller must refresh after appending.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Earnings;

import java.util.List;

public class DeatilsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    public List<Earnings.ListBean> mList;

    public DeatilsAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<Earnings.ListBean> r) {
        mList = r;
        notifyDataSetChanged();
    }

    /**
     * Null input is ignored. The list is changed in place, so the list the caller passed to
     * setData grows as well.
     */
    public void addData(List<Earnings.ListBean> types) {
        if (types != null) {
            mList.addAll(types);
        }
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Earnings.ListBean info = mList.get(position);

        // Drops the first two and last three characters of happentime and puts dashes after the
        // next two pairs; for example, "ABCDEFGHIJK" gives "CD-EF-GH". A string shorter than nine
        // characters throws.
        String time = info.getHappentime().substring(2, 4) + "-" + info.getHappentime().substring(4, 6) + "-" + info.getHappentime().substring(6, info.getHappentime().length() - 3);
        holder.detailsType.setText(info.getType());
        holder.detailsTime.setText(time);
        holder.detailsMoney.setText(info.getInvitemoney() + "元");

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.details_time)
        TextView detailsTime;
        @InjectView(R.id.details_money)
        TextView detailsMoney;
        @InjectView(R.id.details_type)
        TextView detailsType;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
