/*
 * Adapter that shows reviews from CommentList records: name, text, time and a star rating. The
 * text and rating come from either the merchant-review fields or the courier-review fields,
 * depending on isMer. setData swaps in the caller's list and refreshes, and addData appends into
 * that same list. getView reuses convertView through a tagged ViewHolder.
 */
package dev.sunshine.common.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import dev.sunshine.common.R;
import dev.sunshine.common.model.CommentList;
import dev.sunshine.common.util.DateUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater ;
	public List<CommentList> mList;
	/**
	 * Defaults to merchant reviews; setIsMer triggers no refresh, so the change shows on the next
	 * getView.
	 */
	private Boolean isMer = true;
	
	public CommentAdapter(Context context){
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}
	
	public void setData(List<CommentList> list){
		mList = list;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Appends into the list object last given to setData and does not call notifyDataSetChanged.
	 */
	public void addData(List<CommentList> types) {
        if (types != null) {
            mList.addAll(types);
        }
    }
	
	public void setIsMer(Boolean bl){
		isMer = bl;
	}
	
	@Override
	public int getCount() {
		return mList==null ? 0 : mList.size();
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
	public View getView(int position, View convertView, ViewGroup root) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_comment, null);
			holder = new ViewHolder();
			holder.commentNameTv = (TextView)convertView.findViewById(R.id.item_comment_name);
			holder.commentContentTv = (TextView)convertView.findViewById(R.id.item_comment_content);
			holder.commentTimeTv = (TextView)convertView.findViewById(R.id.item_comment_time);
			holder.commentRb = (RatingBar)convertView.findViewById(R.id.item_comment_ratingbar);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Any exception in this block, such as a non-numeric merchant rating, is printed and stops
		// binding at that point, so a reused row can keep values from its earlier item.
		try {
			CommentList info = mList.get(position);
			
			holder.commentNameTv.setText(TextUtils.isEmpty(info.getName())?"匿名":info.getName());
			holder.commentContentTv.setText(info.getMer_ratecontent());
			
			String commentTime;
			// Prefers the rating time, falls back to the finish time, and otherwise shows nothing;
			// either time is converted by DateUtil.utc2Local from the offset pattern to yyyy-MM-dd
			// HH:mm.
			if(TextUtils.isEmpty(info.getRatetime())){
				if(TextUtils.isEmpty(info.getFinishtime()))
					commentTime="";
				else
					commentTime = DateUtil.utc2Local(info.getFinishtime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm");
			}else{
				commentTime = DateUtil.utc2Local(info.getRatetime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm");
			}
			holder.commentTimeTv.setText(commentTime);
			
			float commentRat;
			// In courier mode the merchant text set above is overwritten, and an empty courier
			// text gives a blank line rather than the merchant text.
			if(isMer){
				//给商家的点评
				commentRat = Float.parseFloat(info.getMer_overallrate());
			}else{
				//给配送员的点评
				holder.commentContentTv.setText(TextUtils.isEmpty(info.getEmp_ratecontent())?"":info.getEmp_ratecontent());
				commentRat = info.getEmp_overallrate();
			}
			holder.commentRb.setRating(commentRat);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

	class ViewHolder{
		public TextView commentNameTv;
		public TextView commentContentTv;
		public TextView commentTimeTv;
		public RatingBar commentRb;
	}
}
