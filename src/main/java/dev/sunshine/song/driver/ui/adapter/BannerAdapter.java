/*
 * Feeds a list view with ad entries. setData swaps in a new list and asks the view to redraw, and
 * getView fills one reused row with the ad's title and its picture, which MyImageLoader loads.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Banner;

import java.util.List;

/**
 * 广告列表：每条一张图和标题。
 */
public class BannerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Banner.AdsBean> mList;

    public BannerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up only after
     * another notifyDataSetChanged.
     */
    public void setData(List<Banner.AdsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setData is called the list is null and the view shows no rows; getItem and getView
        // assume a non-null list.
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
        // A recycled row already holds both views, so only a new row is inflated; its title and
        // picture are set again below every time.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_banner, parent, false);
        }
        Banner.AdsBean ad = mList.get(position);
        ((TextView) convertView.findViewById(R.id.banner_title)).setText(ad.getTitle());
        MyImageLoader.display(ad.getPic(), (ImageView) convertView.findViewById(R.id.banner_pic));
        return convertView;
    }
}
