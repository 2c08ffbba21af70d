/*
 * Lists goods by name and quantity, each with a tap target that opens the goods' pictures. setData
 * replaces the contents of the one list the adapter owns and sets PART_NUM to the new size, so
 * right after it every item is counted. hasMore and getCount cap the rows at PART_NUM only while
 * the list holds more items than that and showAll(true) has not been called. Tapping a row starts
 * ActivityGoodspic with the goods' picture list, or shows a toast when there are no pictures.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import dev.sunshine.common.model.Goods;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityGoodspic;

import java.util.ArrayList;
import java.util.List;

public class GoodsDisplayAdapter extends BaseAdapter {

    private int PART_NUM=2;//默认显示货物列表的条数
    private final Context mContext;
    private ArrayList<Goods> mData = new ArrayList<>();
    private boolean mShowAll=false;

    public GoodsDisplayAdapter(Context ctx){
        mContext = ctx;
    }

    /**
     * Returns the live list, so changes made through it affect getCount at the next refresh.
     */
    public ArrayList<Goods> getData(){
        return mData;
    }

    /**
     * A null argument leaves the list and PART_NUM unchanged.
     */
    public void setData(List<Goods> data){
        if(data!=null){
            if(mData!=null){
                mData.removeAll(mData);
            }
            PART_NUM = data.size();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public boolean isShowAll() {
        return mShowAll;
    }

    public void showAll(boolean showAll) {
        mShowAll = showAll;
        // Refreshes only when the flag can change the count, that is, when there are more items
        // than PART_NUM.
        if(mData.size()>PART_NUM)
            notifyDataSetChanged();
    }

    public boolean hasMore() {
        if(mShowAll){
            return false;
        }else {
            return mData.size()>PART_NUM;
        }
    }

    @Override
    public int getCount() {
        if(hasMore()){
            return PART_NUM;
        }else{
            return mData.size();
        }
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
        // Every call inflates a new row and ignores convertView, so rows are never recycled.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_display,parent,false);
        ViewHolder holder = new ViewHolder(view);
        Goods goods = mData.get(position);
        holder.mNameV.setText(goods.getName());
        holder.mNumV.setText(goods.getNumber()+goods.getUnit());
        holder.mCheckpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again by position when tapped, so it reflects the list at
                // tap time.
                if(mData.get(position).getPic() != null && mData.get(position).getPic().size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ActivityGoodspic.class);
                    intent.putStringArrayListExtra("pics",mData.get(position).getPic());
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext,"当前货物未提供图片！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView mNameV;
        TextView mNumV;
        TextView mCheckpic;
        public ViewHolder(View view){
            mNameV = (TextView) view.findViewById(R.id.goods_display_name);
            mNumV = (TextView) view.findViewById(R.id.goods_display_num);
            mCheckpic = (TextView) view.findViewById(R.id.checkgoodspic);
        }
    }
}
