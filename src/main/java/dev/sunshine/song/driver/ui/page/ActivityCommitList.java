/*
 * Shows the reviews of one merchant page by page, filtered by a tab for all, good or bad reviews.
 * onCreate binds the views, reads the merchant id and asks for the first page. The tab listener
 * and onLoadMore both call getData, which sends merid, type, skip and limit to the server. Its
 * callback fills the header and replaces the list for a first page, or appends for a later one. It
 * then turns load-more on or off by comparing the adapter's row count with the total for the
 * current tab.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.common.api.GoogleApiClient;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.image.ImageShape;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.model.CommentInfo;
import dev.sunshine.common.model.CommentList;
import dev.sunshine.common.model.MerDetail;
import dev.sunshine.common.ui.adapter.CommentAdapter;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 司机端 评论类型
 * 
 *
 */
public class ActivityCommitList extends AActivityBase implements
		LoadMoreListView.OnLoadMoreListener {

	@InjectView(R.id.public_listview)
	LoadMoreListView mListView;
	@InjectView(R.id.requst_tv_data)
	TextView noDataTv;// 暂时没有数据
	@InjectView(R.id.comment_iv_head)
	ImageView headIv;// 头像
	@InjectView(R.id.comment_tv_name)
	TextView commentNameTv;// 用户名
	@InjectView(R.id.comment_tv_count)
	TextView commentCountTv;// 多少人评论
	@InjectView(R.id.comment_ratingbar)
	RatingBar commentRbar;

	@InjectView(R.id.comment_fen)
	TextView fenTv;

	@InjectView(R.id.comment_rg)
	RadioGroup commentRg;
	@InjectView(R.id.comment_rab_all)
	RadioButton allRab;
	@InjectView(R.id.comment_rab_good)
	RadioButton goodRab;
	@InjectView(R.id.comment_rab_negative)
	RadioButton negativeRab;
	
	private CommentAdapter adapter;
	private GoogleApiClient client;
	
	/**
	 * Set to 1 by onLoadMore and back to 0 on a tab change; while it is 1, getData opens no
	 * progress dialog.
	 */
	private int isMoreData = 0;
	/**
	 * Offset of the next page; 0 asks for a first page, whose answer replaces the list.
	 */
	private int skip = 0;
	private int limit = 20;
	private String merid = "";
	private float overallrate = 0.0f;
	/**
	 * Filter code sent as type and set by the radio tabs: "0" all, "1" good, "2" bad. Each code
	 * picks the total that the load-more check compares against.
	 */
	private String commentType = "0";
	CommentInfo commentInfo;
	List<CommentList> data = new ArrayList<CommentList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_commit);
		ButterKnife.inject(this);
		Intent intent = getIntent();
		// merid goes unchanged into every request, and it is null if the extra is absent.
		merid = intent.getStringExtra("MERID");
		overallrate = intent.getFloatExtra("overallrate", 0.0f);
		adapter = new CommentAdapter(ActivityCommitList.this);
		mListView.setAdapter(adapter);
		mListView.setOnLoadMoreListener(this);
		getData(skip, limit);

		commentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A checked id that matches none of the three buttons keeps the previous type but
				// still reloads from offset 0.
				if (checkedId == allRab.getId()) {
					commentType = "0";
				} else if (checkedId == goodRab.getId()) {
					commentType = "1";
				} else if (checkedId == negativeRab.getId()) {
					commentType = "2";
				} 
				// A tab change always restarts at offset 0, so its answer replaces the list and
				// refreshes the header and tab counts.
				isMoreData = 0;
				skip = 0;
				getData(skip, limit);
			}
		});
	}

	/**
	 * The skip parameter shadows the field, and the callback reads this captured value. A value of
	 * 0 means replace the list and refresh the header; anything else means append. The comment type
	 * is captured too, so an answer that comes back after a tab change is not shown.
	 */
	private void getData(final int skip, int limit) {
		if (isMoreData != 1) {
			showProgressDialog(R.string.loading, true);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merid", merid);
		final String type = commentType;
		params.put("type", commentType);
		params.put("skip", skip + "");
		params.put("limit", limit + "");
		try {
			ServiceUserImp.getMerchantComment(params,
					new Callback<ResponseT<CommentInfo>>() {

						@Override
						public void success(ResponseT<CommentInfo> result,
								Response response) {
							dismissProgressDialog();
							try {
								// Only code 2000 for the tab still chosen updates the screen. Any
								// other answer or a failure closes the dialog, ends a load-more and
								// leaves the list as it was.
								if (result.getCode() == 2000 && type.equals(commentType)) {
									commentInfo = result.getData();
									data = commentInfo.getList();
									MerDetail merDetail = commentInfo
											.getMerDetail();
									if (skip == 0) {
										if (merDetail != null) {
											MyImageLoader
													.display(merDetail.getAvatar(),
															headIv,
															ImageShape.CIRCLE);
											commentNameTv.setText(TextUtils.isEmpty(merDetail.getName())?"匿名":merDetail.getName());
											commentCountTv.setText(merDetail.getCount()+"");
											// An empty rate shows as 0 in both the label and the
											// stars. A rate that is not a number makes parseFloat
											// throw, and the catch below then skips every later
											// update from this answer.
											fenTv.setText((TextUtils.isEmpty(merDetail.getRate())?"0":merDetail.getRate())+"分");
											commentRbar.setRating( TextUtils.isEmpty(merDetail.getRate())?0:Float.parseFloat(merDetail.getRate()));
										}
										// Each tab label carries its total; for example, an
										// allcount of "45" gives 总评论(45).
										allRab.setText("总评论("+commentInfo.getAllcount()+")");
										goodRab.setText("好评("+commentInfo.getGoodcount()+")");
										negativeRab.setText("差评("+commentInfo.getBadcount()+")");
										// On an empty first page the adapter is not given the new
										// rows; only the empty text is shown in place of the list.
										if (data.size() > 0) {
											noDataTv.setVisibility(View.GONE);
											mListView.setVisibility(View.VISIBLE);
											adapter.setData(data);
										} else {
											noDataTv.setVisibility(View.VISIBLE);
											mListView.setVisibility(View.GONE);
										}
									} else {
										adapter.addData(data);
										mListView.setLoadMoreComplete();
									}
									// Load-more stays on while the adapter holds fewer rows than
									// the current tab's total. With allcount "45", 40 rows keep it
									// on and 45 rows turn it off. A total that is not a whole
									// number makes parseInt throw into the catch below.
									if (adapter != null) {
										if (commentType.equals("0")) {
											mListView.setLoadMoreEnable(adapter
													.getCount() >= Integer
													.parseInt(commentInfo
															.getAllcount()) ? false
													: true);
										} else if (commentType.equals("1")) {
											mListView.setLoadMoreEnable(adapter
													.getCount() >= Integer
													.parseInt(commentInfo
															.getGoodcount()) ? false
													: true);
										} else if (commentType.equals("2")) {
											mListView.setLoadMoreEnable(adapter
													.getCount() < Integer
													.parseInt(commentInfo
															.getBadcount()) ? true
													: false);
										}
									}
									adapter.notifyDataSetChanged();
								} else {
									mListView.setLoadMoreComplete();
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void failure(RetrofitError error) {
							dismissProgressDialog();
							mListView.setLoadMoreComplete();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore() {
		isMoreData = 1;
		LoginManager.getInst().getUser().getEmployeeId();
		// The next offset is the number of rows already held; for example, 40 after two pages of
		// 20. Setting the field keeps it in step with the list.
		this.skip = adapter.mList.size();
		getData(this.skip, limit);

	}
	 
}
