/*
 * Activity that lists the orders matching a time range and keyword received from its launching
 * intent, with paging and a status filter. Each load goes through requestData to
 * ServiceOrderImp.myOrders. A successful response records the status and page in mStatus and
 * mPage, which onLoadMore and the event handlers reuse. Event-bus events drive reloads: a refresh
 * event reloads page 0, and a Status event either switches the filter or opens
 * ActivitySearchOrder. That activity's result replaces the time range and reloads with status -1.
 * The activity registers on the bus in onCreate and unregisters in onDestroy.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OrderList;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.adapter.StatusAdapter;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.eventbus.event.EventRefreshMyOrder;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;
import dev.sunshine.song.driver.ui.adapter.OrderAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 订单搜索结果。
 */
public class SeachResult extends AActivityBase implements AdapterView.OnItemClickListener,
		LoadMoreListView.OnLoadMoreListener {

	/**
	 * These keys are read both from the launching intent and from the result intent returned by
	 * ActivitySearchOrder.
	 */
	public static final String EXTRA_STARTTIME = "start_time";
	public static final String EXTRA_ENDTIME = "end_time";

	/**
	 * This request code is matched in onActivityResult to recognise the search page's result.
	 */
	private static final int REQUEST_SEARCHORDER = 1;
	@InjectView(R.id.title_bar)
	TitleBar mTitleBar;
	@InjectView(R.id.order_list_order_list)
	LoadMoreListView mOrderLv;
	@InjectView(R.id.order_list_status_list)
	ListView mStatusLv;
	@InjectView(R.id.order_list_status_bg)
	View mStatusBgV;
	@InjectView(R.id.order_ll_nodata)
	LinearLayout llNodata;
	@InjectView(R.id.order_tv_data)
	TextView tvData;
	@InjectView(R.id.order_rb_all)
	RadioButton rbAll;
	@InjectView(R.id.order_rb_peek_goods)
	RadioButton rbPeekGoods;
	@InjectView(R.id.order_rb_send_goods)
	RadioButton rbSendGoods;
	@InjectView(R.id.order_rb_install)
	RadioButton rbInstall;
	@InjectView(R.id.order_rb_confirm)
	RadioButton rbConfirm;
	@InjectView(R.id.order_rb_finished)
	RadioButton rbFinished;
	@InjectView(R.id.order_radio_group)
	RadioGroup radioGroup;
	
	private OrderAdapter mOrderAdapter;

	private StatusAdapter mStatusAdapter;
	/**
	 * The value changes only after a successful response, so a failed request keeps the previous
	 * filter.
	 */
	private int mStatus = -1;
	/**
	 * Index of the last page that loaded successfully. onLoadMore asks for mPage + 1.
	 */
	private int mPage = 0;
	/**
	 * The empty defaults are overwritten in initView by getStringExtra, which returns null when
	 * the intent lacks the extra.
	 */
	private String starttime = "";
	private String endtiime = "";
	private String keyWord = "";
	/**
	 * Passed to the OrderAdapter both when it is built and on every full replace of its data.
	 */
	private String isShowType = "MY_ORDER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_orders);
		ButterKnife.inject(this);
		initView();
		EventBusManager.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusManager.unregister(this);
	}

	private void initView() {
		ButterKnife.inject(this);

		starttime = getIntent().getStringExtra(EXTRA_STARTTIME);
		endtiime = getIntent().getStringExtra(EXTRA_ENDTIME);
		// The keyword uses a literal key rather than a constant, and no later code changes it, not
		// even a new search.
		keyWord = getIntent().getStringExtra("key_word");
		// The status options offered depend on the logged-in user's type.
		mStatusAdapter = StatusAdapter.getAdapterForEmp(this, LoginManager.getInst().getUser().getType());
		mStatusAdapter.setSelectedStatus(mStatus);
		mStatusLv.setAdapter(mStatusAdapter);

		mOrderAdapter = new OrderAdapter(this, isShowType);
		mOrderLv.setAdapter(mOrderAdapter);
		mOrderLv.setOnItemClickListener(this);
		mOrderLv.setOnLoadMoreListener(this);

		// Tapping the dimmed background closes the status list together with the background
		// itself.
		mStatusBgV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mStatusBgV.setVisibility(View.GONE);
				mStatusLv.setVisibility(View.GONE);
			}
		});

		mTitleBar.setRightText("");
		mTitleBar.setTitle("搜索结果");
		// The status radio tabs are hidden on this results page.
		radioGroup.setVisibility(View.GONE);
	}

	public void onEventMainThread(EventRefreshMyOrder event) {
		// Reloads from page 0 with the current filter, discarding any pages appended so far.
		requestData(mStatus, 0);
	}

	public void onEventMainThread(Status status) {
		if (mStatus != status.getId()) {
			mStatusBgV.setVisibility(View.GONE);
			mStatusLv.setVisibility(View.GONE);
			// 101: open the search page instead of filtering
			if (status.getId() == 101) {
				Intent intent = new Intent(this, ActivitySearchOrder.class);
				startActivityForResult(intent, REQUEST_SEARCHORDER);
			} else {
				// mStatus is not set here. requestData stores it only once the response succeeds.
				requestData(status.getId(), 0);
			}
		} else {
			// Picking the status that is already current does nothing, except for 101.
			if (status.getId() == 101) {
				Intent intent = new Intent(this, ActivitySearchOrder.class);
				startActivityForResult(intent, REQUEST_SEARCHORDER);
			}
		}
	}

	/**
	 * Page 0 shows a progress dialog and replaces the list, while later pages append to it. On
	 * failure the dialog is closed, a load-more ends and the list is left as it was.
	 */
	private void requestData(final int status, final int page) {
		if (page == 0) {
			showProgressDialog(R.string.loading, true);
		}
		ServiceOrderImp.myOrders(status, page, starttime, endtiime, keyWord, new Callback<ResponseT<OrderList>>() {
			@Override
			public void success(ResponseT<OrderList> result, Response response) {
				dismissProgressDialog();
				if (result.isSucceed()) {
					mStatus = status;
					mPage = page;
					OrderList orderList = result.getData();
					int count = orderList.getCount();
					List<Order> orders = orderList.getList();
					if (page == 0) {
						// The flag passed to the adapter is derived from the status just stored.
						mOrderAdapter.setData(orders, Status.isAll(mStatus), isShowType);
					} else {
						mOrderAdapter.addData(orders);
						mOrderLv.setLoadMoreComplete();
					}
					// Load-more stays on while fewer orders are shown than the server's total.
					// With a total of 25 and 20 rows loaded it is on. After a page of 5 arrives,
					// 25 < 25 is false and it turns off.
					mOrderLv.setLoadMoreEnable(mOrderAdapter.getCount() < count);
					mOrderAdapter.notifyDataSetChanged();
					// The empty-state panel is based on the adapter's total, so it shows only when
					// nothing at all matched.
					if (mOrderAdapter.getCount() == 0) {
						llNodata.setVisibility(View.VISIBLE);
						tvData.setText("没有您要搜索的订单");
					} else {
						llNodata.setVisibility(View.GONE);
					}
				} else {
					shortToast(result.getInfo());
					// Ends any pending load-more spinner. For page 0 the dialog was already
					// dismissed above.
					mOrderLv.setLoadMoreComplete();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dismissProgressDialog();
				mOrderLv.setLoadMoreComplete();
				shortToast(error.getMessage());
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results from the search page are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_SEARCHORDER: {
				// A null data intent raises an exception that this catch turns into a toast asking
				// for the time again. The old range and list stay as they were.
				try {
					starttime = data.getStringExtra(EXTRA_STARTTIME);
					endtiime = data.getStringExtra(EXTRA_ENDTIME);
					// A new search resets the filter to -1 and the list to page 0, while the
					// keyword is kept.
					requestData(-1, 0);
				} catch (Exception e) {
					shortToast("请重新填写时间");
				}
			}
			break;
			default:
				break;
			}

		}
	}

	
	@OnClick(R.id.order_rb_install)
	public void onClick() {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only clicks on the order list open a detail screen.
		if (parent == mOrderLv) {
			Order order = (Order) mOrderAdapter.getItem(position);
			ActivityOrderDetail.launch(this, order.getOrderid(), false);
		}
	}

	@Override
	public void onLoadMore() {
		// Requests the page after the last one that succeeded, keeping the current status.
		requestData(mStatus, mPage + 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including right after onCreate, and loads page 0 afresh, so
		// the first load happens here with status -1.
		requestData(mStatus, 0);
	}
}
