/*
 * Adapter listing goods with name and quantity, collapsed to the first PART_NUM rows until
 * showAll(true) expands it. hasMore tells the caller whether the collapsed view hides rows, and
 * getCount applies it. Each row's picture link opens ActivityGoodspic with that item's picture
 * list under the "pics" extra.
 */
package dev.sunshine.common.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.sunshine.common.R;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.ui.ActivityGoodspic;

import java.util.ArrayList;
import java.util.List;

public class GoodsDisplayAdapter extends BaseAdapter {
    private static final int PART_NUM = 2;

    private ArrayList<Goods> mData = new ArrayList<>();

    private final Context mContext;
    private boolean mShowAll = false;

    public GoodsDisplayAdapter(Context context) {
        mContext = context;
    }

    public ArrayList<Goods> getData(){
        return mData;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate goods; null is ignored.
     */
    public void setData(List<Goods> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public boolean isShowAll() {
        return mShowAll;
    }

    /**
     * Refreshes only when the size exceeds PART_NUM, since with two or fewer items getCount is the
     * same in both modes.
     */
    public void showAll(boolean showAll) {
        mShowAll = showAll;
        if (mData.size() > PART_NUM) {
            notifyDataSetChanged();
        }
    }

    /**
     * Example: with 5 goods and mShowAll false this gives true and getCount gives 2; after
     * showAll(true) it gives false and getCount gives 5. With 2 goods it is false either way.
     */
    public boolean hasMore() {
        return !mShowAll && mData.size() > PART_NUM;
    }

    @Override
    public int getCount() {
        return hasMore() ? PART_NUM : mData.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_display, parent, false);
        ViewHolder holder = new ViewHolder(view);

        Goods goods = mData.get(position);

        holder.mNameV.setText(goods.getName());
        // The text is getNumber() followed directly by getUnit(), with no separator.
        holder.mNumV.setText(goods.getNumber() + goods.getUnit());

        // The listener looks up mData at click time through the captured position, so it sends
        // whatever item is at that index when tapped.
        holder.mCheckpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("msg","goodspic======================>>>>>"+ mData.get(position).getPic());
                Intent intent = new Intent();
                intent.setClass(mContext, ActivityGoodspic.class);
                intent.putStringArrayListExtra("pics", mData.get(position).getPic());
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        TextView mNameV;
        TextView mNumV;
        TextView mCheckpic;

        public ViewHolder(View item) {
            mNameV = (TextView) item.findViewById(R.id.goods_display_name);
            mNumV = (TextView) item.findViewById(R.id.goods_display_num);
            mCheckpic = (TextView)item.findViewById(R.id.checkgoodspic);
        }

    }
}
